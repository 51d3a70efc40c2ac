package com.brimetro.socialize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Small helpers the screen tests share: open a screen, tap, read texts, lists and sheets, the next screen and the last toast. */
public final class Screens {
    private Screens() {}

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent extras) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, extras.setClassName("com.brimetro.socialize", screen.getName()));
        opened.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the activity started last, as Android would, with its extras. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the view and opens the screen that starts. */
    public static Activity through(Activity from, int id) {
        tap(from, id);
        return follow(from);
    }

    /** Taps the view and checks which screen it starts. */
    public static void opens(Activity activity, int id, Class<?> screen) {
        tap(activity, id);
        assertEquals(screen.getSimpleName(), next_screen(activity));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, joined by "|". */
    public static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static String texts(Activity activity, int id) {
        return texts(activity.findViewById(id));
    }

    public static void tap_text(View view, String word) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(word)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tap_text(((ViewGroup) view).getChildAt(i), word);
        }
    }

    public static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** The resource the image view's picture was made from. */
    public static int drawable(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static int drawable(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The list laid out anew, so its rows are the adapter's current ones. */
    public static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the dialog or bottom sheet the activity shows last. */
    public static View sheet(Activity activity) {
        List<Fragment> shown = ((AppCompatActivity) activity).getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    public static void sheet_tap(Activity activity, int id) {
        sheet(activity).findViewById(id).performClick();
        idle();
    }

    /** The app's own preferences (the signed-in account, its choices). */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
    }

    /** Points the app at a port where nothing listens. */
    public static void server_down() {
        System.setProperty("socialize.server", "http://localhost:1/");
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The screen the activity started last (null if none), without opening it. */
    public static String next_screen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst("^.*\\.", "");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Destroys the screens a test opened, so that no later change of the night mode recreates them. */
    public static void close_all() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Runs what is queued on the main thread (Glide, fragments) a bounded number of times. */
    public static void idle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }
}
