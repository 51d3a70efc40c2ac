/*
 * Robolectric tests cover direct messaging, from the messages tab and message requests through
 * search, composing and the one-to-one chat to conversation info and the direct-message settings.
 * Each test opens screens with the Screens helpers and then checks views, started intents, toasts
 * and the JSON held by the TestServer store, read through the Store helpers. chat() finds a stored
 * conversation by member id, and two helpers reach the conversation with account 4 by way of the
 * requests list and its info screen, so the tests using them need that request to be the list's
 * first row. The last test runs with the server down and checks that failed calls leave the
 * screens unchanged.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.fragments.MessageHomeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * A JUnit rule wrapping every test; its store() holds the chats, accounts and settings the
     * assertions read.
     */
    @Rule public TestServer server = new TestServer();

    // taps a view of the dialog the activity shows under that tag
    private static void tap_in_dialog(FragmentActivity activity, String tag, int id) {
        // findFragmentByTag returns null until a dialog has been shown under that tag, so the tap
        // that opens the dialog must come first; idle then runs what the click posts.
        activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id).performClick();
        idle();
    }

    private JsonObject chat(int other) {
        // Scans the stored chats in order and returns the first whose members array holds the id,
        // or null when none does, which the delete test relies on.
        for (com.google.gson.JsonElement chat : server.store().collection("chats")) {
            if (Store.has(Store.ids(chat.getAsJsonObject(), "members"), other)) return chat.getAsJsonObject();
        }
        return null;
    }

    // the conversation with Casey Kim (account 4), opened from the message requests
    private static Activity chat_with_casey() {
        // The requests list holds account 4's request as its first row; clicking it starts the
        // chat, which follow returns.
        Activity requests = open(MessageRequestsActivity.class);
        ((RecyclerView) requests.findViewById(R.id.message_requests_recycler_view)).getChildAt(0).performClick();
        return follow(requests);
    }

    private static ConversationInfoActivity info_on_casey() {
        // The chat's info icon leads to the screen returned here, cast to ConversationInfoActivity
        // so tests can use its fragment manager.
        return (ConversationInfoActivity) through(chat_with_casey(), R.id.info_about_person_imageView);
    }

    @Test
    public void messages_page_lists_conversations_and_leads_on() {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.menu_bottom_4_box);
        Fragment page = fragment(main.getSupportFragmentManager(), MessageHomeFragment.class);
        // texts joins every shown text with a trailing bar, so the check looks for one
        // conversation row as a run of name, handle and last message; account 4 only has a pending
        // request and must not appear among conversations.
        String shown = texts(page.getView());
        assertTrue(shown, shown.contains("Alex Morgan|@alexmorgan888|Yes, see you at 6!|"));
        assertFalse(shown, shown.contains("Casey Kim"));
        // After a second tap on the current tab's box, the first conversation row and then each
        // button are clicked in turn, each checked against the screen it starts.
        tap(main, R.id.menu_bottom_4_box);
        ((RecyclerView) page.getView().findViewById(R.id.messagesRecyclerView)).getChildAt(0).performClick();
        assertEquals("MessagePersonWithPersonActivity", next_screen(main));
        page.getView().findViewById(R.id.message_requests_box).performClick();
        assertEquals("MessageRequestsActivity", next_screen(main));
        page.getView().findViewById(R.id.search_message_edit_text).performClick();
        assertEquals("SearchMessageActivity", next_screen(main));
        page.getView().findViewById(R.id.floatingActionButton).performClick();
        assertEquals("NewMessageActivity", next_screen(main));
        page.getView().findViewById(R.id.message_settings_imageView).performClick();
        assertEquals("DirectMessagesSettingsActivity", next_screen(main));
    }

    @Test
    public void message_requests_and_additional_messages() {
        Activity requests = open(MessageRequestsActivity.class);
        // The requests list holds a single row for account 4; its settings icon and the show link
        // each start their own screen, the latter the additional messages list with its own single
        // row.
        assertEquals("Casey Kim|@caseykim|Hi! Would you write for our tech blog?|2024-05-03 10:00|", texts(requests, R.id.message_requests_recycler_view));
        tap(requests, R.id.settings_imageView);
        assertEquals("DirectMessagesSettingsActivity", next_screen(requests));
        tap(requests, R.id.show_text_view);
        Activity additional = follow(requests);
        assertEquals("Riley Park|@rileypark|Win a free phone, click here|2024-05-03 11:00|", texts(additional, R.id.additional_messages_recycler_view));
        tap(additional, R.id.additional_messages_settings_imageView);
        assertEquals("DirectMessagesSettingsActivity", next_screen(additional));
        ((RecyclerView) additional.findViewById(R.id.additional_messages_recycler_view)).getChildAt(0).performClick();
        assertEquals("MessagePersonWithPersonActivity", next_screen(additional));
    }

    @Test
    public void search_filters_partners_from_three_characters() {
        Activity search = open(SearchMessageActivity.class);
        // The empty-search hint shows before typing; a two-character query gets the no-results
        // text and hides the result box, while the five-character query finds one partner.
        assertTrue(shown(search, R.id.no_search_text_box));
        type(search, R.id.search_people_or_group_editText, "al");
        idle();
        assertEquals("No results for al", text(search, R.id.no_result_textView));
        assertFalse(shown(search, R.id.got_result_layout_box));
        type(search, R.id.search_people_or_group_editText, "casey");
        idle();
        assertTrue(shown(search, R.id.got_result_layout_box));
        assertEquals("Casey Kim|@caseykim|Tech news every day.|", texts(search, R.id.recyclerView));
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Clicking the found row starts a screen with target_user_id 4; the default of 0 would
        // mean the extra was missing.
        assertEquals(4, shadowOf(search).getNextStartedActivity().getIntExtra("target_user_id", 0));
        // Try a different search selects the whole query, 5 characters, the length of the text
        // typed before.
        tap(search, R.id.try_different_search_item_textView);
        TextView box = search.findViewById(R.id.search_people_or_group_editText);
        assertEquals(5, box.getSelectionEnd() - box.getSelectionStart());
        // Clearing the box brings the hint back, and the start link leads to the new message
        // screen.
        type(search, R.id.search_people_or_group_editText, "");
        assertTrue(shown(search, R.id.no_search_text_box));
        tap(search, R.id.start_new_message_textView);
        assertEquals("NewMessageActivity", next_screen(search));
    }

    @Test
    public void new_message_picks_a_filtered_contact_with_the_content() {
        // The content extra is carried from the contact list into the chat's message box once the
        // filtered contact is clicked.
        Activity contacts = open(NewMessageActivity.class, new Intent().putExtra("content", "Look at this"));
        type(contacts, R.id.search_people_editText, "casey");
        idle();
        RecyclerView list = contacts.findViewById(R.id.new_message_recyclerview);
        assertEquals("Casey Kim|@caseykim|Tech news every day.|", texts(contacts, R.id.new_message_recyclerview));
        list.getChildAt(0).performClick();
        Activity chat = follow(contacts);
        assertEquals("Casey Kim", text(chat, R.id.account_name_textview));
        assertEquals("Look at this", text(chat, R.id.add_message_editText));
    }

    @Test
    public void conversation_shows_the_person_and_the_messages() {
        // A picture_uri set on the first stored message with account 4 before opening makes that
        // row show its left-side picture.
        Store.ids(chat(4), "messages").get(0).getAsJsonObject().addProperty("picture_uri", "content://pictures/1");
        Activity chat = chat_with_casey();
        assertTrue(((RecyclerView) chat.findViewById(R.id.chat_recycler_view)).getChildAt(0).findViewById(R.id.left_box_chat_box_imageView).isShown());
        assertEquals("Casey Kim", text(chat, R.id.account_name_textview));
        assertEquals("@caseykim", text(chat, R.id.account_tag_name_textview));
        assertEquals("Tech news every day.", text(chat, R.id.account_description_textView));
        // Both follow counts are joined so one assertion checks that each is 0.
        assertEquals("0|0", text(chat, R.id.following_number_textView) + "|" + text(chat, R.id.followers_number_textView));
        assertEquals("Joined May 2022", text(chat, R.id.join_date_textView));
        assertEquals("Hi! Would you write for our tech blog?|2024-05-03 10:00|", texts(chat, R.id.chat_recycler_view));
        tap(chat, R.id.account_information_of_sender);
        // The sender's account box passes account 4 as current_chosen_user_id.
        assertEquals(4, shadowOf(chat).getNextStartedActivity().getIntExtra("current_chosen_user_id", 0));
    }

    @Test
    public void send_a_text_message() {
        Activity chat = chat_with_casey();
        type(chat, R.id.add_message_editText, "On my way");
        tap(chat, R.id.send_chat_imageView);
        // A sent message appears last with the 1 minute ago label, the box empties, and the stored
        // chat's last message carries the same text.
        assertTrue(texts(chat, R.id.chat_recycler_view).endsWith("On my way|1 minute ago|"));
        assertEquals("", text(chat, R.id.add_message_editText));
        JsonArray messages = Store.ids(chat(4), "messages");
        assertEquals("On my way", Store.str(messages.get(messages.size() - 1).getAsJsonObject(), "content"));
    }

    @Test
    public void send_a_gif_or_a_picture_locally() {
        // Opened without extras, this chat starts with two messages, and the stored chat with
        // account 2 is later checked to still hold two.
        Activity chat = open(MessagePersonWithPersonActivity.class);
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        tap(chat, R.id.add_gif_imageView);
        // The GIF button starts ChooseGIFActivity for a result; a canceled result adds nothing, so
        // the count stays 2.
        Intent gif = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChooseGIFActivity.class.getName(), gif.getComponent().getClassName());
        shadowOf(chat).receiveResult(gif, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        type(chat, R.id.add_message_editText, "this one");
        // An OK result with a drawable id under the_picture adds a third row holding the typed
        // caption and a right-side picture.
        shadowOf(chat).receiveResult(gif, Activity.RESULT_OK, new Intent().putExtra("the_picture", R.drawable.profile_icon));
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(chat, R.id.chat_recycler_view).endsWith("this one|1 minute ago|"));
        assertTrue(list.getChildAt(2).findViewById(R.id.right_box_chat_box_imageView).isShown());
        tap(chat, R.id.add_image_imageView);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // A content URI from the image picker adds a fourth row and the box reads empty, yet the
        // stored chat with account 2 still holds two messages, so neither send here reached the
        // server.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
        idle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("", text(chat, R.id.add_message_editText));
        assertEquals(2, Store.ids(chat(2), "messages").size());
    }

    @Test
    public void conversation_info_leads_to_profile_and_report() {
        Activity info = info_on_casey();
        assertEquals("@caseykim", text(info, R.id.account_tag_name_textView));
        // The profile photo opens account 4 through current_chosen_user_id; report leads through
        // the reasons screen to a result screen whose block button adds 4 to account 1's blocked
        // list.
        tap(info, R.id.profile_photo_imageView);
        assertEquals(4, shadowOf(info).getNextStartedActivity().getIntExtra("current_chosen_user_id", 0));
        tap(info, R.id.report_textView);
        Activity reasons = follow(info);
        tap(reasons, R.id.option_1_textView);
        Activity result = follow(reasons);
        assertEquals("Block @caseykim", text(result, R.id.block_account_textView));
        tap(result, R.id.block_textView);
        assertTrue(Store.has(Store.ids(server.store().account(1), "blocked"), 4));
    }

    @Test
    public void snooze_then_cancel_or_switch_off() {
        ConversationInfoActivity info = info_on_casey();
        // textView2 in the snoozeNotification dialog is the choice shown as 8 hours; it is saved
        // on the stored chat as for_8_hours.
        tap(info, R.id.snooze_notification_box);
        tap_in_dialog(info, "snoozeNotification", R.id.textView2);
        assertEquals("For 8 hours", text(info, R.id.snooze_value_textview));
        assertEquals("for_8_hours", Store.str(chat(4), "snooze"));
        // Tapping the box while snoozed hides the value but keeps the stored snooze; only
        // cancelling the reopened dialog turns the switch off and stores an empty snooze.
        tap(info, R.id.snooze_notification_box);
        assertFalse(shown(info, R.id.snooze_value_textview));
        assertEquals("for_8_hours", Store.str(chat(4), "snooze"));
        tap(info, R.id.snooze_notification_box);
        tap_in_dialog(info, "snoozeNotification", R.id.cancel_textView);
        assertFalse(((SwitchCompat) info.findViewById(R.id.snooze_notification_switch)).isChecked());
        assertEquals("", Store.str(chat(4), "snooze"));
    }

    @Test
    public void block_then_unblock_the_person() {
        ConversationInfoActivity info = info_on_casey();
        assertFalse(shown(info, R.id.unblock_textView));
        tap(info, R.id.block_textView);
        // The first bar-separated text of the block_profile dialog is its question naming the
        // handle.
        assertEquals("Block @caseykim?", texts(info.getSupportFragmentManager().findFragmentByTag("block_profile").getView()).split("\\|")[0]);
        // Confirming swaps the block button for unblock and adds 4 to account 1's blocked list;
        // confirming unblock_profile reverses both.
        tap_in_dialog(info, "block_profile", R.id.block_textView);
        assertTrue(shown(info, R.id.unblock_textView));
        assertFalse(shown(info, R.id.block_textView));
        assertTrue(Store.has(Store.ids(server.store().account(1), "blocked"), 4));
        tap(info, R.id.unblock_textView);
        tap_in_dialog(info, "unblock_profile", R.id.unblock_textView);
        assertTrue(shown(info, R.id.block_textView));
        assertFalse(Store.has(Store.ids(server.store().account(1), "blocked"), 4));
    }

    @Test
    public void delete_the_conversation() {
        ConversationInfoActivity info = info_on_casey();
        tap(info, R.id.delete_conversation_textView);
        // Confirming in delete_message shows the 24-hour toast, finishes the info screen and
        // removes only the chat with account 4, leaving the one with account 2.
        tap_in_dialog(info, "delete_message", R.id.delete_textView);
        assertEquals("Messages will be deleted in 24 hours.", toast());
        assertTrue(info.isFinishing());
        assertNull(chat(4));
        assertNotNull(chat(2));
    }

    @Test
    public void direct_message_settings_are_sent_and_kept() {
        Activity settings = open(DirectMessagesSettingsActivity.class);
        // Each tap flips one switch and sends the direct_messages settings: receive requests and
        // quality filter end up on, read receipts stays off.
        tap(settings, R.id.receive_message_requests_box);
        tap(settings, R.id.quality_filter_box);
        Store.Settings stored = server.store().settings(1, "direct_messages");
        assertTrue(stored.on("receive_message_requests"));
        assertFalse(stored.on("show_read_receipts"));
        assertTrue(stored.on("quality_filter"));
        // A second instance reads the stored values back, so its switches match them.
        Activity again = open(DirectMessagesSettingsActivity.class);
        assertTrue(((SwitchCompat) again.findViewById(R.id.quality_filter_switch)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.show_read_receipts_switch)).isChecked());
    }

    @Test
    public void unreachable_server_gives_the_toast_and_empty_lists_but_local_changes_stay() {
        server_down();
        // With the server down the requests list loads empty, a failed send keeps its text and
        // adds no row, and a failed block leaves unblock hidden; chat and info are opened without
        // extras.
        Activity requests = open(MessageRequestsActivity.class);
        assertEquals("Can't connect to server", toast());
        assertEquals(0, ((RecyclerView) requests.findViewById(R.id.message_requests_recycler_view)).getAdapter().getItemCount());
        Activity chat = open(MessagePersonWithPersonActivity.class);
        type(chat, R.id.add_message_editText, "hello");
        tap(chat, R.id.send_chat_imageView);
        assertEquals("Can't connect to server", toast());
        assertEquals("", texts(chat, R.id.chat_recycler_view));
        assertEquals("hello", text(chat, R.id.add_message_editText));
        ConversationInfoActivity info = open(ConversationInfoActivity.class);
        tap(info, R.id.block_textView);
        tap_in_dialog(info, "block_profile", R.id.block_textView);
        assertEquals("Can't connect to server", toast());
        assertFalse(shown(info, R.id.unblock_textView));
    }
}
