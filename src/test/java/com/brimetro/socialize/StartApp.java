/*
 * Launches the app the way a device would: it resolves this package's MAIN/LAUNCHER activity,
 * builds it through Robolectric's setup lifecycle with the stub server running, and prints the
 * visible, non-empty texts of the window's view tree.
 */
package com.brimetro.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): runs the manifest's LAUNCHER activity with the server stand-in and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule public TestServer server = new TestServer();

    @Test
    public void start() throws Exception {
        // The package filter limits the query to this app's activities, and the first match is the
        // one that gets started.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.brimetro.socialize");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows:");
        print_texts(activity.getWindow().getDecorView());
    }

    private static void print_texts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there for both
        // INVISIBLE and GONE.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print_texts(((ViewGroup) view).getChildAt(i));
    }
}
