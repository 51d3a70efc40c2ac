/*
 * Walks the sign-up, log-in and password-reset screens against the stub server. It checks where
 * each tap leads, which toast it shows, and what lands in shared preferences or in the account
 * records of the server's Store. The first page uses a stored login_user_email_or_username value
 * to go straight to the main screen, and both sign-up and log-in write that key. The reset tests
 * follow one flow: choose email or SMS, enter the code read from the account record, then type a
 * matching new password twice. A new reset request voids an earlier code check. The last test
 * repeats each step with the server down and expects none to advance.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Each test gets its own newly started stub server, so a password or reset state changed in
     * one test does not carry into the next.
     */
    @Rule public TestServer server = new TestServer();

    @Test
    public void a_stored_login_goes_straight_to_the_main_screen() {
        // With no stored login the first page stays where it is. After the key is written, opening
        // the page again goes to the main screen.
        assertNull(next_screen(open(FirstPageActivity.class)));
        prefs().edit().putString("login_user_email_or_username", "Sam Taylor").commit();
        assertEquals("MainActivity", next_screen(open(FirstPageActivity.class)));
    }

    @Test
    public void create_an_account() {
        FirstPageActivity first = open(FirstPageActivity.class);
        tap(first, R.id.create_account_textView);
        Activity register = follow(first);
        type(register, R.id.name_editText, "Robin Hale");
        // The counter shows the characters still allowed; after the ten-character name it reads
        // 40.
        assertEquals("40", text(register, R.id.how_many_characters_left_textView));
        type(register, R.id.phone_number_or_email_editText, "robin.hale@example.com");
        // A bare ACTION_DOWN touch on the birth-date field is enough to open the date picker,
        // which is then fetched as the latest dialog.
        register.findViewById(R.id.date_of_birth_editText).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so the month index 2 passed here appears as 3 in the
        // field text.
        dialog.updateDate(2001, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2001-3-5", text(register, R.id.date_of_birth_editText));
        tap(register, R.id.next_textView);
        assertEquals("MainActivity", next_screen(register));
        // Sign-up stores the typed name as the login, and the account on the server is then found
        // by the contact it was created with.
        assertEquals("Robin Hale", prefs().getString("login_user_email_or_username", ""));
        JsonObject account = server.store().account_by_contact("robin.hale@example.com");
        assertEquals("Robin Hale", Store.str(account, "name"));
        assertEquals("2001-3-5", Store.str(account, "birth_date"));
    }

    @Test
    public void log_in() {
        FirstPageActivity first = open(FirstPageActivity.class);
        tap(first, R.id.login_textView);
        Activity login = follow(first);
        type(login, R.id.phone_number_or_email_editText, "@SamTaylor");
        tap(login, R.id.next_textView);
        Activity password = follow(login);
        assertEquals("@SamTaylor", text(password, R.id.profile_name_editText));
        EditText field = password.findViewById(R.id.password_editText);
        // The eye icon toggles the field: the first tap leaves plain TYPE_CLASS_TEXT and the
        // visible-password drawable, and the second tap restores the password variation and the
        // hidden icon.
        tap(password, R.id.see_password_imageView);
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
        assertEquals(R.drawable.password_can_see, drawable(password, R.id.see_password_imageView));
        tap(password, R.id.see_password_imageView);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
        assertEquals(R.drawable.password_cannot_see, drawable(password, R.id.see_password_imageView));
        type(password, R.id.password_editText, "wrong");
        tap(password, R.id.login_textView);
        // A rejected password shows the same toast text as an unreachable server, and the screen
        // does not move on.
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(password));
        type(password, R.id.password_editText, "sam-secret-1");
        tap(password, R.id.login_textView);
        assertEquals("MainActivity", next_screen(password));
        // A successful log-in stores the identifier that was typed on the first step, not the
        // account's name.
        assertEquals("@SamTaylor", prefs().getString("login_user_email_or_username", ""));
        // The password screen stays usable after log-in, so its forgot-password link can still be
        // checked here.
        tap(password, R.id.forgot_password_textView);
        assertEquals("ForgotPasswordActivity", next_screen(password));
    }

    @Test
    public void login_needs_an_identifier() {
        Activity login = open(LoginActivity.class);
        tap(login, R.id.next_textView);
        // An empty identifier is caught on this screen with its own message, before anything is
        // sent.
        assertEquals("Please enter your phone, email or @username", toast());
        assertNull(next_screen(login));
    }

    @Test
    public void start_a_password_reset() {
        Activity login = open(LoginActivity.class);
        tap(login, R.id.forgot_password_textView);
        Activity forgot = follow(login);
        type(forgot, R.id.phone_number_or_email_editText, "alex.morgan@example.com");
        tap(forgot, R.id.search_textView);
        // An address that matches no account gets the server-failure toast and leads nowhere.
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(forgot));
        type(forgot, R.id.phone_number_or_email_editText, "sam.taylor@example.com");
        tap(forgot, R.id.search_textView);
        // peekNextStartedActivity reads the intent without taking it off the queue, so next_screen
        // below still sees the same intent.
        assertEquals("email", shadowOf(forgot).peekNextStartedActivity().getStringExtra("mode"));
        assertEquals("VerifyInformationAccountActivity", next_screen(forgot));
        assertEquals("", Store.str(server.store().account(1), "reset_code"));
    }

    @Test
    public void choose_email_enter_the_code_and_set_a_new_password() {
        Activity how = open(HowDoYouWantToResetPasswordActivity.class);
        tap(how, R.id.send_to_email_box);
        // Tapping the surrounding box selects the radio button inside it.
        assertTrue(((RadioButton) how.findViewById(R.id.radioButton_email)).isChecked());
        tap(how, R.id.next_textView);
        Activity check = follow(how);
        assertEquals("Check your email", text(check, R.id.check_your_phone_or_email_textView));
        JsonObject me = server.store().account(1);
        // Choosing a method is sent to the server at once: the account records it as reset_with
        // before any code is entered.
        assertEquals("email", Store.str(me, "reset_with"));
        type(check, R.id.the_sms_code_editText, "000");
        tap(check, R.id.verify_textView);
        // A wrong code gives the failure toast and stays put. The right code is then read from the
        // same account record.
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(check));
        type(check, R.id.the_sms_code_editText, Store.str(me, "reset_code"));
        tap(check, R.id.verify_textView);
        Activity reset = follow(check);
        tap(reset, R.id.reset_password_textView);
        // An empty password is refused first, and two different entries are refused next, each
        // with its own toast.
        assertEquals("Please insert a new password", toast());
        type(reset, R.id.enter_new_password_editText, "new-secret-9");
        type(reset, R.id.enter_new_password_again_editText, "new-secret-8");
        tap(reset, R.id.reset_password_textView);
        assertEquals("Password verification fails, please recheck your password", toast());
        type(reset, R.id.enter_new_password_again_editText, "new-secret-9");
        tap(reset, R.id.reset_password_textView);
        assertEquals("Password changed", toast());
        assertEquals("LoginActivity", next_screen(reset));
        // After the change the account's password on the server is the new one, and the flow
        // returns to log-in.
        assertEquals("new-secret-9", Store.str(me, "password"));
    }

    @Test
    public void reset_defaults_to_sms_and_can_be_abandoned() {
        Activity how = open(HowDoYouWantToResetPasswordActivity.class);
        tap(how, R.id.cancel_textView);
        // Cancel and the no-access link both lead back to the first page, each checked on the same
        // screen.
        assertEquals("FirstPageActivity", next_screen(how));
        tap(how, R.id.no_access_to_email_or_sms_textView);
        assertEquals("FirstPageActivity", next_screen(how));
        tap(how, R.id.next_textView);
        // With no method tapped, Next falls back to SMS, as both the title and the stored
        // reset_with show.
        assertEquals("Check your phone", text(follow(how), R.id.check_your_phone_or_email_textView));
        assertEquals("sms", Store.str(server.store().account(1), "reset_with"));
    }

    // a checked code that was not used is dropped by a new reset request: the new password needs a new check
    @Test
    public void a_new_reset_request_needs_a_new_code_check() {
        Activity how = open(HowDoYouWantToResetPasswordActivity.class);
        // Here the code is verified first and a fresh search is started afterwards, in that order.
        // The password change that follows must then fail.
        tap(how, R.id.next_textView);
        Activity check = follow(how);
        type(check, R.id.the_sms_code_editText, Store.str(server.store().account(1), "reset_code"));
        tap(check, R.id.verify_textView);
        Activity forgot = open(ForgotPasswordActivity.class);
        type(forgot, R.id.phone_number_or_email_editText, "+62 812 0000 0001");
        tap(forgot, R.id.search_textView);
        Activity reset = open(ResetYourPasswordActivity.class);
        type(reset, R.id.enter_new_password_editText, "x");
        type(reset, R.id.enter_new_password_again_editText, "x");
        tap(reset, R.id.reset_password_textView);
        assertEquals("Can't connect to server", toast());
        // The stored password is unchanged, so the refusal happened on the server and not only in
        // the toast.
        assertEquals("sam-secret-1", Store.str(server.store().account(1), "password"));
    }

    @Test
    public void ask_for_the_code_again() {
        Activity how = open(HowDoYouWantToResetPasswordActivity.class);
        tap(how, R.id.send_to_email_box);
        tap(how, R.id.next_textView);
        Activity check = follow(how);
        // Asking for the code again reopens the method choice, and the new choice replaces the old
        // one on the server.
        tap(check, R.id.did_not_receive_your_code_textView);
        Activity again = follow(check);
        tap(again, R.id.send_to_sms_box);
        tap(again, R.id.next_textView);
        Activity check_again = follow(again);
        assertEquals("Check your phone", text(check_again, R.id.check_your_phone_or_email_textView));
        JsonObject me = server.store().account(1);
        assertEquals("sms", Store.str(me, "reset_with"));
        type(check_again, R.id.the_sms_code_editText, Store.str(me, "reset_code"));
        tap(check_again, R.id.verify_textView);
        assertEquals("ResetYourPasswordActivity", next_screen(check_again));
    }

    @Test
    public void without_the_server_no_step_goes_on() {
        // Every screen below is opened while the server is down, and none of them may lead to
        // another screen.
        server_down();
        Activity register = open(RegisterAccountActivity.class);
        type(register, R.id.name_editText, "Robin Hale");
        tap(register, R.id.next_textView);
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(register));
        // A failed sign-up must not leave a stored login behind, or the first page would skip
        // ahead on the next launch.
        assertFalse(prefs().contains("login_user_email_or_username"));
        Activity login = open(LoginActivity.class);
        type(login, R.id.phone_number_or_email_editText, "@SamTaylor");
        tap(login, R.id.next_textView);
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(login));
        Activity password = open(EnterYourPasswordActivity.class);
        tap(password, R.id.login_textView);
        assertNull(next_screen(password));
        Activity how = open(HowDoYouWantToResetPasswordActivity.class);
        tap(how, R.id.next_textView);
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(how));
        // The check screen takes the reset method from its reset_with extra, so it can be opened
        // directly here.
        Activity check = open(ResetPasswordCheckYourPhoneOrEmailActivity.class, new Intent().putExtra("reset_with", "sms"));
        tap(check, R.id.verify_textView);
        assertNull(next_screen(check));
    }
}
