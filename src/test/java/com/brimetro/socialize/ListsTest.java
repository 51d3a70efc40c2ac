/*
 * Robolectric tests for the list screens, run against the store behind the TestServer rule. Each
 * test opens an activity, taps views, reads RecyclerView rows through the helpers at the bottom,
 * then checks both the text on screen and the JSON in server.store(). The expectations assume a
 * seeded store: account 1 is Sam Taylor, list 1 is "Running Friends" and is pinned, and list 2 is
 * "Tech News" by Alex Morgan, shown under discover. The helpers call idle before reading rows, so
 * pending adapter updates and layout are done first.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Tests read and change the stub data through server.store(), either before opening a screen
     * to set up a case or after taps to check what a screen sent.
     */
    @Rule public TestServer server = new TestServer();

    @Test
    public void lists_overview_shows_discover_your_and_pinned_lists() {
        ListsActivity lists = open(ListsActivity.class);
        // With the seeded data, discover holds only Tech News, and Running Friends appears both in
        // your lists and in the pinned row, so both "no ..." labels stay hidden.
        assertEquals(Arrays.asList("Tech News"), rows(lists, R.id.discover_new_lists_recyclerview, R.id.list_title_textView));
        assertEquals(Arrays.asList("Alex Morgan"), rows(lists, R.id.discover_new_lists_recyclerview, R.id.list_creator_name_textView));
        assertEquals(Arrays.asList("Running Friends"), rows(lists, R.id.your_list_recyclerview, R.id.list_title_textView));
        assertEquals(Arrays.asList("Running Friends"), rows(lists, R.id.pinned_list_recyclerview, R.id.list_title_textView));
        assertFalse(shown(lists, R.id.no_pinned_list_textView));
        assertFalse(shown(lists, R.id.no_your_list_textView));
        tap(lists, R.id.add_list_floatingActionButton);
        assertEquals("CreateYourListActivity", next_screen(lists));
    }

    @Test
    public void following_a_recommended_list_moves_it_to_your_lists() {
        ListsActivity lists = open(ListsActivity.class);
        // Following discover row 0, Tech News, appends it after Running Friends in your lists and
        // leaves discover with zero rows.
        tap_in_row(lists, R.id.discover_new_lists_recyclerview, 0, R.id.follow_the_list_textView);
        assertEquals(Arrays.asList("Running Friends", "Tech News"), rows(lists, R.id.your_list_recyclerview, R.id.list_title_textView));
        assertEquals(0, rows(lists, R.id.discover_new_lists_recyclerview, R.id.list_title_textView).size());
        assertFalse(Store.has(Store.ids(server.store().list(2), "followers"), 1));
    }

    @Test
    public void unfollowing_your_list_empties_the_section() {
        ListsActivity lists = open(ListsActivity.class);
        // Unfollowing the only list in your lists empties that section and shows its empty label,
        // while Tech News stays under discover.
        tap_in_row(lists, R.id.your_list_recyclerview, 0, R.id.unfollow_the_list_textView);
        assertEquals(0, rows(lists, R.id.your_list_recyclerview, R.id.list_title_textView).size());
        assertTrue(shown(lists, R.id.no_your_list_textView));
        assertEquals(Arrays.asList("Tech News"), rows(lists, R.id.discover_new_lists_recyclerview, R.id.list_title_textView));
    }

    @Test
    public void pinning_a_list_adds_it_to_the_pinned_row_and_the_server() {
        ListsActivity lists = open(ListsActivity.class);
        tap_in_row(lists, R.id.discover_new_lists_recyclerview, 0, R.id.follow_the_list_textView);
        // After the follow, Tech News sits at position 1 of your lists, so index 1 is the row
        // whose pin icon gets tapped.
        tap_in_row(lists, R.id.your_list_recyclerview, 1, R.id.pinned_icon_imageView);
        assertEquals(Arrays.asList("Running Friends", "Tech News"), rows(lists, R.id.pinned_list_recyclerview, R.id.list_title_textView));
        assertTrue(shown(lists, R.id.edit_favorite_lists_textView));
        // The pinned ids keep pin order: list 1 was seeded, and list 2 is appended by the tap.
        assertEquals("[1,2]", Store.ids(server.store().account(1), "pinned_lists").toString());
        tap(lists, R.id.edit_favorite_lists_textView);
        assertEquals("RearrangePinnedListActivity", next_screen(lists));
    }

    @Test
    public void unpinning_the_last_list_shows_the_no_pinned_label() {
        ListsActivity lists = open(ListsActivity.class);
        // Row 0 of the pinned row is the seeded Running Friends and the only pinned list, so
        // unpinning it empties the row and hides the edit link.
        tap_in_row(lists, R.id.pinned_list_recyclerview, 0, R.id.pinned_icon_imageView);
        assertEquals(0, rows(lists, R.id.pinned_list_recyclerview, R.id.list_title_textView).size());
        assertTrue(shown(lists, R.id.no_pinned_list_textView));
        assertFalse(shown(lists, R.id.edit_favorite_lists_textView));
        // The pin icon's content description is the state the row exposes; on the your-lists row
        // it switches back to "Pin".
        assertEquals("Pin", row(lists, R.id.your_list_recyclerview, 0).findViewById(R.id.pinned_icon_imageView).getContentDescription());
        // the unpin reaches the server, so the list stays unpinned when the screen opens again
        assertEquals(0, Store.ids(server.store().account(1), "pinned_lists").size());
    }

    @Test
    public void dragging_a_pinned_list_saves_the_new_order() throws Exception {
        // List 2 is added to account 1's pinned ids before the screen opens, so the rearrange
        // screen has two rows, [1,2], to reorder.
        Store.add(Store.ids(server.store().account(1), "pinned_lists"), 2);
        RearrangePinnedListActivity screen = open(RearrangePinnedListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.the_rearranged_pinned_recycler_view);
        assertEquals(Arrays.asList("Running Friends", "Tech News"), rows(screen, rows.getId(), R.id.list_title_textView));
        // An ItemTouchHelper is itself an item decoration, so decoration 0 is taken to be the
        // helper. Its private mCallback field is read by reflection so onMove can be called
        // directly instead of sending a touch drag.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callback.get(rows.getItemDecorationAt(0));
        // Moving position 1 onto position 0 swaps the rows: Running Friends, Tech News becomes
        // Tech News, Running Friends, and the store must end with [2,1].
        assertTrue(drag.onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(0)));
        assertEquals(Arrays.asList("Tech News", "Running Friends"), rows(screen, rows.getId(), R.id.list_title_textView));
        assertEquals("[2,1]", Store.ids(server.store().account(1), "pinned_lists").toString());
    }

    @Test
    public void suggested_lists_show_and_get_started_opens_create() {
        ListsActivity lists = open(ListsActivity.class);
        tap(lists, R.id.show_more_textView);
        // The activity returned by follow is then read as the suggested-lists screen opened by
        // "show more".
        Activity suggested = follow(lists);
        assertEquals(Arrays.asList("Tech News"), rows(suggested, R.id.suggested_list_discover_list, R.id.list_title_textView));
        // Rows on the suggested screen keep the follow button hidden, unlike the same list under
        // discover.
        assertFalse(row(suggested, R.id.suggested_list_discover_list, 0).findViewById(R.id.follow_the_list_textView).isShown());
        tap(suggested, R.id.get_started_textView);
        assertEquals("CreateYourListActivity", next_screen(suggested));
    }

    @Test
    public void creating_a_list_with_a_cropped_cover_opens_step_two() throws Exception {
        CreateYourListActivity create = open(CreateYourListActivity.class);
        type(create, R.id.list_name_editText, "Book Club");
        type(create, R.id.list_description_editText, "Books we read.");
        // Tapping the private box, not the switch itself, is expected to turn the switch on.
        tap(create, R.id.private_box);
        assertTrue(((SwitchCompat) create.findViewById(R.id.list_private_mode_switch)).isChecked());
        // The cover goes through both the picker and the cropper; the uri from the cropper is the
        // one that must reach the next screen and the store.
        Uri cropped = pick_and_crop_cover(create);
        assertFalse(shown(create, R.id.add_photo_camera_icon_imageView));
        tap(create, R.id.create_the_list_textView);
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(AddToYourListActivity.class.getName(), next.getComponent().getClassName());
        // The store is seeded with lists 1 and 2, so the new list is expected to get id 3; the
        // later tests read list 3 for the same reason.
        assertEquals(3, next.getIntExtra("list_id", 0));
        assertEquals("Book Club", next.getStringExtra("list_name"));
        assertTrue(next.getBooleanExtra("list_private_mode", false));
        // chosen_picture carries the cropped uri, not the uri that was first picked.
        assertEquals(cropped.toString(), next.getStringExtra("chosen_picture"));
        JsonObject list = server.store().list(3);
        assertEquals("Book Club", Store.str(list, "name"));
        assertEquals("Books we read.", Store.str(list, "description"));
        assertTrue(Store.flag(list, "private"));
        assertEquals(cropped.toString(), Store.str(list, "photo"));
        assertEquals(1, Store.num(list, "owner_id"));
    }

    @Test
    public void adding_members_then_done_saves_the_list_and_opens_it_with_them() {
        CreateYourListActivity create = open(CreateYourListActivity.class);
        type(create, R.id.list_name_editText, "Book Club");
        // through is used as "tap this view and return the screen it opened"; here that is the
        // add-members step for the new list 3.
        Activity add = through(create, R.id.create_the_list_textView);
        assertEquals(Arrays.asList("Alex Morgan", "Jordan Lee", "Casey Kim"), rows(add, R.id.add_accounts_to_your_list_recyclerview, R.id.account_name_textView));
        type(add, R.id.search_account_edittext, "jor");
        // Typing "jor" filters the three candidates down to Jordan Lee, and await_rows waits until
        // the adapter shows one row.
        await_rows(add, R.id.add_accounts_to_your_list_recyclerview, 1);
        assertEquals(Arrays.asList("Jordan Lee"), rows(add, R.id.add_accounts_to_your_list_recyclerview, R.id.account_name_textView));
        tap_in_row(add, R.id.add_accounts_to_your_list_recyclerview, 0, R.id.add_the_user_textView);
        // Once added, the row shows its remove button instead.
        assertTrue(row(add, R.id.add_accounts_to_your_list_recyclerview, 0).findViewById(R.id.remove_the_user_textView).isShown());
        type(add, R.id.search_account_edittext, "");
        // Clearing the search brings back all three candidates in their first order, so row 2 is
        // Casey Kim and row 0 is Alex Morgan.
        await_rows(add, R.id.add_accounts_to_your_list_recyclerview, 3);
        tap_in_row(add, R.id.add_accounts_to_your_list_recyclerview, 2, R.id.add_the_user_textView);
        tap_in_row(add, R.id.add_accounts_to_your_list_recyclerview, 0, R.id.add_the_user_textView);
        tap_in_row(add, R.id.add_accounts_to_your_list_recyclerview, 0, R.id.remove_the_user_textView);
        // The add-then-remove of Alex Morgan leaves the members in add order: Jordan Lee (3), then
        // Casey Kim (4). The same ids appear as [1,4,3] in the manage-members test.
        assertEquals("[3,4]", Store.ids(server.store().list(3), "members").toString());
        Activity list = through(add, R.id.done_with_the_list_textView);
        assertEquals("Book Club", text(list, R.id.list_name_textView));
        // The member count shows 2, and tapping it lists the same two accounts.
        assertEquals("2", text(list, R.id.total_members_textView));
        assertTrue(shown(list, R.id.edit_the_list_textView));
        Activity members = through(list, R.id.total_members_textView);
        assertEquals(Arrays.asList("Jordan Lee", "Casey Kim"), rows(members, R.id.list_members_recyclerview, R.id.account_name_textView));
    }

    @Test
    public void your_own_list_opens_from_its_row_with_edit() {
        // Row 0 of your lists is the seeded list 1, so the header shows its owner Sam Taylor, 2
        // members and 1 follower. Since the owner is viewing, edit is shown and follow is hidden.
        Activity list = open_list(R.id.your_list_recyclerview, 0);
        assertEquals("Running Friends", text(list, R.id.list_name_textView));
        assertEquals("Sam Taylor", text(list, R.id.account_name_textView));
        assertEquals("@SamTaylor", text(list, R.id.account_tag_name_textView));
        assertEquals("2", text(list, R.id.total_members_textView));
        assertEquals("1", text(list, R.id.total_followers_textView));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.one_list_recyclerview)).getAdapter().getItemCount());
        assertTrue(shown(list, R.id.edit_the_list_textView));
        assertFalse(shown(list, R.id.follow_the_list_textView));
    }

    @Test
    public void a_followed_list_shows_its_header_posts_and_creator_and_the_buttons_swap() {
        // Adding account 1 to list 2's followers first makes Tech News show at index 1 of your
        // lists, with 2 followers: Jordan Lee from the seed plus account 1.
        Store.add(Store.ids(server.store().list(2), "followers"), 1);
        Activity list = open_list(R.id.your_list_recyclerview, 1);
        assertEquals("Tech News", text(list, R.id.list_name_textView));
        assertEquals("@alexmorgan888", text(list, R.id.account_tag_name_textView));
        assertEquals("2", text(list, R.id.total_members_textView));
        assertEquals("2", text(list, R.id.total_followers_textView));
        // The one_list recycler for Tech News is expected to hold 3 items, against 1 for Running
        // Friends.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.one_list_recyclerview)).getAdapter().getItemCount());
        assertTrue(shown(list, R.id.unfollow_the_list_textView));
        assertFalse(shown(list, R.id.follow_the_list_textView));
        assertFalse(shown(list, R.id.edit_the_list_textView));
        // Unfollow and follow swap which button is shown after each tap, with no screen reload
        // between them.
        tap(list, R.id.unfollow_the_list_textView);
        assertTrue(shown(list, R.id.follow_the_list_textView));
        tap(list, R.id.follow_the_list_textView);
        assertTrue(shown(list, R.id.unfollow_the_list_textView));
        assertFalse(shown(list, R.id.follow_the_list_textView));
        tap(list, R.id.account_name_textView);
        // Tapping the creator name passes Alex Morgan's account id 2 as current_chosen_user_id.
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("current_chosen_user_id", 0));
    }

    @Test
    public void list_options_sheet_keeps_the_chosen_options() {
        Activity list = open_list(R.id.discover_new_lists_recyclerview, 0);
        // open_sheet taps the settings icon and returns the view of the bottom sheet fragment with
        // that tag.
        View sheet = open_sheet(list, R.id.list_settings_imageView, "ListOptionsBottomFragment");
        // The sheet hides the option already in effect: at first "top tweets" is hidden.
        assertFalse(sheet.findViewById(R.id.see_top_tweets_box).isShown());
        sheet.findViewById(R.id.see_latest_tweets_box).performClick();
        // idle after each click lets the sheet handle it. The sheet is then opened again, so the
        // final checks read choices carried over between separate openings.
        idle();
        open_sheet(list, R.id.list_settings_imageView, "ListOptionsBottomFragment").findViewById(R.id.dont_show_these_tweets_in_home_box).performClick();
        idle();
        sheet = open_sheet(list, R.id.list_settings_imageView, "ListOptionsBottomFragment");
        assertTrue(sheet.findViewById(R.id.see_top_tweets_box).isShown());
        assertFalse(sheet.findViewById(R.id.see_latest_tweets_box).isShown());
        assertTrue(sheet.findViewById(R.id.show_these_tweets_in_home_box).isShown());
    }

    @Test
    public void sharing_a_list_copies_its_link() {
        Activity list = open_list(R.id.discover_new_lists_recyclerview, 0);
        // Copy link on the share sheet must toast and put the list's share link, ending in list id
        // 2, on the clipboard.
        open_sheet(list, R.id.share_imageView, "ListShareOptionsBottomFragment").findViewById(R.id.copy_link_box).performClick();
        idle();
        assertEquals("Link copied", toast());
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/list/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void list_members_show_from_the_member_count() {
        Activity list = open_list(R.id.discover_new_lists_recyclerview, 0);
        tap(list, R.id.total_members_textView);
        Activity members = follow(list);
        // Members of Tech News are Sam Taylor and Casey Kim, shown in store order, with their tag
        // names read from the same rows.
        assertEquals(Arrays.asList("Sam Taylor", "Casey Kim"), rows(members, R.id.list_members_recyclerview, R.id.account_name_textView));
        assertEquals(Arrays.asList("@SamTaylor", "@caseykim"), rows(members, R.id.list_members_recyclerview, R.id.account_tag_name_textView));
    }

    @Test
    public void list_followers_show_from_the_follower_label() {
        Activity list = open_list(R.id.discover_new_lists_recyclerview, 0);
        // Followers open from the "followers" label view, total_followers_text_textView, not from
        // the count.
        tap(list, R.id.total_followers_text_textView);
        Activity followers = follow(list);
        assertEquals(Arrays.asList("Jordan Lee"), rows(followers, R.id.follower_recyclerview, R.id.account_name_textView));
    }

    @Test
    public void editing_a_list_saves_it_and_closes() throws Exception {
        // OneListActivity is opened straight from an intent with can_edit_list set, so the edit
        // link shows without going through the lists overview.
        Activity list = open(OneListActivity.class, new Intent().putExtra("can_edit_list", true).putExtra("list_id", 1)
                .putExtra("list_name", "Running Friends").putExtra("list_description", "People I run with."));
        tap(list, R.id.edit_the_list_textView);
        Activity edit = follow(list);
        assertEquals("Running Friends", text(edit, R.id.list_name_editText));
        assertEquals("People I run with.", text(edit, R.id.list_description_editText));
        type(edit, R.id.list_name_editText, "Trail Runners");
        tap(edit, R.id.private_box);
        // picked_cover answers the picker, and the screen then asks for a crop. Cancelling that
        // crop request is expected to keep the uncropped picked uri, which the photo check below
        // compares against.
        Uri cover = picked_cover(edit);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(edit, R.id.save_textView);
        // Save closes the edit screen.
        assertTrue(edit.isFinishing());
        JsonObject saved = server.store().list(1);
        assertEquals("Trail Runners", Store.str(saved, "name"));
        assertTrue(Store.flag(saved, "private"));
        assertEquals(cover.toString(), Store.str(saved, "photo"));
        // List 2 keeps its name, so the save changed only the list whose id was passed.
        assertEquals("Tech News", Store.str(server.store().list(2), "name"));
    }

    @Test
    public void a_private_list_edited_from_its_row_stays_private() {
        // Marking list 1 private in the store before opening checks that the edit screen takes the
        // flag from the server, turns its switch on, and sends it back unchanged on save.
        server.store().list(1).addProperty("private", true);
        Activity list = open_list(R.id.your_list_recyclerview, 0);
        tap(list, R.id.edit_the_list_textView);
        Activity edit = follow(list);
        assertTrue(((SwitchCompat) edit.findViewById(R.id.list_private_mode_switch)).isChecked());
        tap(edit, R.id.save_textView);
        assertTrue(Store.flag(server.store().list(1), "private"));
    }

    @Test
    public void deleting_a_list_after_confirming_removes_it() {
        AppCompatActivity edit = open(EditYourListActivity.class, new Intent().putExtra("list_id", 1).putExtra("list_name", "Running Friends"));
        tap(edit, R.id.delete_list_textView);
        // The confirm dialog is expected to be the only fragment, so index 0 is read directly.
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.delete_textView).performClick();
        idle();
        assertEquals("List deleted", toast());
        assertTrue(edit.isFinishing());
        // Of the two seeded lists only one remains. List 1 was account 1's only pinned list, so
        // the pinned ids must also end up empty.
        assertEquals(1, server.store().collection("lists").size());
        assertEquals(0, Store.ids(server.store().account(1), "pinned_lists").size());
    }

    @Test
    public void managing_members_adds_a_suggested_account_to_members() {
        // Making account 1 the owner of list 2 puts Tech News at row 1 of your lists and shows its
        // edit link.
        server.store().list(2).addProperty("owner_id", 1);
        Activity edit = through(open_list(R.id.your_list_recyclerview, 1), R.id.edit_the_list_textView);
        Activity manage = through(edit, R.id.manage_members_textView);
        TabLayout tabs = manage.findViewById(R.id.tab_layout);
        assertEquals("Members", tabs.getTabAt(0).getText().toString());
        assertEquals("Suggested", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("Sam Taylor", "Casey Kim"), rows(manage, R.id.list_members_recyclerview, R.id.account_name_textView));
        ((ViewPager2) manage.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        assertEquals(Arrays.asList("Alex Morgan", "Jordan Lee"), rows(manage, R.id.recycler_view, R.id.account_name_textView));
        // Adding Jordan Lee, row 1 of the suggestions, removes him there and appends him to the
        // members tab, so list 2's members become [1,4,3].
        tap_in_row(manage, R.id.recycler_view, 1, R.id.add_the_user_textView);
        assertEquals(Arrays.asList("Alex Morgan"), rows(manage, R.id.recycler_view, R.id.account_name_textView));
        ((ViewPager2) manage.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        assertEquals(Arrays.asList("Sam Taylor", "Casey Kim", "Jordan Lee"), rows(manage, R.id.list_members_recyclerview, R.id.account_name_textView));
        assertEquals("[1,4,3]", Store.ids(server.store().list(2), "members").toString());
    }

    @Test
    public void lists_you_are_on_open_from_the_overflow_menu() {
        ListsActivity lists = open(ListsActivity.class);
        tap(lists, R.id.list_extra_settings_imageView);
        // The overflow icon opens a PopupWindow, and the latest one is taken from the application
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView().findViewById(android.R.id.list);
        // If the content view has no android.R.id.list, the first ListView in the popup's view
        // tree is used instead. performItemClick at position 0 picks the first menu entry.
        menu = menu != null ? menu : find_list_view(popup.getContentView());
        menu.performItemClick(null, 0, 0);
        idle();
        Activity on = follow(lists);
        // Only Tech News is expected among the lists that account 1 is on, shown with its
        // creator's tag.
        assertEquals(Arrays.asList("Tech News"), rows(on, R.id.lists_you_are_on_recyclerview, R.id.list_title_textView));
        assertEquals(Arrays.asList("@alexmorgan888"), rows(on, R.id.lists_you_are_on_recyclerview, R.id.list_creator_tag_name_textView));
    }

    @Test
    public void lists_another_account_is_on_show_under_its_tag() {
        // Target user 2 is Alex Morgan, who is expected to be on Running Friends; tapping that row
        // opens OneListActivity with its name.
        Activity on = open(ListTheyAreOnActivity.class, new Intent().putExtra("target_user_id", 2).putExtra("target_user_tag_name", "@alexmorgan888"));
        assertEquals("@alexmorgan888", text(on, R.id.account_tag_name_textView));
        assertEquals(Arrays.asList("Running Friends"), rows(on, R.id.lists_they_are_on_recyclerview, R.id.list_title_textView));
        row(on, R.id.lists_they_are_on_recyclerview, 0).performClick();
        Intent next = shadowOf(on).getNextStartedActivity();
        assertEquals(OneListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Running Friends", next.getStringExtra("list_name"));
    }

    @Test
    public void without_the_server_each_screen_says_it_cannot_connect() throws Exception {
        // The socket closes at the end of the try, so the port is free and refuses connections.
        // Every screen opened afterwards must toast "Can't connect to server".
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("socialize.server", "http://localhost:" + socket.getLocalPort() + "/");
        }
        ListsActivity lists = open(ListsActivity.class);
        assertEquals("Can't connect to server", toast());
        assertTrue(shown(lists, R.id.no_pinned_list_textView));
        assertTrue(shown(lists, R.id.no_your_list_textView));
        Activity list = open(OneListActivity.class, new Intent().putExtra("list_name", "Running Friends"));
        assertEquals("Can't connect to server", toast());
        // With no server, the single-list screen falls back to showing follow, not unfollow.
        assertTrue(shown(list, R.id.follow_the_list_textView));
        assertFalse(shown(list, R.id.unfollow_the_list_textView));
        Activity create = open(CreateYourListActivity.class);
        type(create, R.id.list_name_editText, "Book Club");
        tap(create, R.id.create_the_list_textView);
        assertEquals("Can't connect to server", toast());
        // next_screen returning null shows that a failed create starts no activity; the same holds
        // for done on the add screen.
        assertNull(next_screen(create));
        Activity add = open(AddToYourListActivity.class, new Intent().putExtra("list_name", "Book Club"));
        tap(add, R.id.done_with_the_list_textView);
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(add));
        Activity edit = open(EditYourListActivity.class, new Intent().putExtra("list_name", "Running Friends"));
        tap(edit, R.id.save_textView);
        assertEquals("Can't connect to server", toast());
        // Unlike create and done, a failed save still closes the edit screen.
        assertTrue(edit.isFinishing());
        for (Class<? extends Activity> screen : Arrays.asList(SuggestedListActivity.class, RearrangePinnedListActivity.class, ListMembersActivity.class,
                ListFollowersActivity.class, ListYouAreOnActivity.class, ListTheyAreOnActivity.class)) {
            // Toasts are cleared before each screen so toast() reads only that screen's message.
            // The screen's simple name is the assertion message, so a failure shows which screen
            // did not toast.
            ShadowToast.reset();
            open(screen);
            assertEquals(screen.getSimpleName(), "Can't connect to server", toast());
        }
    }

    @Test
    public void a_list_without_picture_sends_none_and_a_dismissed_picker_changes_nothing() {
        Activity create = open(CreateYourListActivity.class);
        type(create, R.id.list_name_editText, "Book Club");
        tap(create, R.id.list_cover_photo_imageView);
        // Cancelling the picker with no data must leave the camera placeholder icon visible.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(shown(create, R.id.add_photo_camera_icon_imageView));
        tap(create, R.id.create_the_list_textView);
        // With no picture, the next intent has no chosen_picture extra, and the store gets an
        // empty photo string and private false.
        assertFalse(shadowOf(create).getNextStartedActivity().hasExtra("chosen_picture"));
        assertEquals("", Store.str(server.store().list(3), "photo"));
        assertFalse(Store.flag(server.store().list(3), "private"));
    }

    // ---- helpers ----

    // opens the list of the given row of the lists overview (discover row 0 is the second list, Tech News)
    private Activity open_list(int recycler_id, int position) {
        ListsActivity lists = open(ListsActivity.class);
        row(lists, recycler_id, position).performClick();
        return follow(lists);
    }

    private static View open_sheet(Activity activity, int id, String tag) {
        tap(activity, id);
        // The activity must be an AppCompatActivity, and the sheet must be showing under that tag.
        // findFragmentByTag gives null otherwise, and getView then throws.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    // taps the cover, answers the picker with a real image and returns its uri
    private static Uri picked_cover(Activity activity) throws Exception {
        // A real 60x40 PNG is written to the cache dir so the picked uri points at an image the
        // screen, and later the cropper, can decode.
        File file = new File(activity.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.fromFile(file);
        tap(activity, R.id.list_cover_photo_imageView);
        // The intent passed back is the one the tap started for a result, so the activity matches
        // the result to its own request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // idle lets the result handler run; in the create flow this starts the crop request that
        // pick_and_crop_cover reads next.
        idle();
        return picked;
    }

    // picks a cover, crops it in the crop screen and hands its result back; returns the cropped uri
    private static Uri pick_and_crop_cover(Activity activity) throws Exception {
        picked_cover(activity);
        // After the pick, the next request for a result must target CropImageActivity; that intent
        // carries the source uri and crop options.
        Intent crop_request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop_request.getComponent().getClassName());
        // setup runs the crop activity through create, start and resume so its views and menu
        // exist before find_text searches them.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, crop_request).setup().get();
        // The crop action is found as a view whose text is exactly "crop"; if none matches,
        // find_text returns null and the click throws.
        find_text(crop.getWindow().getDecorView(), "crop").performClick();
        Intent result = shadowOf(crop).getResultIntent();
        // The crop result goes back under the original crop request intent, with the crop
        // activity's own result code.
        shadowOf(activity).receiveResult(crop_request, shadowOf(crop).getResultCode(), result);
        idle();
        // The cropped uri is parsed from the same result intent the screen received, so it can be
        // compared to what the screen sends on.
        return CropImage.getActivityResult(result).getUri();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null when there is none.
     */
    private static View find_text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find_text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ListView in the tree, used when the popup's list has no
     * android.R.id.list id.
     */
    private static ListView find_list_view(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find_list_view(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * idle first so pending adapter changes and layout are done before the rows are read.
     */
    private static RecyclerView laid_out(Activity activity, int recycler_id) {
        idle();
        return Screens.rows(activity, recycler_id);
    }

    private static View row(Activity activity, int recycler_id, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound view, so this
        // needs the row to be laid out on screen.
        return laid_out(activity, recycler_id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rows(Activity activity, int recycler_id, int text_id) {
        RecyclerView rows = laid_out(activity, recycler_id);
        List<String> texts = new ArrayList<>();
        // Reads the text view of every adapter position in order. All items must have bound views,
        // which holds for the short lists used here.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(text_id)).getText().toString());
        }
        return texts;
    }

    private static void tap_in_row(Activity activity, int recycler_id, int position, int view_id) {
        // idle after the click lets the handler's adapter updates and server calls finish before
        // the next check.
        row(activity, recycler_id, position).findViewById(view_id).performClick();
        idle();
    }

    // the adapter's Filter publishes its rows from another thread
    private static void await_rows(Activity activity, int recycler_id, int count) {
        RecyclerView rows = activity.findViewById(recycler_id);
        // Polls up to 100 times, 20 ms apart, for about 2 s in all, running idle each time so the
        // filter's results reach the adapter. On timeout it returns without failing, and the next
        // row assertion reports the mismatch.
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() != count; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
    }
}
