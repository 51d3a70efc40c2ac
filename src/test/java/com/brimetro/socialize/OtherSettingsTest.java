/*
 * Robolectric tests for the settings screens reached from SettingsActivity: the notification
 * preferences with their push, SMS and email pages, then accessibility, display and sound,
 * languages, data usage, proxy and about. Each test walks a chain of screens with nested through
 * calls, acts through tap, choose or the proxy dialogs, and then checks two things: the views on
 * the screen, and the values that the TestServer rule's store holds under server.settings(group).
 * The private helpers build the common chains, lay out the followed-accounts list, drive dialogs,
 * and compare a screen's local state with the server. The server is the only state shared between
 * steps, so a test can change it between two open calls to see which value a reopened screen uses.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The Robolectric runner lets real activities be created, clicked and laid out on the JVM without
 * a device or emulator.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {
    /**
     * Declared as a JUnit rule on an instance field. JUnit builds a new test-class instance for
     * each test method, so each test gets its own TestServer wrapped around it.
     */
    @Rule public TestServer server = new TestServer();

    // S → Notifications → Preferences
    private static Activity preferences() {
        // The inner through yields the notifications hub, and the outer call leaves it by the
        // preferences row. Most notification tests start their chains from here.
        return through(through(open(SettingsActivity.class), R.id.notifications_box), R.id.preferences_box);
    }

    // S → Accessibility, display and languages → the row
    private static Activity display(int box) {
        // box is the id of a row on the accessibility, display and languages hub. The
        // accessibility, display and sound, languages and data usage tests each pass their own
        // row.
        return through(through(open(SettingsActivity.class), R.id.accessibility_display_and_language_box), box);
    }

    private static boolean enabled(Activity activity, int id) {
        // Reads the view's enabled flag. Tests use it to prove that rows stay greyed out until a
        // master switch or data saver changes.
        return activity.findViewById(id).isEnabled();
    }

    /**
     * position is a zero-based index into the spinner's entries. The matching label is checked
     * through the value text view, for example position 2 on the retweets spinner reads Off.
     */
    private static void choose(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Spinner delivers onItemSelected later rather than inside setSelection, so idle is needed
        // before the test reads the value text or the server. Without it, those reads would still
        // see the old choice.
        idle();
    }

    // the list's row at that position, laid out
    private static View row(Activity activity, int position) {
        // Works on the who-you-follow list. This is the same id on both the push and the SMS
        // followed-accounts screens.
        RecyclerView list = activity.findViewById(R.id.who_you_follow_recyclerview);
        // A RecyclerView creates no children until it is measured and laid out. A measure spec of
        // 0 is UNSPECIFIED, so the list sizes itself to its content.
        list.measure(0, 0);
        // The 1000 by 1000 box lets the adapter bind every row of the short test list.
        list.layout(0, 0, 1000, 1000);
        // getChildAt indexes the laid-out children, not adapter positions. The two match here only
        // because the list is unscrolled and all rows fit, and the call returns null past the last
        // row.
        return list.getChildAt(position);
    }

    /**
     * Reads the account name from one row. The tests rely on row 0 being Alex Morgan and row 1
     * being Jordan Lee.
     */
    private static String row_name(Activity activity, int position) {
        return text(row(activity, position), R.id.account_name_textView);
    }

    // the stand-in turned the setting off since the device saved it on: the reopened screen shows the server's value
    private Activity server_value_wins(Class<? extends Activity> screen, int view, String group, String name) {
        // Written straight into the stub store, so only a screen that reloads from the server can
        // notice the change.
        server.settings(group).set(name, "0");
        // A new instance of screen is opened rather than the one in hand being reused, so its
        // state comes from a fresh load.
        Activity reopened = open(screen);
        assertFalse(checked(reopened, view));
        // The reopened activity is returned so callers can assert other views loaded from the
        // server. The accessibility test uses this to read a video autoplay value of Never.
        return reopened;
    }

    // the values a screen sent for the group: none until the user changes one
    private int sent(String group) {
        // Counts the keys stored under account 1's settings object for the group, bypassing
        // server.settings. In the push test that call still answers a default, Tailored for you,
        // while this count is 0. If the group object is absent, Gson's getAsJsonObject returns
        // null and size() throws a NullPointerException.
        return server.store().account(1).getAsJsonObject("settings").getAsJsonObject(group).size();
    }

    @Test
    public void notifications_hub_opens_filters_and_preferences() {
        // The hub is reached once and reused, so both opens checks start from the same hub
        // instance.
        Activity hub = through(open(SettingsActivity.class), R.id.notifications_box);
        opens(hub, R.id.filters_box, SettingsFiltersActivity.class);
        opens(hub, R.id.preferences_box, SettingsPreferencesActivity.class);
    }

    @Test
    public void preferences_sets_the_unread_badge_and_links() {
        Activity screen = preferences();
        // The row container is tapped rather than the checkbox. The assertion that follows proves
        // that the row toggles its checkbox.
        tap(screen, R.id.unread_notification_count_badge_box);
        assertTrue(checked(screen, R.id.unread_notification_count_badge_checkbox));
        // No save button is pressed, so the tap alone must have sent the value.
        assertTrue(server.settings("preferences").on("unread_notification_count_badge"));
        opens(screen, R.id.push_notifications_textView, SettingsPushNotificationsActivity.class);
        opens(screen, R.id.sms_notifications_textView, SettingsSmsNotificationActivity.class);
        opens(screen, R.id.email_notifications_box, SettingsEmailNotificationsActivity.class);
        // This runs last so the earlier assertions see the saved value before the server overrides
        // it.
        server_value_wins(SettingsPreferencesActivity.class, R.id.unread_notification_count_badge_checkbox, "preferences", "unread_notification_count_badge");
    }

    @Test
    public void push_notifications_switch_rows_and_drop_downs() {
        Activity screen = through(preferences(), R.id.push_notifications_textView);
        // Opening the screen must not write anything for the group.
        assertEquals(0, sent("push_notifications"));
        assertEquals("Tailored for you", server.settings("push_notifications").str("mentions_and_replies_value"));
        assertEquals("2 people", text(screen, R.id.tweets_from_people_you_follow_value_textView));
        // Both rows start disabled while the push master switch is off.
        assertFalse(enabled(screen, R.id.photo_tags_box));
        assertFalse(enabled(screen, R.id.likes_box));

        tap(screen, R.id.push_notifications_switch);
        assertTrue(enabled(screen, R.id.photo_tags_box));
        tap(screen, R.id.photo_tags_box);
        tap(screen, R.id.crisis_and_emergency_alerts_box);
        // Index 1 on the likes spinner maps to From anyone, and on the message reactions spinner
        // to Everyone's messages, as the assertions below show.
        choose(screen, R.id.likes_spinner, 1);
        choose(screen, R.id.message_reactions_spinner, 1);
        assertEquals("From anyone", text(screen, R.id.likes_value_textView));
        Store.Settings push = server.settings("push_notifications");
        assertTrue(push.on("push_notifications") && push.on("photo_tags") && push.on("crisis_and_emergency_alerts"));
        // The untouched moments row stays off, showing that only the tapped rows were stored as
        // on.
        assertFalse(push.on("moments"));
        assertEquals("From anyone", push.str("likes_value"));
        assertEquals("Everyone's messages", push.str("message_reactions_value"));
        opens(screen, R.id.tweets_from_people_you_follow_box, SettingsPushNotificationTweetsActivity.class);
        server_value_wins(SettingsPushNotificationsActivity.class, R.id.photo_tags_checkbox, "push_notifications", "photo_tags");
    }

    @Test
    public void push_tweets_lists_followed_accounts_and_switches() {
        Activity screen = through(through(preferences(), R.id.push_notifications_textView), R.id.tweets_from_people_you_follow_box);
        // 2 is the number of followed accounts, matching the 2 people summary on the push screen.
        assertEquals("2", text(screen, R.id.how_many_people_textView));
        assertEquals("Alex Morgan", row_name(screen, 0));
        tap(screen, R.id.push_notifications_tweets_switch);
        // Each tap of the switch is sent as it happens, under the key is_checked. The test
        // therefore toggles twice and checks the store after each toggle.
        assertTrue(server.settings("push_tweets").on("is_checked"));
        tap(screen, R.id.push_notifications_tweets_switch);
        assertFalse(server.settings("push_tweets").on("is_checked"));
        // After the switch is turned back off, the followed-accounts list is hidden.
        assertFalse(shown(screen, R.id.who_you_follow_recyclerview));
    }

    @Test
    public void push_for_one_account_chooses_its_notifications() {
        Activity list = through(through(preferences(), R.id.push_notifications_textView), R.id.tweets_from_people_you_follow_box);
        // Row 1 is Jordan Lee, whose per-account settings are kept in their own group,
        // push_profile_3.
        row(list, 1).performClick();
        // The next steps work on the screen that the row click started.
        Activity screen = follow(list);
        assertEquals("Jordan Lee", text(screen, R.id.textViewTitle));
        assertEquals("All Tweets", text(screen, R.id.notification_value_textView));
        // Opening the per-account screen sends nothing; its All Tweets label is a default.
        assertEquals(0, sent("push_profile_3"));
        // Index 2 maps to Off.
        choose(screen, R.id.notification_spinner, 2);
        assertEquals("Off", text(screen, R.id.notification_value_textView));
        assertEquals("Off", server.settings("push_profile_3").str("notification_value"));
        // A freshly opened push screen recounts the followed accounts. With two followed and
        // Jordan Lee now Off, the summary drops from 2 people to 1 people.
        assertEquals("1 people", text(open(SettingsPushNotificationsActivity.class), R.id.tweets_from_people_you_follow_value_textView));
    }

    @Test
    public void sms_notifications_switch_rows_and_drop_downs() {
        Activity screen = through(preferences(), R.id.sms_notifications_textView);
        assertEquals(0, sent("sms_notifications"));
        assertEquals("2 people", text(screen, R.id.tweets_from_people_you_follow_value_textView));
        // As on the push page, rows are disabled until the SMS master switch is turned on.
        assertFalse(enabled(screen, R.id.direct_messages_box));
        tap(screen, R.id.sms_notifications_switch);
        assertTrue(enabled(screen, R.id.direct_messages_box));
        tap(screen, R.id.direct_messages_box);
        tap(screen, R.id.news_box);
        // On this spinner, index 2 maps to Off.
        choose(screen, R.id.retweets_spinner, 2);
        assertEquals("Off", text(screen, R.id.retweets_value_textView));
        Store.Settings sms = server.settings("sms_notifications");
        assertTrue(sms.on("sms_notifications") && sms.on("direct_messages") && sms.on("news"));
        assertEquals("Off", sms.str("retweets_value"));
        // The untouched likes spinner reports its default, Tailored for you, from the server.
        assertEquals("Tailored for you", sms.str("likes_value"));
        opens(screen, R.id.tweets_from_people_you_follow_box, SettingsSMSNotificationTweetsActivity.class);
    }

    @Test
    public void sms_tweets_lists_followed_accounts_by_name_and_switches() {
        Activity screen = through(through(preferences(), R.id.sms_notifications_textView), R.id.tweets_from_people_you_follow_box);
        assertEquals("2", text(screen, R.id.how_many_people_textView));
        assertEquals("Alex Morgan", row_name(screen, 0));
        assertEquals("Jordan Lee", row_name(screen, 1));
        tap(screen, R.id.sms_notifications_tweets_switch);
        assertTrue(server.settings("sms_tweets").on("sms_notifications_tweets"));
        // A freshly opened list screen shows the switch on, since it reloads the value that was
        // just sent.
        assertTrue(checked(open(SettingsSMSNotificationTweetsActivity.class), R.id.sms_notifications_tweets_switch));
        row(screen, 0).performClick();
        // next_screen is compared with a class's simple name, so the row click must target the SMS
        // one-profile screen.
        assertEquals("SettingsSMSNotificationTweetsForOneProfileActivity", next_screen(screen));
    }

    @Test
    public void sms_for_one_account_chooses_its_notifications() {
        Activity list = through(through(preferences(), R.id.sms_notifications_textView), R.id.tweets_from_people_you_follow_box);
        row(list, 1).performClick();
        Activity screen = follow(list);
        assertEquals("Jordan Lee", text(screen, R.id.textViewTitle));
        assertEquals(0, sent("sms_profile_3"));
        // Index 1 on the SMS per-account spinner maps to Only live video.
        choose(screen, R.id.notification_spinner, 1);
        assertEquals("Only live video", text(screen, R.id.notification_value_textView));
        assertEquals("Only live video", server.settings("sms_profile_3").str("notification_value"));
    }

    @Test
    public void email_notifications_switch_rows_and_drop_downs() {
        Activity screen = through(preferences(), R.id.email_notifications_box);
        assertEquals(0, sent("email_notifications"));
        // The default reported before any change is Weekly.
        assertEquals("Weekly", server.settings("email_notifications").str("updates_about_performance_of_your_tweets_value"));
        // from_twitter_1 is disabled while email notifications are off. It is never tapped, so it
        // must stay off in the store below.
        assertFalse(enabled(screen, R.id.from_twitter_1_box));
        tap(screen, R.id.email_notifications_switch);
        tap(screen, R.id.new_notifications_box);
        tap(screen, R.id.from_twitter_8_box);
        // Index 2 on the top tweets spinner maps to Periodically.
        choose(screen, R.id.top_tweets_and_stories_spinner, 2);
        assertEquals("Periodically", text(screen, R.id.top_tweets_and_stories_value_textView));
        Store.Settings email = server.settings("email_notifications");
        assertTrue(email.on("email_notifications") && email.on("new_notifications") && email.on("from_twitter_8"));
        assertFalse(email.on("from_twitter_1"));
        assertEquals("Periodically", email.str("top_tweets_and_stories_value"));
        server_value_wins(SettingsEmailNotificationsActivity.class, R.id.new_notifications_checkbox, "email_notifications", "new_notifications");
    }

    @Test
    public void accessibility_display_and_languages_hub_opens_its_screens() {
        Activity hub = through(open(SettingsActivity.class), R.id.accessibility_display_and_language_box);
        opens(hub, R.id.accessibility_box, SettingsAccessibilityActivity.class);
        opens(hub, R.id.display_box, SettingsDisplayAndSoundActivity.class);
        opens(hub, R.id.languages_box, SettingsLanguagesActivity.class);
        opens(hub, R.id.data_usage_box, SettingsDataUsageActivity.class);
    }

    @Test
    public void accessibility_ticks_and_video_autoplay() {
        Activity screen = display(R.id.accessibility_box);
        assertEquals(0, sent("accessibility"));
        tap(screen, R.id.screen_reader_hashtag_box);
        tap(screen, R.id.reduce_motion_box);
        choose(screen, R.id.video_autoplay_spinner, 1);
        // Index 1 on the autoplay spinner maps to Wi-Fi only.
        assertEquals("Wi-Fi only", text(screen, R.id.video_autoplay_value_textView));
        Store.Settings accessibility = server.settings("accessibility");
        assertTrue(accessibility.on("pronounce_as_hashtag") && accessibility.on("reduce_motion"));
        assertEquals("Wi-Fi only", accessibility.str("video_autoplay_value"));
        // The autoplay value is also changed on the server before reopening, so the reopened
        // screen must take both its checkbox and its spinner label from the server.
        accessibility.set("video_autoplay_value", "Never");
        assertEquals("Never", text(server_value_wins(SettingsAccessibilityActivity.class, R.id.reduce_motion_checkbox, "accessibility", "reduce_motion"),
                R.id.video_autoplay_value_textView));
    }

    @Test
    public void display_and_sound_ticks_and_dark_mode_subtitle() {
        Activity screen = display(R.id.display_box);
        // The subtitle follows the dark mode checkbox: it starts as Off and reads On after the
        // dark mode row is tapped in the loop.
        assertEquals("Off", text(screen, R.id.dark_mode_subtitle_textView));
        for (int box : new int[]{R.id.media_previews_box, R.id.dark_mode_box, R.id.emoji_box, R.id.sound_effects_box, R.id.use_in_app_browser_box}) tap(screen, box);
        assertEquals("On", text(screen, R.id.dark_mode_subtitle_textView));
        for (String name : new String[]{"media_previews", "dark_mode", "emoji", "sound_effects", "use_in_app_browser"}) assertTrue(server.settings("display_and_sound").on(name));
        // Reopening through the hub shows the saved tick, before the server value is switched off.
        assertTrue(checked(display(R.id.display_box), R.id.dark_mode_checkbox));
        // Once the server holds 0 for dark_mode, the reopened screen shows Off again in the
        // subtitle as well as in the checkbox.
        assertEquals("Off", text(server_value_wins(SettingsDisplayAndSoundActivity.class, R.id.dark_mode_checkbox, "display_and_sound", "dark_mode"),
                R.id.dark_mode_subtitle_textView));
    }

    @Test
    public void languages_hub_opens_recommendations() {
        opens(display(R.id.languages_box), R.id.recommendation_box, LanguageRecommendationActivity.class);
    }

    @Test
    public void recommendation_languages_are_sent_in_list_order() {
        Activity screen = through(display(R.id.languages_box), R.id.recommendation_box);
        // Ticks are made in the order other, German, English, and English is ticked through its
        // checkbox rather than its container. The stored string is english,german,other, which is
        // list order, not tap order.
        tap(screen, R.id.other_language_container);
        tap(screen, R.id.german_language_container);
        tap(screen, R.id.english_language_checkBox);
        // Nothing is sent until Done is tapped, and Done also finishes the screen.
        tap(screen, R.id.done_button_textView);
        assertEquals("english,german,other", server.settings("languages").str("language"));
        assertTrue(screen.isFinishing());

        screen = open(LanguageRecommendationActivity.class);
        assertTrue(checked(screen, R.id.german_language_checkBox));
        // All three languages were ticked, so tapping each container unticks them all. Done then
        // stores an empty value.
        for (int box : new int[]{R.id.other_language_container, R.id.german_language_container, R.id.english_language_container}) tap(screen, box);
        tap(screen, R.id.done_button_textView);
        assertEquals("", server.settings("languages").str("language"));
    }

    @Test
    public void data_usage_saver_greys_rows_and_sync_interval() {
        Activity screen = display(R.id.data_usage_box);
        // The defaults read below, such as 15 minutes, come from the server while nothing has been
        // sent yet.
        assertEquals(0, sent("data_usage"));
        assertEquals("15 minutes", server.settings("data_usage").str("sync_interval_value"));
        tap(screen, R.id.data_saver_box);
        // With data saver on, the sync checkbox is disabled, and a tap on its row leaves it
        // unticked.
        assertFalse(enabled(screen, R.id.sync_data_checkbox));
        tap(screen, R.id.sync_data_box);
        assertFalse(checked(screen, R.id.sync_data_checkbox));
        // Data saver is turned back off first, so the sync tap that follows does tick the
        // checkbox.
        tap(screen, R.id.data_saver_box);
        tap(screen, R.id.sync_data_box);
        // Index 5 on the sync interval spinner maps to Daily, and index 1 on the video spinner
        // maps to Wi-Fi only.
        choose(screen, R.id.sync_interval_spinner, 5);
        choose(screen, R.id.high_quality_video_spinner, 1);
        assertEquals("Daily", text(screen, R.id.sync_interval_value_textView));
        Store.Settings usage = server.settings("data_usage");
        assertTrue(usage.on("sync_data"));
        // data_saver is tapped twice, so it ends off in the store.
        assertFalse(usage.on("data_saver"));
        assertEquals("Daily", usage.str("sync_interval_value"));
        assertEquals("Wi-Fi only", usage.str("high_quality_video_value"));
        server_value_wins(SettingsDataUsageActivity.class, R.id.sync_data_checkbox, "data_usage", "sync_data");
    }

    private static DialogFragment dialog(Activity screen) {
        // Takes the first fragment of the support FragmentManager and casts it to DialogFragment,
        // so the dialog must be the only one showing. With no fragment, get(0) throws
        // IndexOutOfBoundsException.
        return (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
    }

    private static EditText dialog_field(Activity screen, int id) {
        // requireView throws an IllegalStateException when the dialog has no view yet. Because of
        // this, the row must have been tapped first.
        return dialog(screen).requireView().findViewById(id);
    }

    /**
     * Taps the row that opens the dialog, fills the field, and presses the dialog's OK view. idle
     * then lets the save and the subtitle update finish.
     */
    private static void enter(Activity screen, int box, int field, String value) {
        tap(screen, box);
        dialog_field(screen, field).setText(value);
        dialog(screen).requireView().findViewById(R.id.ok_textView).performClick();
        idle();
    }

    @Test
    public void proxy_host_and_port_are_set_through_their_dialogs() {
        Activity screen = through(open(SettingsActivity.class), R.id.proxy_box);
        // The subtitle shows a prompt while no host is set.
        assertEquals("Configure your proxy's hostname", text(screen, R.id.proxy_host_subtitle_textView));
        tap(screen, R.id.proxy_host_box);
        // While the HTTP proxy is disabled, tapping the host row shows no dialog at all.
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager().getFragments().isEmpty());

        tap(screen, R.id.enable_http_proxy_box);
        enter(screen, R.id.proxy_host_box, R.id.proxy_host_editText, "proxy.example.net");
        enter(screen, R.id.proxy_port_box, R.id.proxy_port_editText, "3128");
        assertEquals("proxy.example.net", text(screen, R.id.proxy_host_subtitle_textView));
        assertEquals("3128", text(screen, R.id.proxy_port_subtitle_textView));
        Store.Settings proxy = server.settings("proxy");
        assertTrue(proxy.on("enable_http_proxy"));
        assertEquals("proxy.example.net", proxy.str("proxy_host"));
        assertEquals("3128", proxy.str("proxy_port"));

        // reopened, the dialogs start from the saved values; an empty port brings the prompt back
        screen = open(SettingsProxyActivity.class);
        assertEquals("3128", text(screen, R.id.proxy_port_subtitle_textView));
        tap(screen, R.id.proxy_host_box);
        assertEquals("proxy.example.net", dialog_field(screen, R.id.proxy_host_editText).getText().toString());
        // dismiss commits its removal later, so idle runs the removal. Otherwise dialog() inside
        // the next enter would still return the host dialog at index 0.
        dialog(screen).dismiss();
        idle();
        // An empty port brings back the prompt subtitle. It does not reach the server, which keeps
        // 3128.
        enter(screen, R.id.proxy_port_box, R.id.proxy_port_editText, "");
        assertEquals("Configure your proxy's port number.", text(screen, R.id.proxy_port_subtitle_textView));
        assertEquals("3128", server.settings("proxy").str("proxy_port"));
    }

    @Test
    public void about_shows_the_version_and_every_link_is_in_progress() {
        Activity screen = through(open(SettingsActivity.class), R.id.additional_resources_box);
        // The version text is checked once; each link below must produce the in progress toast.
        assertEquals("Version 1.0", text(screen, R.id.current_app_version_textView));
        for (int link : new int[]{R.id.ads_info_textView, R.id.cookie_use_textView, R.id.privacy_policy_textView, R.id.terms_of_service_textView,
                R.id.legal_notice_textView, R.id.about_textView, R.id.advertising_textView, R.id.blog_textView, R.id.brand_resources_textView,
                R.id.career_textView, R.id.developers_textView, R.id.directory_textView}) {
            // ShadowToast.reset clears the toasts recorded so far, so each link must raise its own
            // toast rather than pass on the previous one.
            ShadowToast.reset();
            tap(screen, link);
            assertEquals("in progress", toast());
        }
    }

    @Test
    public void sms_screen_takes_the_server_values_over_saved_ones() {
        Activity screen = through(preferences(), R.id.sms_notifications_textView);
        // The switch is turned on locally, and then the server is set back to 0.
        tap(screen, R.id.sms_notifications_switch);
        server.settings("sms_notifications").set("sms_notifications", "0");
        assertFalse(checked(open(SettingsSmsNotificationActivity.class), R.id.sms_notifications_switch));
    }

    @Test
    public void an_unreachable_server_gives_a_toast_and_the_screens_still_work() {
        // The server is taken down before any screen opens, so the first load itself fails.
        server_down();
        Activity screen = open(SettingsPushNotificationsActivity.class);
        assertEquals("Can't connect to server", toast());
        tap(screen, R.id.push_notifications_switch);
        // The failed load still leaves the switch working, and it still enables the rows.
        assertTrue(enabled(screen, R.id.photo_tags_box));

        ShadowToast.reset();
        screen = open(LanguageRecommendationActivity.class);
        tap(screen, R.id.english_language_container);
        tap(screen, R.id.done_button_textView);
        assertEquals("Can't connect to server", toast());
        // Done finishes the screen even though the send failed.
        assertTrue(screen.isFinishing());
        // The tick survives reopening even though the server never received it.
        assertTrue(checked(open(LanguageRecommendationActivity.class), R.id.english_language_checkBox));
    }
}
