/*
 * Drives the report, bookmarks and Moments screens under Robolectric against the stub server that
 * the TestServer rule provides. Each test checks both what the screens show and what the server's
 * Store recorded. Most tests reach the report outcome screen through report_result. That helper
 * walks the profile, its settings card, the reasons list and the third reason, then opens the
 * screen that was started. The last test points the app at an unreachable address partway through,
 * so every later request in that test ends in the connection toast.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Reporting an account, bookmarks and Moments. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndBookmarksTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method.
     */
    @Rule public TestServer server = new TestServer();

    // reports the account from its profile
    private static Activity report_result(int account) {
        // The extra names the account whose profile opens. Tests pass 4 or 3, and for 4 the
        // outcome screen names @caseykim.
        Activity profile = open(MyProfileActivity.class, new Intent().putExtra("current_chosen_user_id", account));
        tap(profile, R.id.my_profile_settings_imageView);
        // through taps the report card and opens the reasons screen the profile started, with that
        // intent's extras.
        Activity reasons = through(profile, R.id.cardview_report);
        // The third option is the one reports_an_account expects to be stored as report_3.
        tap(reasons, R.id.option_3_textView);
        // Returns the screen the reasons list started, which offers mute, block and done.
        return follow(reasons);
    }

    @Test
    public void reports_an_account() {
        Activity result = report_result(4);
        // The report is read back from the server's reports collection rather than the screen, so
        // this checks what was sent. The test never passes tweet_id 2, so it comes from the
        // screens themselves.
        JsonObject report = server.store().collection("reports").get(0).getAsJsonObject();
        assertEquals(2, Store.num(report, "tweet_id"));
        assertEquals(4, Store.num(report, "target_user_id"));
        assertEquals("report_3", Store.str(report, "reason"));
        assertEquals("Mute @caseykim", text(result, R.id.mute_account_textView));
        assertEquals("Block @caseykim", text(result, R.id.block_account_textView));
        assertTrue(text(result, R.id.block_account_subtitle_textView).startsWith("@caseykim will not be able to follow you"));
    }

    @Test
    public void mutes_or_blocks_the_account_just_reported() {
        Activity result = report_result(4);
        tap(result, R.id.mute_textView);
        assertEquals("We have received your report and will process it.", toast());
        assertTrue(result.isFinishing());
        // Account 1 is the account whose bookmarks and lists the tests read. Its muted array shows
        // the reported 4 appended after an existing 3.
        assertEquals("[3,4]", server.store().account(1).getAsJsonArray("muted").toString());

        result = report_result(3);
        tap(result, R.id.block_textView);
        assertTrue(result.isFinishing());
        // Blocking 3 appends it after the existing 5, and the next line checks that the block also
        // dropped 3 from following.
        assertEquals("[5,3]", server.store().account(1).getAsJsonArray("blocked").toString());
        assertFalse(Store.has(server.store().account(1).getAsJsonArray("following"), 3));

        result = report_result(4);
        // Done is expected only to close the screen, and nothing on the server is checked for it.
        tap(result, R.id.done_textView);
        assertTrue(result.isFinishing());
    }

    @Test
    public void views_bookmarks() {
        Activity bookmarks = open(BookmarksActivity.class);
        // rows lays the list out again at a fixed width so its children match the adapter, and two
        // children means two bookmarked posts.
        assertEquals(2, rows(bookmarks, R.id.bookmarks_recyclerview).getChildCount());
        TextView first = rows(bookmarks, R.id.bookmarks_recyclerview).getChildAt(0).findViewById(R.id.account_name_textView);
        assertEquals("Sam Taylor", first.getText().toString());
        TextView second = rows(bookmarks, R.id.bookmarks_recyclerview).getChildAt(1).findViewById(R.id.tweet_content_textView);
        assertEquals("Morning run done. Who joins tomorrow?", second.getText().toString());
    }

    @Test
    public void clears_all_bookmarks() {
        Activity bookmarks = open(BookmarksActivity.class);
        tap(bookmarks, R.id.bookmark_options_imageView);
        assertTrue(shown(bookmarks, R.id.clear_all_bookmarks_textView));
        long now = SystemClock.uptimeMillis();
        // A raw touch at (5, 900) on the container, away from the options card, must dismiss the
        // card. performClick carries no position, so the event is built by hand.
        bookmarks.findViewById(R.id.container).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 900, 0));
        assertFalse(shown(bookmarks, R.id.clear_all_bookmarks_textView));
        tap(bookmarks, R.id.bookmark_options_imageView);
        tap(bookmarks, R.id.clear_all_bookmarks_textView);
        assertFalse(shown(bookmarks, R.id.clear_all_bookmarks_textView));
        // The server count is already 0 before the confirmation sheet's OK is pressed. The
        // clearing therefore happens at the clear-all tap, and OK only empties the list.
        assertEquals(0, bookmarked_by_me());
        sheet(bookmarks).findViewById(R.id.ok_textView).performClick();
        assertEquals(0, rows(bookmarks, R.id.bookmarks_recyclerview).getChildCount());
    }

    /**
     * Counts the posts with ids 0 to 4 whose bookmarks array holds account 1. For example, with
     * two such posts it returns 2 before clearing and 0 after.
     */
    private int bookmarked_by_me() {
        int count = 0;
        for (int id = 0; id < 5; id++) if (Store.has(server.store().post(id).getAsJsonArray("bookmarks"), 1)) count++;
        return count;
    }

    @Test
    public void views_an_accounts_moments() {
        // Account 1's Moments are empty, and a null toast shows that loading them raised no error
        // message.
        Activity moments = open(MomentsActivity.class, new Intent().putExtra("target_user_id", 1));
        assertTrue(shown(moments, R.id.empty_moments_box));
        assertNull(toast());
    }

    @Test
    public void goes_on_when_the_server_cant_be_reached() throws Exception {
        Activity result = report_result(4);
        // server_down sets a system property, so it affects every later request in this test. The
        // report screen was opened first, while the server still answered.
        server_down();
        tap(result, R.id.mute_textView);
        assertEquals("Can't connect to server", toast());
        // A failed mute keeps the screen open instead of finishing it.
        assertFalse(result.isFinishing());
        BookmarksActivity bookmarks = open(BookmarksActivity.class);
        assertEquals("Can't connect to server", toast());
        // With the server down, the clear-all tap adds no fragment, so no confirmation sheet
        // appears.
        tap(bookmarks, R.id.clear_all_bookmarks_textView);
        assertTrue(bookmarks.getSupportFragmentManager().getFragments().isEmpty());
        // Moments is opened without a target_user_id extra, and its load also ends in the
        // connection toast.
        open(MomentsActivity.class);
        assertEquals("Can't connect to server", toast());
    }
}
