/*
 * Robolectric test for the first screen: it checks that the screen shows the labels "create
 * account" and "login", and that tapping each one starts RegisterAccountActivity or LoginActivity
 * in turn, by reading the intents the activity started.
 */
package com.brimetro.socialize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstPageActivityTest {
    @Rule public TestServer server = new TestServer();

    @Test
    public void shows_its_two_words_and_each_opens_its_screen() {
        FirstPageActivity activity = Screens.open(FirstPageActivity.class);
        TextView create_account = activity.findViewById(R.id.create_account_textView);
        TextView login = activity.findViewById(R.id.login_textView);
        assertEquals("create account", create_account.getText().toString());
        assertEquals("login", login.getText().toString());
        create_account.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the check after the
        // login tap sees only the login intent and not the earlier one.
        assertEquals(RegisterAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
