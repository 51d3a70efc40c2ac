/*
 * Robolectric tests drive the main screen and a few screens reached from it against a TestServer
 * rule, checking both the views and what the server's Store ends up holding. The helpers here bind
 * a RecyclerView row at a given position, advance the main looper so the drawer's slide completes,
 * and tap views inside the drawer content. Each test opens an activity with the statically
 * imported Screens helpers, acts through taps and direct calls, then inspects started intents,
 * toasts, shared preferences and stored settings. The @After step puts the process-wide night mode
 * back to follow-system because MainActivity changes it.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brimetro.socialize.bottomfragments.ChooseDarkModeOrNotBottomFragment;
import com.brimetro.socialize.fragments.HomeFragment;
import com.brimetro.socialize.fragments.NotificationsFragment;
import com.brimetro.socialize.fragments.NotificationsHomeFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * A JUnit rule, so it wraps every test method; tests read its store() to check what the
     * screens sent and saved.
     */
    @Rule public TestServer server = new TestServer();

    // MainActivity sets the app-wide night mode; put back the default for the next tests
    @After
    public void reset_night_mode() {
        Screens.close_all();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    // the row as the list binds it
    private static View row(RecyclerView list, int position) {
        // Builds a holder of the position's view type and binds it straight from the adapter
        // rather than reading laid-out children, because these lists are never drawn here; this
        // works for any position below getItemCount, visible or not.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String row_text(RecyclerView list, int position, int id) {
        // Reads one text view of the bound row, for example the tweet text of row 0 in the home
        // list.
        return text(row(list, position), id);
    }

    // lets the drawer's slide finish (views are not drawn here, so its scroll is stepped by hand)
    private static void settle(Activity main) {
        // Ten steps of 100 ms move the looper a full second; calling computeScroll after each step
        // advances the drawer's scroller, which a drawn view would otherwise do in its draw pass.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    private static void drawer_tap(Activity main, int id) {
        // The lookup is limited to the drawer's content box, and idle then runs the work the click
        // posts, such as closing the drawer or starting a screen.
        main.findViewById(R.id.my_drawer_content_box).findViewById(id).performClick();
        idle();
    }

    @Test
    public void switch_between_the_four_pages() {
        MainActivity main = open(MainActivity.class);
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        // The three arrays are indexed by page number 0 to 3: the tap target, the icon view and
        // the icon's selected drawable.
        int[] boxes = {R.id.menu_bottom_1_box, R.id.menu_bottom_2_box, R.id.menu_bottom_3_box, R.id.menu_bottom_4_box};
        int[] icons = {R.id.menu_bottom_1, R.id.menu_bottom_2, R.id.menu_bottom_3, R.id.menu_bottom_4};
        int[] selected = {R.drawable.home_selected, R.drawable.search_icon_selected, R.drawable.notification_selected, R.drawable.message_selected};
        assertEquals(R.drawable.home_selected, drawable(main, R.id.menu_bottom_1));
        // Pages are visited out of order, 2, 1, 3, 0, and each box is tapped twice: the second tap
        // on the page already shown must leave the pager where it is. Ending on page 0 is what
        // makes the search and message icons read as unselected afterwards.
        for (int page : new int[]{2, 1, 3, 0}) {
            tap(main, boxes[page]);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(selected[page], drawable(main, icons[page]));
            tap(main, boxes[page]);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(R.drawable.search_icon_unselected, drawable(main, R.id.menu_bottom_2));
        assertEquals(R.drawable.message_unselected, drawable(main, R.id.menu_bottom_4));
        // With home current, the list is scrolled to row 2; a further tap on the home box must
        // bring it back to its top, row 0.
        RecyclerView home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.recycler_view);
        home.scrollToPosition(2);
        assertEquals(2, first_row(home));
        tap(main, R.id.menu_bottom_1_box);
        assertEquals(0, first_row(home));
    }

    // the first row the list shows when it is laid out 1 px high
    private static int first_row(RecyclerView list) {
        // A viewport 1080 px wide and 1 px high fits a single row, so the first visible position
        // is the row the list is scrolled to: after scrollToPosition(2) it returns 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void read_the_home_page() {
        MainActivity main = open(MainActivity.class);
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The server's data gives three home rows, and because rows are present the empty-feed box
        // stays hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Count me in!", row_text(list, 0, R.id.tweet_content_textView));
        assertFalse(home.findViewById(R.id.empty_home_box).isShown());
        // The compose button must start the tweet editor, and the profile picture must slide the
        // drawer in from the left, which only reads as open after settle.
        home.findViewById(R.id.floatingActionButton).performClick();
        assertEquals("MakeTweetActivity", next_screen(main));
        home.findViewById(R.id.profile_picture_photo_imageView).performClick();
        settle(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void read_notifications() {
        // Account 3 comes off account 1's muted list before the screen loads, so the counts below
        // are taken with it unmuted.
        Store.remove(Store.ids(server.store().account(1), "muted"), 3);
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.menu_bottom_3_box);
        settle(main);
        NotificationsHomeFragment page = fragment(main.getSupportFragmentManager(), NotificationsHomeFragment.class);
        RecyclerView all = fragment(page.getChildFragmentManager(), NotificationsFragment.class).getView().findViewById(R.id.recycler_view);
        // Five rows in the all tab: row 0 uses the reply layout and row 1 the liked-tweet layout,
        // each read through its own ids.
        assertEquals(5, all.getAdapter().getItemCount());
        assertEquals("Jordan Lee", row_text(all, 0, R.id.reply_box_account_name_textView));
        assertEquals("Alex Morgan liked your Tweet", row_text(all, 1, R.id.liked_tweet_box_top_text_textView));
        row(all, 1).findViewById(R.id.liked_tweet_box).performClick();
        // peekNextStartedActivity leaves the intent queued, so next_screen below still sees the
        // same start; the like row passes the liked post's id, 2, as post_id.
        assertEquals(2, shadowOf(main).peekNextStartedActivity().getIntExtra("post_id", -1));
        assertEquals("OneTweetActivity", next_screen(main));
        ((ViewPager2) page.getView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        settle(main);
        // After the inner pager moves to tab 1 without animation, tabs are matched by their mode
        // argument instead of their order in the child fragment manager; the mentions tab must
        // hold exactly one row.
        int mentions = 0;
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if ("mentions".equals(tab.getArguments().getString("mode"))) {
                mentions = ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
            }
        }
        assertEquals(1, mentions);
        tap(main, R.id.menu_bottom_3_box);
    }

    @Test
    public void navigate_from_the_drawer() {
        MainActivity main = open(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // rows and screens are parallel: entry i of one is the view tapped and entry i of the
        // other the activity it must start, so both arrays have to change together.
        int[] rows = {R.id.profile_photo_imageView, R.id.user_name_in_drawer_textView, R.id.user_tag_name_in_drawer_textView,
                R.id.drawer_profile_box, R.id.following_in_drawer_textView, R.id.following_text_textView, R.id.followers_in_drawer_textView,
                R.id.followers_text_textView, R.id.drawer_lists_box, R.id.drawer_topics_box, R.id.drawer_bookmarks_box, R.id.drawer_moments_box,
                R.id.drawer_monetization_box, R.id.drawer_app_ads_box, R.id.drawer_app_for_professional_box, R.id.drawer_settings_and_privacy_box};
        String[] screens = {"MyProfileActivity", "MyProfileActivity", "MyProfileActivity", "MyProfileActivity", "ProfileFollowingActivity",
                "ProfileFollowingActivity", "ProfileFollowersActivity", "ProfileFollowersActivity", "ListsActivity", "TopicsActivity",
                "BookmarksActivity", "MomentsActivity", "MonetizationActivity", "AdsOverviewActivity", "ForProfessionalAgreeTerms", "SettingsActivity"};
        for (int i = 0; i < rows.length; i++) {
            // The drawer is opened again on every pass because each navigating tap closes it, as
            // the assertion below checks.
            main.open_drawer();
            settle(main);
            drawer_tap(main, rows[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("." + screens[i]));
            assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
            // Moments is opened for the signed-in account, id 1.
            if (rows[i] == R.id.drawer_moments_box) assertEquals(1, next.getIntExtra("target_user_id", -1));
        }
        main.open_drawer();
        settle(main);
        // Unlike the rows above, help center starts nothing: it shows the in-progress toast and
        // leaves the drawer open.
        drawer_tap(main, R.id.drawer_help_center_box);
        assertEquals("in progress", toast());
        assertNull(next_screen(main));
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void choose_the_theme() {
        MainActivity main = open(MainActivity.class);
        // In this setup MainActivity starts with night mode off, and the sheet's off button is
        // checked to match.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        drawer_tap(main, R.id.change_brightness_in_drawer_imageView);
        View sheet = fragment(main.getSupportFragmentManager(), ChooseDarkModeOrNotBottomFragment.class).getView();
        assertTrue(((RadioButton) sheet.findViewById(R.id.dark_mode_off_radioButton)).isChecked());
        // Choosing dark mode saves black in account 1's theme settings on the server and finishes
        // the activity; follow returns the relaunched one, which runs in night mode.
        sheet.findViewById(R.id.dark_mode_on_box).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertEquals("black", server.store().settings(1, "theme").str("chosen_theme"));
        MainActivity dark = (MainActivity) follow(main);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // change_theme("system") also lands in local prefs, and the next launch follows the system
        // setting.
        dark.change_theme("system");
        assertEquals("system", prefs().getString("chosen_theme", ""));
        follow(dark);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void without_the_server_the_main_screen_still_works() {
        server_down();
        MainActivity main = open(MainActivity.class);
        // With the server down, opening shows the connection toast and the home list stays empty,
        // so the empty box is shown.
        assertEquals("Can't connect to server", toast());
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        assertTrue(home.findViewById(R.id.empty_home_box).isShown());
        // A theme change that cannot reach the server leaves the local choice reading white (the
        // getString default is also white when nothing is stored), yet the activity still finishes
        // and relaunches MainActivity.
        main.change_theme("pink");
        assertEquals("white", prefs().getString("chosen_theme", "white"));
        assertTrue(main.isFinishing());
        assertEquals("MainActivity", next_screen(main));
    }

    @Test
    public void open_the_qr_code_screen() {
        MainActivity main = open(MainActivity.class);
        // The QR screen shows the bundled image; sharing wraps a text intent in a chooser whose
        // text is the profile link of account 1, and the close icon finishes the screen.
        drawer_tap(main, R.id.qr_code_in_drawer_imageView);
        Activity qr = follow(main);
        assertEquals(R.drawable.qr_code, drawable(qr, R.id.my_qr_image_imageView));
        tap(qr, R.id.share_qr_imageView);
        Intent share = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("http://share.example/profile/1", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tap(qr, R.id.close_icon_imageView);
        assertTrue(qr.isFinishing());
    }

    @Test
    public void open_and_close_the_browser_screen() {
        Activity web = open(WebBrowserActivity.class);
        // Opened with no extras, the browser shows its WebView but has loaded no URL; the back
        // icon finishes it.
        assertTrue(shown(web, R.id.webview));
        assertNull(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(web, R.id.back_image_view);
        assertTrue(web.isFinishing());
    }
}
