/*
 * Drives the account settings screens under Robolectric against a test server. It taps boxes and
 * checks which screen each one starts, what each screen shows, the toasts it raises, and what ends
 * up in shared preferences and in the server's store. The tests treat account 1 and session 1 in
 * the store as the signed-in user's. Calling server_down() before a screen is opened makes that
 * screen's loads and writes fail, and the tests then expect a connection-error toast and no
 * success path.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The settings home, "Your account" and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class YourAccountTest {
    /**
     * JUnit builds a new test-class instance for every test method, so each test gets its own
     * TestServer object. Tests read its store through server.store() and saved screen settings
     * through server.settings(name).
     */
    @Rule public TestServer server = new TestServer();

    /**
     * Pairs boxes[i] with next[i] by position and checks that tapping each box on the same screen
     * starts that class. If next has fewer entries than boxes, next[i] throws
     * ArrayIndexOutOfBoundsException, and any extra entries are ignored.
     */
    private static void assert_opens(Activity screen, int[] boxes, Class<?>... next) {
        for (int i = 0; i < boxes.length; i++) {
            opens(screen, boxes[i], next[i]);
        }
    }

    @Test
    public void settings_home_opens_each_part() {
        // Eight boxes and eight classes, matched by position. For example, the seventh box,
        // additional_resources_box, must open SettingsAboutSocializeActivity.
        assert_opens(open(SettingsActivity.class),
                new int[]{R.id.your_account_box, R.id.security_and_account_access_box, R.id.monetization_box, R.id.privacy_and_safety_box,
                        R.id.notifications_box, R.id.accessibility_display_and_language_box, R.id.additional_resources_box, R.id.proxy_box},
                SettingsYourAccountActivity.class, SettingsSecurityAndAccountAccessActivity.class, MonetizationActivity.class,
                SettingsPrivacyAndSafetyActivity.class, SettingsNotificationsActivity.class, SettingsAccessibilityDisplayLanguagesActivity.class,
                SettingsAboutSocializeActivity.class, SettingsProxyActivity.class);
    }

    @Test
    public void your_account_opens_each_part() {
        Activity settings = open(SettingsActivity.class);
        // The Your account screen is reached as a user would: tap its box on the settings home and
        // follow the started intent, rather than opening it directly.
        tap(settings, R.id.your_account_box);
        assert_opens(follow(settings),
                new int[]{R.id.account_information_box, R.id.change_your_password_box, R.id.download_an_archive_of_your_data_box, R.id.deactivate_account_box},
                AccountInformationActivity.class, UpdatePasswordActivity.class, DownloadArchiveOfYourDataActivity.class, DeactivateAccountActivity.class);
    }

    @Test
    public void account_information_shows_the_server_values_and_opens_each_row() {
        // The saved country is Malaysia, yet Indonesia must be shown below, so with the server up
        // its value wins over the saved one. The next test shows the saved value when the server
        // is down.
        prefs().edit().putString("selected_country_name_for_profile", "Malaysia").commit();
        Activity account = open(AccountInformationActivity.class);
        assertEquals("@SamTaylor", text(account, R.id.username_value_textView));
        assertEquals("+6281200000001", text(account, R.id.phone_value_textView));
        assertEquals("sam.taylor@example.com", text(account, R.id.email_value_textView));
        assertEquals("Indonesia", text(account, R.id.country_value_textView));
        // Row-to-class order matters. The country row must open the country picker, which the
        // choose_a_country test covers.
        assert_opens(account,
                new int[]{R.id.username_box, R.id.phone_box, R.id.email_box, R.id.verification_request_box, R.id.country_box},
                ChangeUsernameActivity.class, ChangePhoneActivity.class, ChangeEmailActivity.class, VerificationRequestActivity.class,
                SelectACountryActivity.class);
    }

    @Test
    public void account_information_without_server_shows_the_saved_country_and_cannot_log_out() {
        // The saved login is set up front so that the final check can show a failed log-out leaves
        // it in place.
        prefs().edit().putString("selected_country_name_for_profile", "Malaysia").putString("login_user_email_or_username", "sam").commit();
        // Called before the screen is opened, so its very first data load already fails.
        server_down();
        Activity account = open(AccountInformationActivity.class);
        // The load toast starts with a capital C and the log-out toast at the next check with a
        // lowercase c. assertEquals compares exactly, so changing either text breaks this test.
        assertEquals("Can't connect to server", toast());
        assertEquals("Malaysia", text(account, R.id.country_value_textView));
        tap(account, R.id.log_out_textView);
        assertEquals("can't connect to server", toast());
        // Null means no screen was started, so the user stays on account information.
        assertNull(next_screen(account));
        assertEquals("sam", prefs().getString("login_user_email_or_username", ""));
    }

    @Test
    public void log_out_forgets_the_login_and_ends_the_session() {
        prefs().edit().putString("login_user_email_or_username", "sam").commit();
        Activity account = open(AccountInformationActivity.class);
        tap(account, R.id.log_out_textView);
        // The default "" in getString means a removed key passes this check as well as one set to
        // an empty string.
        assertEquals("", prefs().getString("login_user_email_or_username", ""));
        // Session 1 must end with its active flag false.
        assertFalse(Store.flag(server.store().session(1), "active"));
        Activity first = follow(account);
        assertTrue(first instanceof FirstPageActivity);
        // The bitwise test only requires CLEAR_TASK among the intent's flags, whatever others are
        // set, so back cannot return to the settings screens.
        assertTrue((first.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The first page must not start another screen by itself.
        assertNull(next_screen(first));
    }

    @Test
    public void change_username() {
        Activity screen = open(ChangeUsernameActivity.class);
        // Typed without a leading @, yet the stored tag must be "@samt", so the @ is added
        // somewhere between the screen and the store.
        type(screen, R.id.new_username_editText, "samt");
        tap(screen, R.id.done_textView);
        assertEquals("Username changed", toast());
        assertTrue(screen.isFinishing());
        assertEquals("@samt", Store.str(server.store().account(1), "tag"));
    }

    @Test
    public void writes_that_fail_say_so_and_never_claim_success() {
        server_down();
        Activity username = open(ChangeUsernameActivity.class);
        type(username, R.id.new_username_editText, "samt");
        tap(username, R.id.done_textView);
        assertEquals("Can't connect to server", toast());
        assertFalse(username.isFinishing());
        Activity password = open(UpdatePasswordActivity.class);
        type(password, R.id.new_password_editText, "new-pass-2");
        type(password, R.id.confirm_password_editText, "new-pass-2");
        tap(password, R.id.update_password_textView);
        assertEquals("Can't connect to server", toast());
        assertFalse(password.isFinishing());
        Activity archive = open(DownloadArchiveOfYourDataActivity.class);
        tap(archive, R.id.download_archive_textView);
        assertEquals("Can't connect to server", toast());
        // Set just before deactivation so that the last check shows a failed deactivation keeps
        // it.
        prefs().edit().putString("login_user_email_or_username", "sam").commit();
        Activity deactivate = open(DeactivateAccountActivity.class);
        tap(deactivate, R.id.deactivate_textView);
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(deactivate));
        assertEquals("sam", prefs().getString("login_user_email_or_username", ""));
    }

    @Test
    public void change_phone() {
        Activity screen = open(ChangePhoneActivity.class);
        // Expected in the store as "+6281234567890": spaces dropped and the leading 0 replaced by
        // +62.
        type(screen, R.id.new_phone_number_editText, "0812 3456 7890");
        // Taps the whole row, not the checkbox itself, and the row tap must tick the checkbox.
        tap(screen, R.id.change_phone_box);
        assertTrue(((CheckBox) screen.findViewById(R.id.checkBox)).isChecked());
        tap(screen, R.id.next_textView);
        assertTrue(screen.isFinishing());
        assertEquals("+6281234567890", Store.str(server.store().account(1), "phone"));
        // The ticked state must be saved in the phone settings under check_box.
        assertTrue(server.settings("phone").on("check_box"));
        Activity cancelled = open(ChangePhoneActivity.class);
        type(cancelled, R.id.new_phone_number_editText, "0899");
        // Cancel must close the screen without sending, so the stored phone stays as set above,
        // not "0899".
        tap(cancelled, R.id.cancel_textView);
        assertTrue(cancelled.isFinishing());
        assertEquals("+6281234567890", Store.str(server.store().account(1), "phone"));
    }

    @Test
    public void change_email() {
        Activity screen = open(ChangeEmailActivity.class);
        type(screen, R.id.new_email_editText, "sam@example.org");
        // Unlike the phone test, this taps the checkbox itself.
        tap(screen, R.id.checkBox);
        tap(screen, R.id.next_textView);
        assertTrue(screen.isFinishing());
        assertEquals("sam@example.org", Store.str(server.store().account(1), "email"));
        assertTrue(server.settings("email").on("check_box"));
    }

    @Test
    public void choose_a_country_from_the_filtered_list() {
        Activity screen = open(SelectACountryActivity.class);
        RecyclerView list = screen.findViewById(R.id.select_a_country_recyclerview);
        // The unfiltered list must hold four countries.
        assertEquals(4, list.getAdapter().getItemCount());
        type(screen, R.id.search_country_editText, "sing");
        idle();
        // Only one of the four may match "sing". The count is read after idle(), not straight
        // after typing.
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicks the first laid-out row, the only one left after filtering.
        list.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        // The choice is kept twice, as a display name and as a lowercase slug. The slug goes to
        // the account's country field, and the screen started next must show the name.
        assertEquals("Singapore", prefs().getString("selected_country_name_for_profile", ""));
        assertEquals("singapore", prefs().getString("selected_country_slug_for_profile", ""));
        assertEquals("singapore", Store.str(server.store().account(1), "country"));
        assertEquals("Singapore", text(follow(screen), R.id.country_value_textView));
    }

    @Test
    public void change_password() {
        Activity screen = open(UpdatePasswordActivity.class);
        // sam-secret-1 is the account's current password; the next test checks the store still
        // holds it after failed attempts.
        type(screen, R.id.current_password_editText, "sam-secret-1");
        type(screen, R.id.new_password_editText, "new-pass-2");
        type(screen, R.id.confirm_password_editText, "new-pass-2");
        tap(screen, R.id.update_password_textView);
        assertEquals("Password changed", toast());
        assertTrue(screen.isFinishing());
        assertEquals("new-pass-2", Store.str(server.store().account(1), "password"));
    }

    @Test
    public void password_checks_blank_mismatch_and_a_wrong_current_password() {
        Activity screen = open(UpdatePasswordActivity.class);
        type(screen, R.id.current_password_editText, "sam-secret-1");
        // A new password of only spaces must be treated as blank.
        type(screen, R.id.new_password_editText, "   ");
        tap(screen, R.id.update_password_textView);
        assertEquals("Please insert a new password", toast());
        type(screen, R.id.new_password_editText, "new-pass-2");
        type(screen, R.id.confirm_password_editText, "new-pass-3");
        tap(screen, R.id.update_password_textView);
        // A mismatch between new and confirm gets its own toast and must leave the screen open.
        assertEquals("Password verification fails, please recheck your password", toast());
        assertFalse(screen.isFinishing());
        // Now new and confirm match but the current password is wrong. The only toast expected is
        // the connection error, and the stored password must stay unchanged.
        type(screen, R.id.current_password_editText, "wrong");
        type(screen, R.id.confirm_password_editText, "new-pass-2");
        tap(screen, R.id.update_password_textView);
        assertEquals("Can't connect to server", toast());
        assertEquals("sam-secret-1", Store.str(server.store().account(1), "password"));
    }

    @Test
    public void request_an_archive() {
        Activity screen = open(DownloadArchiveOfYourDataActivity.class);
        tap(screen, R.id.download_archive_textView);
        assertEquals("We'll send the link to your email", toast());
        // Success shows a toast but, unlike the other write screens, the archive screen stays
        // open.
        assertFalse(screen.isFinishing());
        // The request's email is the address shown on account information; the user never typed it
        // on this screen.
        assertEquals("sam.taylor@example.com", Store.str(server.store().collection("archive_requests").get(0).getAsJsonObject(), "email"));
    }

    @Test
    public void deactivate_leaves_the_app() {
        prefs().edit().putString("login_user_email_or_username", "sam").commit();
        Activity screen = open(DeactivateAccountActivity.class);
        tap(screen, R.id.deactivate_textView);
        assertEquals("Account deactivated! Thank you for using Socialize", toast());
        // Mirrors log-out, except that the account itself is flagged deactivated rather than a
        // session ended.
        assertTrue(Store.flag(server.store().account(1), "deactivated"));
        Activity first = follow(screen);
        assertTrue(first instanceof FirstPageActivity);
        assertTrue((first.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(next_screen(first));
    }
}
