package com.brimetro.socialize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Small helpers the screen tests share: open a screen, tap, read texts, the next screen and the last toast. */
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
