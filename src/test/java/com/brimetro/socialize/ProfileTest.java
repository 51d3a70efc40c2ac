/*
 * Robolectric tests for profile screens and for the people lists (followers, following,
 * suggestions, blocked, muted, muted words), run against a fixture in TestServer where account 1
 * is the signed-in user. Helpers read the shown texts of a RecyclerView's child rows and tap a row
 * by its tag name. profile opens MyProfileActivity for a given user id, and has checks whether an
 * id sits in one of an account's id lists in the store. Tests check shown views, the intents that
 * are started, toasts and store changes. server_down covers the failure paths.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.bottomfragments.GetNotificationFromProfileBottomFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Profiles and the people lists. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule public TestServer server = new TestServer();

    /**
     * Only rows attached as child views are read (getChildCount), not the adapter's full item
     * count, so rows that were never laid out are left out.
     */
    private static List<String> rows(Activity activity, int list, int text_id) {
        return rows_of(activity.findViewById(list), text_id);
    }

    private static List<String> rows_of(RecyclerView recycler_view, int text_id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler_view.getChildCount(); i++) {
            // Every child row must hold a TextView with text_id; a row without one makes
            // findViewById return null and the test fails with a NullPointerException.
            texts.add(((TextView) recycler_view.getChildAt(i).findViewById(text_id)).getText().toString());
        }
        return texts;
    }

    private static void tap_row(Activity activity, int list, String tag) {
        RecyclerView recycler_view = activity.findViewById(list);
        // indexOf returns -1 when no row shows the tag, getChildAt(-1) returns null, and
        // performClick then throws, so the tag must be one of the shown rows.
        recycler_view.getChildAt(rows(activity, list, R.id.account_tag_name_textView).indexOf(tag)).performClick();
        idle();
    }

    private static MyProfileActivity profile(int id) {
        // The user id travels in the "current_chosen_user_id" extra; in this fixture id 1 opens
        // the signed-in user's own profile and id 2 opens Alex Morgan's.
        return open(MyProfileActivity.class, new Intent().putExtra("current_chosen_user_id", id));
    }

    private boolean has(int account, String field, int id) {
        // Membership check over the ids that Store takes from the given field of the account's
        // stored record, such as "following", "muted" or "blocked".
        return Store.has(Store.ids(server.store().account(account), field), id);
    }

    @Test
    public void own_profile_from_the_drawer() {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.drawer_profile_box);
        Activity profile = follow(main);
        assertEquals("Sam Taylor", text(profile, R.id.profile_name_textView));
        assertEquals("@SamTaylor", text(profile, R.id.profile_tag_name_textView));
        assertEquals("March 5, 1995", text(profile, R.id.born_in_textView));
        // The counts 3 and 2 match account 1's fixture followers and following, which the lists
        // test below spells out by name.
        assertEquals("3", text(profile, R.id.followers_in_drawer_textView));
        assertEquals("2", text(profile, R.id.following_in_drawer_textView));
        // Your own profile shows the edit button and hides the follow button; another account's
        // profile does the opposite.
        assertTrue(shown(profile, R.id.edit_profile_textView));
        assertFalse(shown(profile, R.id.follow_profile_textView));
        TabLayout tabs = profile.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Tweets & replies", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void another_profile_from_a_follower_row() {
        Activity followers = open(ProfileFollowersActivity.class);
        tap_row(followers, R.id.followers_recyclerview, "@alexmorgan888");
        // peekNextStartedActivity leaves the intent in the queue, so follow below can still start
        // the same profile.
        assertEquals(2, shadowOf(followers).peekNextStartedActivity().getIntExtra("current_chosen_user_id", 0));
        Activity profile = follow(followers);
        assertEquals("Alex Morgan", text(profile, R.id.profile_name_textView));
        assertTrue(shown(profile, R.id.follow_profile_textView));
        assertFalse(shown(profile, R.id.edit_profile_textView));
        // The first fragment is taken to be the tweets page, whose root view is the RecyclerView
        // of tweets.
        Fragment tweets_page = ((FragmentActivity) profile).getSupportFragmentManager().getFragments().get(0);
        assertEquals(List.of("Morning run done. Who joins tomorrow?"), rows_of((RecyclerView) tweets_page.getView(), R.id.tweet_content_textView));
        tap(profile, R.id.my_profile_settings_imageView);
        // The menu on another account's profile shows these four cards and hides share.
        for (int card : new int[]{R.id.cardview_lists_they_are_on, R.id.cardview_mute, R.id.cardview_block, R.id.cardview_report}) {
            assertTrue(shown(profile, card));
        }
        assertFalse(shown(profile, R.id.cardview_share));
    }

    @Test
    public void follow_a_suggested_account_then_unfollow() {
        Activity connect = through(open(ProfileFollowingActivity.class), R.id.follow_other_profile_imageView);
        tap_row(connect, R.id.suggested_contacts_for_you_recyclerview, "@caseykim");
        Activity profile = follow(connect);
        tap(profile, R.id.follow_profile_textView);
        assertTrue(shown(profile, R.id.following_profile_textView));
        // Account 4 is the tapped @caseykim; following and then unfollowing adds the id to account
        // 1's list and removes it again.
        assertTrue(has(1, "following", 4));
        tap(profile, R.id.following_profile_textView);
        assertTrue(shown(profile, R.id.follow_profile_textView));
        assertFalse(has(1, "following", 4));
    }

    @Test
    public void bell_choice_for_an_account() {
        MyProfileActivity profile = profile(2);
        tap(profile, R.id.notification_bell_imageView);
        // The bell opens a bottom sheet fragment, found here by type; get throws if none was
        // added.
        Fragment sheet = profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GetNotificationFromProfileBottomFragment).findFirst().get();
        assertEquals("You will not get notifications from @alexmorgan888", ((TextView) sheet.getView().findViewById(R.id.off_subtitle_textView)).getText().toString());
        sheet.getView().findViewById(R.id.only_live_video_box).performClick();
        idle();
        ImageView bell = profile.findViewById(R.id.notification_bell_imageView);
        // The bell's image must be made from the checked bell resource once a notification choice
        // is picked.
        assertEquals(R.drawable.profile_notification_bell_checked, shadowOf(bell.getDrawable()).getCreatedFromResId());
        // The choice is stored in "profile_notifications" under the account id as its key, here
        // "2".
        assertEquals("only_live_video", server.settings("profile_notifications").str("2"));
    }

    @Test
    public void mute_then_unmute_from_the_profile() {
        MyProfileActivity profile = profile(2);
        tap(profile, R.id.my_profile_settings_imageView);
        tap(profile, R.id.cardview_mute);
        assertEquals("account muted", toast());
        assertTrue(has(1, "muted", 2));
        tap(profile, R.id.cardview_unmute);
        assertEquals("account unmuted", toast());
        assertFalse(has(1, "muted", 2));
    }

    @Test
    public void block_from_the_profile() {
        MyProfileActivity profile = profile(2);
        tap(profile, R.id.my_profile_settings_imageView);
        tap(profile, R.id.cardview_block);
        assertEquals("account blocked", toast());
        assertTrue(has(1, "blocked", 2));
        // Blocking an account also closes its profile.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void share_the_profile_link() {
        MyProfileActivity profile = profile(1);
        tap(profile, R.id.my_profile_settings_imageView);
        tap(profile, R.id.share_textView);
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action starts a chooser, and the link sits in the wrapped intent's EXTRA_TEXT.
        assertEquals("http://share.example/profile/1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(shown(profile, R.id.cardview_box));
    }

    @Test
    public void options_menu_opens_each_screen() {
        MyProfileActivity own = profile(1);
        int[] taps = {R.id.drafts_textView, R.id.list_you_are_on_textView, R.id.view_moments_textView, R.id.qr_code_textView};
        String[] screens = {"DraftsActivity", "ListYouAreOnActivity", "MomentsActivity", "ScanQRActivity"};
        // The menu is opened again in each pass because picking an item hides it; each item must
        // then start the screen named at the same index.
        for (int i = 0; i < taps.length; i++) {
            tap(own, R.id.my_profile_settings_imageView);
            assertTrue(shown(own, taps[i]));
            tap(own, taps[i]);
            assertEquals(screens[i], next_screen(own));
            assertFalse(shown(own, R.id.cardview_box));
        }
        // The settings box opens the menu as well as the image does; view topics only shows a
        // toast, and tapping the container closes the menu.
        tap(own, R.id.my_profile_settings_box);
        tap(own, R.id.cardview_view_topics);
        assertEquals("in progress", toast());
        tap(own, R.id.container);
        assertFalse(shown(own, R.id.cardview_box));

        MyProfileActivity other = profile(2);
        tap(other, R.id.my_profile_settings_imageView);
        tap(other, R.id.cardview_lists_they_are_on);
        // On another account's profile the lists card passes that account's tag and id to the next
        // screen, and report passes its tag.
        Intent lists = shadowOf(other).getNextStartedActivity();
        assertEquals("@alexmorgan888", lists.getStringExtra("target_user_tag_name"));
        assertEquals(2, lists.getIntExtra("target_user_id", 0));
        tap(other, R.id.cardview_report);
        assertEquals("@alexmorgan888", shadowOf(other).getNextStartedActivity().getStringExtra("account_tag_name"));
    }

    @Test
    public void profile_and_row_taps_when_the_server_cannot_be_reached() {
        Activity followers = open(ProfileFollowersActivity.class);
        // The server goes down after the followers list has loaded, so the row is there but
        // opening it fails.
        server_down();
        tap_row(followers, R.id.followers_recyclerview, "@alexmorgan888");
        assertEquals("Can't connect to server", toast());
        // The failed row tap must not start the profile screen.
        assertNull(next_screen(followers));
        MyProfileActivity profile = profile(2);
        assertEquals("Can't connect to server", toast());
        // The profile opens but stays blank when its load fails.
        assertEquals("", text(profile, R.id.profile_name_textView));
        tap(profile, R.id.follow_profile_textView);
        // Follow stays shown because the failed follow request does not change the button.
        assertTrue(shown(profile, R.id.follow_profile_textView));
        assertEquals("Can't connect to server", toast());
    }

    @Test
    public void followers_following_and_suggestions_from_the_profile() {
        MyProfileActivity own = profile(1);
        tap(own, R.id.followers_text_textView);
        Activity followers = follow(own);
        // Names come in the fixture's order: three followers and two followed accounts for account
        // 1.
        assertEquals(List.of("Alex Morgan", "Jordan Lee", "Riley Park"), rows(followers, R.id.followers_recyclerview, R.id.account_name_textView));
        tap(own, R.id.following_text_textView);
        Activity following = follow(own);
        assertEquals(List.of("Alex Morgan", "Jordan Lee"), rows(following, R.id.following_recyclerview, R.id.account_name_textView));
        tap(following, R.id.follow_other_profile_imageView);
        Activity connect = follow(following);
        assertEquals(List.of("Casey Kim"), rows(connect, R.id.suggested_contacts_for_you_recyclerview, R.id.account_name_textView));
        // With suggestions loaded, the find-friends box stays hidden.
        assertFalse(shown(connect, R.id.find_friends_box));
    }

    @Test
    public void blocked_muted_accounts_and_muted_words_from_settings() {
        Activity settings = open(SettingsMuteAndBlockActivity.class);
        tap(settings, R.id.blocked_accounts_textView);
        assertEquals(List.of("@rileypark"), rows(follow(settings), R.id.recycler_view_for_blocked_accounts, R.id.account_tag_name_textView));
        tap(settings, R.id.muted_accounts_textView);
        assertEquals(List.of("@jordanlee"), rows(follow(settings), R.id.recycler_view_for_muted_accounts, R.id.account_tag_name_textView));
        tap(settings, R.id.muted_words_textView);
        // Muted word rows show their text in the platform's android.R.id.text1 view, not an app
        // id.
        assertEquals(List.of("spoiler"), rows(follow(settings), R.id.muted_words_recylerview, android.R.id.text1));
    }

    @Test
    public void people_lists_are_empty_when_the_server_cannot_be_reached() {
        server_down();
        // screens and lists pair up by index, six entries each, matching a screen with the list it
        // loads.
        Class<?>[] screens = {ProfileFollowersActivity.class, ProfileFollowingActivity.class, ConnectActivity.class,
                BlockedAccountsActivity.class, MutedAccountsActivity.class, MutedWordsActivity.class};
        int[] lists = {R.id.followers_recyclerview, R.id.following_recyclerview, R.id.suggested_contacts_for_you_recyclerview,
                R.id.recycler_view_for_blocked_accounts, R.id.recycler_view_for_muted_accounts, R.id.muted_words_recylerview};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass narrows the Class<?> entry so it can be passed to open, and throws
            // ClassCastException if an entry is not an AppCompatActivity.
            Activity screen = open(screens[i].asSubclass(AppCompatActivity.class));
            assertEquals("Can't connect to server", toast());
            // Here the adapter count is checked, not the child views, so a list with no rows at
            // all passes and a list with rows fails.
            assertEquals(0, ((RecyclerView) screen.findViewById(lists[i])).getAdapter().getItemCount());
        }
    }
}
