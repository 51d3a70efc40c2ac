/*
 * Robolectric tests that drive the privacy and safety settings screens, and a few screens reached
 * from them, against a per-test TestServer. Each test reaches a screen with the static Screens
 * helpers (open, through, tap, opens). It then checks three things: the on-screen switch or
 * checkbox, the value the server holds for a settings group and name, and the boolean saved in
 * shared preferences. Most switch tests go through turns_on. It asserts the switch starts off,
 * taps it on, confirms the server holds it, then sets the server back to "0" and reopens the
 * screen to show that the server value is read on load. server_down makes the server unreachable,
 * so a test can check the toast and the locally saved fallback.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndSafetyTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own TestServer
     * and its state does not leak between tests.
     */
    @Rule public TestServer server = new TestServer();

    // S → Privacy and safety → the row
    private static Activity privacy(int box) {
        // through is applied twice: the inner call moves from Settings to the privacy hub, and the
        // outer call taps the given row on the hub and returns the screen it opened.
        return through(through(open(SettingsActivity.class), R.id.privacy_and_safety_box), box);
    }

    private static boolean pref(String name) {
        // The default is false, so an absent key reads as off; an assertTrue on pref therefore
        // proves the screen wrote the key.
        return prefs().getBoolean(name, false);
    }

    private boolean held(String group, String name) {
        // Reads the server's view of one setting, where group is the settings section such as
        // "spaces" and name is the switch key within it.
        return server.settings(group).on(name);
    }

    // taps the row: its switch or checkbox turns on and the stand-in holds it; once the stand-in
    // holds it off again, the reopened screen shows the server's value over the saved one
    private void turns_on(Activity activity, int row, int view, String group, String name) {
        // Precondition: the fixture must start the switch off; a switch that starts on fails here
        // before anything is tapped.
        assertFalse(checked(activity, view));
        tap(activity, row);
        assertTrue(checked(activity, view));
        assertTrue(held(group, name));
        // Only the server value changes here; the saved preference stays on, so the reopened
        // screen below shows off only if it takes the server value over the saved one.
        server.settings(group).set(name, "0");
        // open(activity.getClass()) starts a fresh instance of the same screen, so the check sees
        // what is loaded on create rather than the state of the tapped screen.
        assertFalse(checked(open(activity.getClass()), view));
    }

    @Test
    public void privacy_hub_opens_each_settings_screen() {
        // The hub is kept and reused, so each opens call below taps one row on the same hub and
        // checks which activity it started.
        Activity hub = through(open(SettingsActivity.class), R.id.privacy_and_safety_box);
        opens(hub, R.id.audience_and_tagging_box, SettingsAudienceAndTaggingActivity.class);
        opens(hub, R.id.your_tweets_box, SettingsYourTweetsActivity.class);
        opens(hub, R.id.content_you_see_box, SettingsContentYouSeeActivity.class);
        opens(hub, R.id.mute_and_block_box, SettingsMuteAndBlockActivity.class);
        opens(hub, R.id.direct_messages_box, DirectMessagesSettingsActivity.class);
        opens(hub, R.id.spaces_box, SettingsSpacesActivity.class);
        opens(hub, R.id.discoverability_and_contacts_box, SettingsDiscoverabilityAndContactsActivity.class);
        opens(hub, R.id.ads_preferences_box, SettingsAdsPreferencesActivity.class);
        opens(hub, R.id.off_socialize_activity_box, SettingsOffSocializeActivity.class);
        opens(hub, R.id.data_sharing_with_business_partners_box, SettingsBusinessPartnersActivity.class);
        opens(hub, R.id.location_information_box, SettingsLocationInformationActivity.class);
        // After the eleven opens checks, these three text links are tapped, and next_screen must
        // then report nothing, so none of these links may start a screen.
        tap(hub, R.id.privacy_center_textView);
        tap(hub, R.id.privacy_policy_textView);
        tap(hub, R.id.contact_us_textView);
        assertNull(next_screen(hub));
    }

    @Test
    public void your_tweets_row_marks_media_as_sensitive() {
        Activity screen = privacy(R.id.your_tweets_box);
        turns_on(screen, R.id.protect_your_tweets_box, R.id.mark_media_you_tweet_as_sensitive_switch, "your_tweets", "mark_media_you_tweet_as_sensitive");
        // Besides reaching the server, the switch is saved locally under the key pattern
        // settings_<group>__<name>_switch.
        assertTrue(pref("settings_your_tweets__mark_media_you_tweet_as_sensitive_switch"));
    }

    @Test
    public void audience_protects_tweets_and_picks_photo_tagging() {
        Activity screen = privacy(R.id.audience_and_tagging_box);
        // The fixture's photo tagging value before any change.
        assertEquals("Anyone can tag you", text(screen, R.id.photo_tagging_value_textView));
        turns_on(screen, R.id.protect_your_tweets_box, R.id.protect_your_tweets_switch, "audience_and_tagging", "protect_your_tweets");

        tap(screen, R.id.photo_tagging_box);
        AlertDialog dialog = photo_tagging_dialog(screen);
        // The negative button cancels the dialog, so the shown value must stay at the fixture
        // value.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Anyone can tag you", text(screen, R.id.photo_tagging_value_textView));

        tap(screen, R.id.photo_tagging_box);
        dialog = photo_tagging_dialog(screen);
        // Position 1 is the second list item; picking it both closes the dialog and applies the
        // choice without a separate confirm button.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Only people you follow can tag you", text(screen, R.id.photo_tagging_value_textView));
        // The same text is checked in three places: on the current screen, in the store for
        // account 1, and on a newly opened screen, so the value must persist on the server and be
        // read back on load.
        assertEquals("Only people you follow can tag you", server.store().settings(1, "audience_and_tagging").str("photo_tagging_value"));
        assertEquals("Only people you follow can tag you", text(privacy(R.id.audience_and_tagging_box), R.id.photo_tagging_value_textView));
    }

    private static AlertDialog photo_tagging_dialog(Activity screen) {
        // The dialog fragment is found by the tag "photo_tagging_box"; if no fragment has that
        // tag, or it is not a DialogFragment around an AlertDialog, the cast or getDialog call
        // throws and the test fails.
        return (AlertDialog) ((DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("photo_tagging_box")).getDialog();
    }

    @Test
    public void content_you_see_shows_sensitive_media_and_links() {
        Activity screen = privacy(R.id.content_you_see_box);
        turns_on(screen, R.id.protect_your_tweets_box, R.id.display_media_that_may_contain_sensitive_content_switch, "content_you_see",
                "display_media_that_may_contain_sensitive_content");
        opens(screen, R.id.topics_textView, TopicsActivity.class);
        opens(screen, R.id.explore_settings_textView, ExploreSettingsActivity.class);
        opens(screen, R.id.search_settings_textView, SearchSettingsActivity.class);
    }

    @Test
    public void content_preferences_hub_opens_its_screens() {
        // Opened directly by class rather than through the settings hub.
        Activity hub = open(ContentPreferencesActivity.class);
        opens(hub, R.id.explore_settings_textView, ExploreSettingsActivity.class);
        opens(hub, R.id.search_settings_textView, SearchSettingsActivity.class);
        opens(hub, R.id.recommendations_layout_box, LanguageRecommendationActivity.class);
        opens(hub, R.id.blocked_accounts_textView, BlockedAccountsActivity.class);
        opens(hub, R.id.muted_accounts_textView, MutedAccountsActivity.class);
    }

    @Test
    public void mute_and_block_hub_opens_its_screens() {
        Activity hub = privacy(R.id.mute_and_block_box);
        opens(hub, R.id.blocked_accounts_textView, BlockedAccountsActivity.class);
        opens(hub, R.id.muted_accounts_textView, MutedAccountsActivity.class);
        opens(hub, R.id.muted_words_textView, MutedWordsActivity.class);
        opens(hub, R.id.muted_notifications_textView, SettingsMutedNotificationsActivity.class);
    }

    @Test
    public void discoverability_sends_all_three_switches() {
        Activity screen = privacy(R.id.discoverability_and_contacts_box);
        // Each turns_on call leaves its own switch at "0" on the server, but the original screen
        // still shows that switch on.
        turns_on(screen, R.id.let_other_people_find_you_by_email_box, R.id.let_other_people_find_you_by_email_switch, "discoverability", "let_other_people_find_you_by_email");
        turns_on(screen, R.id.let_other_find_you_by_your_phone_box, R.id.let_other_find_you_by_your_phone_switch, "discoverability", "let_other_find_you_by_your_phone");
        turns_on(screen, R.id.sync_address_book_contacts_box, R.id.sync_address_book_contacts_switch, "discoverability", "sync_address_book_contacts");
        // The email value was set to "0" by the first turns_on; it is on again only because the
        // later taps on this screen send all three switches together, including the email switch
        // still shown on.
        assertTrue(held("discoverability", "let_other_people_find_you_by_email"));
    }

    @Test
    public void remove_all_contacts_empties_them_and_closes() {
        Activity screen = privacy(R.id.discoverability_and_contacts_box);
        // The fixture gives account 1 two contacts, so the later 0 proves the tap removed both.
        assertEquals(2, server.store().account(1).getAsJsonArray("contacts").size());
        tap(screen, R.id.remove_all_contacts_box);
        assertEquals("all contacts removed", toast());
        assertEquals(0, server.store().account(1).getAsJsonArray("contacts").size());
        // After removing the contacts the screen finishes itself instead of staying open.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void location_information_personalizes_by_places_and_precise_location() {
        Activity screen = privacy(R.id.location_information_box);
        turns_on(screen, R.id.personalize_based_on_places_you_have_been_box, R.id.personalize_based_on_places_you_have_been_switch,
                "location_information", "personalize_based_on_places_you_have_been");
        turns_on(screen, R.id.personalize_based_on_precise_location_box, R.id.personalize_based_on_precise_location_switch,
                "location_information", "personalize_based_on_precise_location");
        opens(screen, R.id.explore_settings_textView, ExploreSettingsActivity.class);
    }

    @Test
    public void ads_preferences_personalize_ads() {
        turns_on(privacy(R.id.ads_preferences_box), R.id.personalized_ads_box, R.id.personalized_ads_switch, "ads_preferences", "personalized_ads");
        assertTrue(pref("settings_ads_preferences__personalized_ads_switch"));
    }

    @Test
    public void off_socialize_allows_tracking_and_inferred_identity() {
        Activity screen = privacy(R.id.off_socialize_activity_box);
        turns_on(screen, R.id.allow_tracking_box, R.id.allow_tracking_switch, "off_socialize", "allow_tracking");
        turns_on(screen, R.id.personalize_based_on_inferred_identity_box, R.id.personalize_based_on_inferred_identity_switch,
                "off_socialize", "personalize_based_on_inferred_identity");
    }

    @Test
    public void business_partners_row_shares_information() {
        turns_on(privacy(R.id.data_sharing_with_business_partners_box), R.id.allow_information_sharing_with_business_partners_box,
                R.id.share_information_with_business_partners_switch, "business_partners", "share_information_with_business_partners");
    }

    @Test
    public void spaces_switch_is_saved_and_the_server_value_wins_on_reopen() {
        Activity screen = privacy(R.id.spaces_box);
        turns_on(screen, R.id.let_followers_see_which_spaces_you_are_listening_to_box, R.id.let_followers_see_which_spaces_you_are_listening_to_switch,
                "spaces", "let_followers_see_which_spaces_you_are_listening_to");
        // Writes the value straight into the store for account 1, then reopens through the
        // settings path rather than by class, so the reopened switch must follow that stored
        // value.
        server.store().settings(1, "spaces").set("let_followers_see_which_spaces_you_are_listening_to", "0");
        assertFalse(checked(privacy(R.id.spaces_box), R.id.let_followers_see_which_spaces_you_are_listening_to_switch));
    }

    @Test
    public void filters_quality_filter_and_links() {
        // Filters is reached through the notifications section, not the privacy hub.
        Activity screen = through(through(open(SettingsActivity.class), R.id.notifications_box), R.id.filters_box);
        // turns_on works for a checkbox as well as a switch, because checked reads the checked
        // state of either view.
        turns_on(screen, R.id.quality_filter_box, R.id.quality_filter_checkbox, "filters", "quality_filter");
        opens(screen, R.id.muted_notifications_textView, SettingsMutedNotificationsActivity.class);
        opens(screen, R.id.muted_words_textView, MutedWordsActivity.class);
    }

    @Test
    public void muted_notifications_ticks_each_kind_of_account() {
        Activity screen = through(privacy(R.id.mute_and_block_box), R.id.muted_notifications_textView);
        // Each pair holds a row to tap and the checkbox it toggles, and it lines up by index with
        // the server key in names; both arrays hold six entries.
        int[][] rows = {{R.id.you_do_not_follow_box, R.id.you_do_not_follow_checkbox}, {R.id.who_do_not_follow_you_box, R.id.who_do_not_follow_you_checkbox},
                {R.id.with_a_new_account_box, R.id.with_a_new_account_checkbox}, {R.id.who_have_a_default_profile_photo_box, R.id.who_have_a_default_profile_photo_checkbox},
                {R.id.who_have_not_confirmed_their_email_box, R.id.who_have_not_confirmed_their_email_checkbox},
                {R.id.who_have_not_confirmed_their_phone_number_box, R.id.who_have_not_confirmed_their_phone_number_checkbox}};
        String[] names = {"you_do_not_follow", "who_do_not_follow_you", "with_a_new_account", "who_have_a_default_profile_photo",
                "who_have_not_confirmed_their_email", "who_have_not_confirmed_their_phone_number"};
        // The same screen is tapped in every pass; each turns_on opens its own fresh copy only for
        // its final check.
        for (int i = 0; i < rows.length; i++) turns_on(screen, rows[i][0], rows[i][1], "muted_notifications", names[i]);
    }

    @Test
    public void an_unreachable_server_gives_a_toast_and_the_saved_choice_stands_in() {
        // The server is made unreachable before the screen opens, so the initial load fails and
        // shows the toast.
        server_down();
        Activity screen = open(SettingsYourTweetsActivity.class);
        assertEquals("Can't connect to server", toast());
        // With the server down the tap can still save the choice locally, but the server does not
        // get it.
        tap(screen, R.id.protect_your_tweets_box);
        assertTrue(pref("settings_your_tweets__mark_media_you_tweet_as_sensitive_switch"));
        assertFalse(held("your_tweets", "mark_media_you_tweet_as_sensitive"));
        // On reopen the load fails again, so the screen shows the locally saved choice, which is
        // on.
        assertTrue(checked(open(SettingsYourTweetsActivity.class), R.id.mark_media_you_tweet_as_sensitive_switch));
    }
}
