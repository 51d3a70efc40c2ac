/*
 * Drives the security and account-access settings screens under Robolectric against a stub server
 * that the TestServer rule starts before each test and stops after it. Tests open a screen, tap
 * views by id, and check three places a change can land: the widgets, the shared preferences and
 * the server's Store. The private helpers reach into RecyclerView rows by adapter position, so
 * list contents and row taps can be checked. logout_dialog finds the confirmation dialog by its
 * "logout" tag. With server_down, switches still keep the local choice, lists stay empty, and a
 * confirmed logout does not finish the screen.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** "Security and account access", two-factor settings, connected apps and sessions. */
@RunWith(RobolectricTestRunner.class)
public class SecurityAndSessionsTest {
    /**
     * Starts a new stub server before each test. After the test it closes all screens and stops
     * the server, so each test begins from a newly started server rather than from data the
     * previous test changed.
     */
    @Rule public TestServer server = new TestServer();

    /**
     * The generic findViewById hands back the RecyclerView without a cast. An id that is missing
     * from the screen gives null, and the caller's next call fails.
     */
    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Asks the layout manager rather than the adapter, so only rows that have been laid out are
     * returned. A position that is not laid out gives null.
     */
    private static View row(Activity screen, int list, int position) {
        return list(screen, list).getLayoutManager().findViewByPosition(position);
    }

    private static String row_text(Activity screen, int list, int position, int id) {
        return text(row(screen, list, position), id);
    }

    /**
     * Clicks the given inner view of the row, not the row itself. idle() runs the work that click
     * queued before follow is called on the list screen, whose result is returned as the screen
     * the tap led to.
     */
    private static Activity tap_row(Activity screen, int list, int position, int box) {
        row(screen, list, position).findViewById(box).performClick();
        idle();
        return follow(screen);
    }

    /**
     * Looks the fragment up by its "logout" tag in the support fragment manager, so the screen
     * must be an AppCompatActivity. After the dialog is dismissed and idle has run, the lookup
     * gives null, which the bulk logout test relies on.
     */
    private static DialogFragment logout_dialog(Activity screen) {
        return (DialogFragment) ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag("logout");
    }

    @Test
    public void security_and_account_access_opens_its_parts() {
        Activity settings = open(SettingsActivity.class);
        tap(settings, R.id.security_and_account_access_box);
        // Both taps below are made on this one hub screen, and each is checked against the screen
        // name that next_screen reports.
        Activity hub = follow(settings);
        tap(hub, R.id.security_box);
        assertEquals("SettingsSecurityActivity", next_screen(hub));
        tap(hub, R.id.apps_and_sessions_box);
        assertEquals("SettingsAppsAndSessionActivity", next_screen(hub));
    }

    @Test
    public void password_reset_protection_shows_the_server_choice_and_is_saved() {
        // Seeds the server value as true before the screen opens, so a checked switch shows that
        // the screen loaded its state from the server.
        server.store().settings(1, "security").set("password_reset_protection", new JsonPrimitive(true));
        Activity screen = open(SettingsSecurityActivity.class);
        assertTrue(checked(screen, R.id.password_reset_protection_switch));
        tap(screen, R.id.password_reset_protection_box);
        assertFalse(checked(screen, R.id.password_reset_protection_switch));
        // Reading with a default of true means only a stored false passes, which proves the tap
        // wrote the preference.
        assertFalse(prefs().getBoolean("settings_security__password_reset_protection_switch", true));
        assertFalse(server.store().settings(1, "security").on("password_reset_protection"));
        // The security screen also links on to the two-factor settings.
        tap(screen, R.id.two_factor_authentication_textView);
        assertEquals("SettingsTwoFactorAuthenticationActivity", next_screen(screen));
    }

    @Test
    public void two_factor_methods_are_saved_together() {
        // server.settings is a shortcut for the group of account 1, which is the same group the
        // assertions read back through store().settings(1, ...).
        server.settings("two_factor").set("authentication_app", new JsonPrimitive(true));
        Activity screen = open(SettingsTwoFactorAuthenticationActivity.class);
        assertTrue(checked(screen, R.id.authentication_app_switch));
        // One switch is changed through its surrounding box and the other by tapping the switch
        // itself, so both routes are covered.
        tap(screen, R.id.text_message_box);
        tap(screen, R.id.security_key_switch);
        assertTrue(checked(screen, R.id.text_message_switch));
        assertTrue(prefs().getBoolean("settings_security__security_key_switch", false));
        Store.Settings saved = server.store().settings(1, "two_factor");
        // Saving one method must not drop the others: the authentication-app value seeded on the
        // server has to survive both taps.
        assertTrue(saved.on("text_message") && saved.on("security_key") && saved.on("authentication_app"));
        // A newly opened screen must show the saved security-key choice, read back rather than
        // kept from the first screen.
        assertTrue(checked(open(SettingsTwoFactorAuthenticationActivity.class), R.id.security_key_switch));
    }

    @Test
    public void security_switches_without_server_keep_the_local_choice() {
        server_down();
        Activity screen = open(SettingsTwoFactorAuthenticationActivity.class);
        // Loading the screen already fails and shows the toast, and each later tap shows it again.
        assertEquals("Can't connect to server", toast());
        tap(screen, R.id.authentication_app_box);
        assertEquals("Can't connect to server", toast());
        // Although the save failed, the switch flips and the choice is kept in preferences. The
        // default of false means only a stored true passes.
        assertTrue(checked(screen, R.id.authentication_app_switch));
        assertTrue(prefs().getBoolean("settings_security__authentication_app_switch", false));
        Activity security = open(SettingsSecurityActivity.class);
        tap(security, R.id.password_reset_protection_box);
        assertEquals("Can't connect to server", toast());
        assertTrue(prefs().getBoolean("settings_security__password_reset_protection_switch", false));
    }

    @Test
    public void apps_and_sessions_opens_its_parts() {
        Activity hub = open(SettingsAppsAndSessionActivity.class);
        // The two arrays are parallel: box i must lead to the screen named at index i, with every
        // box tapped on the same hub.
        int[] boxes = {R.id.connected_apps_box, R.id.sessions_box, R.id.account_access_history_box, R.id.logged_in_devices_and_apps_box};
        String[] next = {"SettingsConnectedAppsActivity", "SettingsSessionsActivity", "SettingsAccountAccessHistoryActivity",
                "SettingsLoggedInDevicesAndAppsActivity"};
        for (int i = 0; i < boxes.length; i++) {
            tap(hub, boxes[i]);
            assertEquals(next[i], next_screen(hub));
        }
    }

    @Test
    public void connected_apps_are_listed() {
        Activity screen = open(SettingsConnectedAppsActivity.class);
        // The counts and texts here come from the stub server's data, so they change whenever that
        // data changes.
        assertEquals(2, list(screen, R.id.connected_apps_recyclerview).getAdapter().getItemCount());
        assertEquals("Scheduler", row_text(screen, R.id.connected_apps_recyclerview, 0, R.id.the_app_name_textView));
        // Row 1 is checked on a different field than row 0, so both text views of a row are
        // covered.
        assertEquals("Photo Backup Co", row_text(screen, R.id.connected_apps_recyclerview, 1, R.id.the_app_created_by_textView));
    }

    @Test
    public void one_app_shows_the_tapped_app() {
        Activity apps = open(SettingsConnectedAppsActivity.class);
        // Tapping the second row must carry that app's details, so every value below belongs to
        // row 1 and not to row 0.
        Activity app = tap_row(apps, R.id.connected_apps_recyclerview, 1, R.id.the_app_box);
        assertEquals("Photos", text(app, R.id.app_name_top_textView));
        assertEquals("Photo Backup Co", text(app, R.id.app_name_secondary_textView));
        assertEquals("https://example.com/photos", text(app, R.id.app_url_textView));
        assertEquals("Backs up your photos.", text(app, R.id.app_description_textView));
        // Permission lines are shown per app: this app shows read-or-write but hides email access,
        // while the first app shows email access.
        assertTrue(shown(app, R.id.can_read_or_write_textView));
        assertFalse(shown(app, R.id.has_access_to_your_email_address_textView));
        // Tapping the URL hands off to an ACTION_VIEW intent whose data is the same URL shown on
        // the screen.
        tap(app, R.id.app_url_textView);
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.com/photos", browse.getDataString());
    }

    @Test
    public void revoke_hides_the_button_and_closes() {
        Activity app = tap_row(open(SettingsConnectedAppsActivity.class), R.id.connected_apps_recyclerview, 0, R.id.the_app_box);
        assertTrue(shown(app, R.id.has_access_to_your_email_address_textView));
        tap(app, R.id.revoke_app_permissions_textView);
        // The single revoke tap both hides the button and finishes the screen.
        assertFalse(shown(app, R.id.revoke_app_permissions_textView));
        assertTrue(app.isFinishing());
    }

    @Test
    public void sessions_list_the_current_and_the_other_ones() {
        Activity screen = open(SettingsSessionsActivity.class);
        // The current session and the other sessions are held in separate lists, and each list has
        // one row here.
        assertEquals(1, list(screen, R.id.currently_active_sessions_recyclerview).getAdapter().getItemCount());
        assertEquals("Android phone", row_text(screen, R.id.currently_active_sessions_recyclerview, 0, R.id.session_device_name_textView));
        assertEquals("Jakarta, Indonesia", row_text(screen, R.id.currently_active_sessions_recyclerview, 0, R.id.session_location_textView));
        assertEquals(1, list(screen, R.id.sessions_recyclerview).getAdapter().getItemCount());
        assertEquals("Firefox on Linux", row_text(screen, R.id.sessions_recyclerview, 0, R.id.session_device_name_textView));
        assertEquals("2024-04-28", row_text(screen, R.id.sessions_recyclerview, 0, R.id.session_date_textView));
    }

    @Test
    public void log_out_of_all_other_sessions_leaves_the_current_one() {
        Activity screen = open(SettingsSessionsActivity.class);
        // The tap only shows a confirmation dialog; nothing is logged out until the dialog's
        // logout view is clicked.
        tap(screen, R.id.log_out_of_all_other_sessions_textView);
        DialogFragment dialog = logout_dialog(screen);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(R.id.logout_textView).performClick();
        // idle() lets the dismissal and the results of the request run before the checks.
        idle();
        assertNull(logout_dialog(screen));
        // Counts the rows still shown on this screen. The reopened screen below then checks that
        // the server dropped those sessions as well.
        assertEquals(0, rows(screen, R.id.sessions_recyclerview).getChildCount());
        // A new screen reloads from the server: the other sessions are gone, but the current one
        // remains.
        Activity again = open(SettingsSessionsActivity.class);
        assertEquals(0, list(again, R.id.sessions_recyclerview).getAdapter().getItemCount());
        assertEquals("Android phone", row_text(again, R.id.currently_active_sessions_recyclerview, 0, R.id.session_device_name_textView));
    }

    @Test
    public void one_session_shows_the_tapped_session_and_logs_it_out() {
        Activity sessions = open(SettingsSessionsActivity.class);
        Activity session = tap_row(sessions, R.id.sessions_recyclerview, 0, R.id.session_box);
        // The tapped row's session id travels in the session_connection_id extra, and row 0 of the
        // other-sessions list carries id 2.
        assertEquals(2, session.getIntent().getIntExtra("session_connection_id", 0));
        assertEquals(R.drawable.desktop_session, drawable(session, R.id.device_imageView));
        assertEquals("Firefox on Linux", text(session, R.id.device_name_textView));
        assertEquals("Web browser", text(session, R.id.extra_data_textView));
        assertEquals("2024-04-28", text(session, R.id.date_creation_textView));
        assertEquals("Bandung, Indonesia", text(session, R.id.location_data_textView));
        // Tapping the current session opens a detail screen too. The earlier session screen stays
        // usable for the logout below.
        assertEquals("Android phone", text(tap_row(sessions, R.id.currently_active_sessions_recyclerview, 0, R.id.session_box), R.id.device_name_textView));
        tap(session, R.id.log_out_the_device_shown_textView);
        DialogFragment dialog = logout_dialog(session);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(R.id.logout_textView).performClick();
        idle();
        assertTrue(session.isFinishing());
        // Only the session with id 1 remains in the store, so the logout removed id 2, the id that
        // came in through the extra.
        assertEquals(1, server.store().collection("sessions").size());
        assertEquals(1, Store.num(server.store().collection("sessions").get(0).getAsJsonObject(), "id"));
    }

    @Test
    public void account_access_history_is_listed() {
        Activity screen = open(SettingsAccountAccessHistoryActivity.class);
        assertEquals(2, list(screen, R.id.account_access_history_recyclerview).getAdapter().getItemCount());
        assertEquals("Socialize for Android", row_text(screen, R.id.account_access_history_recyclerview, 0, R.id.where_you_access_app_textView));
        assertEquals("2024-04-30", row_text(screen, R.id.account_access_history_recyclerview, 1, R.id.when_you_access_app_textView));
        assertEquals("198.51.100.7", row_text(screen, R.id.account_access_history_recyclerview, 1, R.id.ip_location_you_access_app_textView));
    }

    @Test
    public void logged_in_devices_and_apps_are_counted() {
        Activity screen = open(SettingsLoggedInDevicesAndAppsActivity.class);
        assertEquals("Activated on Socialize for Android", text(screen, R.id.activated_when_twitter_for_android_textView));
        assertEquals("1 browsers", text(screen, R.id.how_many_browsers_textView));
        assertEquals("1 mobile devices", text(screen, R.id.how_many_mobile_devices_textView));
    }

    @Test
    public void lists_without_server_stay_empty_and_one_session_keeps_its_extras() {
        server_down();
        // Each list opened while the server is down stays empty instead of failing.
        assertEquals(0, list(open(SettingsConnectedAppsActivity.class), R.id.connected_apps_recyclerview).getAdapter().getItemCount());
        assertEquals(0, list(open(SettingsSessionsActivity.class), R.id.sessions_recyclerview).getAdapter().getItemCount());
        assertEquals(0, list(open(SettingsAccountAccessHistoryActivity.class), R.id.account_access_history_recyclerview).getAdapter().getItemCount());
        assertEquals("Can't connect to server", toast());
        // The single-session screen is opened directly with its extras, so it can show the device
        // name even though the server lookup fails.
        Activity session = open(SettingsOneSessionActivity.class, new Intent().putExtra("device_type", "desktop")
                .putExtra("device_name", "Firefox on Linux").putExtra("session_connection_id", 2));
        assertEquals("Can't connect to server", toast());
        assertEquals("Firefox on Linux", text(session, R.id.device_name_textView));
        // Clears the toasts recorded so far, so the check after the logout tap cannot be passed by
        // the toast shown when the screen opened.
        org.robolectric.shadows.ShadowToast.reset();
        tap(session, R.id.log_out_the_device_shown_textView);
        logout_dialog(session).getView().findViewById(R.id.logout_textView).performClick();
        assertEquals("Can't connect to server", toast());
        // Offline, confirming the logout shows the toast and leaves the screen open.
        assertFalse(session.isFinishing());
        Activity app = open(SettingsOneAppActivity.class, new Intent().putExtra("app_name", "Scheduler"));
        assertEquals("Scheduler", text(app, R.id.app_name_textView));
        // Without server data the permission line stays hidden, while the app name still comes
        // from the extra.
        assertFalse(shown(app, R.id.can_read_or_write_textView));
    }
}
