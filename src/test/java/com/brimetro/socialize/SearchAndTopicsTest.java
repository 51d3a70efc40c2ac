/*
 * Exercises the search, trends, article and topic screens under Robolectric. It checks the visible
 * text gathered by Screens.texts, the extras of the intents that taps start, and the settings and
 * records the stub server's Store holds. Screens are opened directly with extras or reached by
 * following the intent a tap started. idle is run after typing or tab changes so that loaded lists
 * are bound before their texts are read. Several settings tests pair a tap with a reopen of the
 * same screen to check what is shown the next time. The last test switches to an unreachable port
 * and checks that each screen falls back to a toast and to empty or local state.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.fragments.SearchHomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchAndTopicsTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test method.
     */
    @Rule public TestServer server = new TestServer();

    /**
     * The index counts laid-out children from the top, so 0 is the first visible row. The looper
     * is drained afterwards so that any screen or sheet the click starts is recorded.
     */
    private static void tap_row(View list, int row) {
        ((RecyclerView) list).getChildAt(row).performClick();
        idle();
    }

    /**
     * Counts the search records in the server Store whose saved flag is set. After a delete of the
     * one saved search, this is expected to drop to 0.
     */
    private int saved_searches() {
        int saved = 0;
        for (JsonElement search : server.store().collection("searches")) saved += Store.flag(search.getAsJsonObject(), "saved") ? 1 : 0;
        return saved;
    }

    @Test
    public void search_page_shows_articles_trends_and_people_and_leads_on() {
        MainActivity main = open(MainActivity.class);
        // The second bottom tab shows SearchHomeFragment, whose whole view is then read as one
        // joined string.
        tap(main, R.id.menu_bottom_2_box);
        View page = fragment(main.getSupportFragmentManager(), SearchHomeFragment.class).getView();
        String shown = texts(page);
        // texts joins each shown TextView followed by |. The trend card's four lines must
        // therefore appear in exactly this order.
        assertTrue(shown, shown.contains("Trending in Indonesia|#MorningRun|Runners share their morning routes.|1,204 Tweets|"));
        assertTrue(shown, shown.contains("Promoted by Casey Kim|"));
        assertTrue(shown, shown.contains("Casey Kim|@caseykim|"));
        tap(main, R.id.menu_bottom_2_box);
        tap_row(page.findViewById(R.id.what_is_happening_recyclerview), 0);
        // getNextStartedActivity removes the intent it returns from Robolectric's record. The
        // later next_screen checks therefore look at intents started after this one.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals("morning-run", article.getStringExtra("article_slug"));
        assertEquals("#MorningRun", article.getStringExtra("article_title"));
        // The taps go to the fragment's own views, and next_screen reduces the started intent to
        // its simple class name.
        page.findViewById(R.id.search_imageView).performClick();
        assertEquals("SearchUserOrContentOverviewActivity", next_screen(main));
        page.findViewById(R.id.show_more_trends_textView).performClick();
        assertEquals("TopTrendsActivity", next_screen(main));
    }

    @Test
    public void typing_switches_panels_and_done_opens_results() {
        SearchUserOrContentOverviewActivity search = open(SearchUserOrContentOverviewActivity.class);
        // With the field empty, only the no-search panel is visible.
        assertTrue(shown(search, R.id.no_search_text_box));
        assertFalse(shown(search, R.id.recent_and_saved_box));
        // Two letters bring up the recent and saved searches and the clear button.
        type(search, R.id.search_all_editText, "ru");
        assertTrue(shown(search, R.id.recent_and_saved_box));
        assertTrue(shown(search, R.id.cancel_search_imageView));
        // At three letters, "run", the panel switches to matching profiles and keywords and hides
        // recent and saved.
        type(search, R.id.search_all_editText, "run");
        assertTrue(shown(search, R.id.profile_or_keyword_found_box));
        assertFalse(shown(search, R.id.recent_and_saved_box));
        tap(search, R.id.cancel_search_imageView);
        assertEquals("", text(search, R.id.search_all_editText));
        assertTrue(shown(search, R.id.no_search_text_box));
        type(search, R.id.search_all_editText, "morning");
        ((TextView) search.findViewById(R.id.search_all_editText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The done action starts the results screen with the typed query, which follow opens with
        // that same intent.
        Activity results = follow(search);
        assertEquals("morning", text(results, R.id.search_edittext));
        String found = texts(results, R.id.viewpager);
        // The results hold only posts matching "morning", so the unrelated greeting post must be
        // absent.
        assertTrue(found, found.contains("Morning run done.") && !found.contains("Hello from Socialize!"));
    }

    @Test
    public void recent_saved_and_suggested_searches() {
        Activity search = open(SearchUserOrContentOverviewActivity.class);
        type(search, R.id.search_all_editText, "ru");
        // Setting text does not drain the looper, so idle lets the loaded suggestions bind before
        // the lists are read.
        idle();
        assertEquals("running shoes|", texts(search, R.id.recent_recyclerView));
        assertEquals("#MorningRun|", texts(search, R.id.saved_recyclerView));
        type(search, R.id.search_all_editText, "run");
        idle();
        assertEquals("#MorningRun|Socialize 2.0|", texts(search, R.id.popular_tweets_recyclerView));
        // The empty field at the end, shown as ||, is the second profile's empty bio, which still
        // counts as a shown TextView.
        assertEquals("Casey Kim|@caseykim|Tech news every day.|Riley Park|@rileypark||", texts(search, R.id.profile_recyclerView));
        type(search, R.id.search_all_editText, "ru");
        // The x on the recent header hides the recent list and its title but leaves the saved list
        // in place.
        tap(search, R.id.x_for_recent_imageView);
        assertFalse(shown(search, R.id.recent_recyclerView));
        assertFalse(shown(search, R.id.recent_textView));
        assertTrue(shown(search, R.id.saved_recyclerView));
    }

    @Test
    public void a_recent_search_runs_again() {
        Activity search = open(SearchUserOrContentOverviewActivity.class);
        type(search, R.id.search_all_editText, "ru");
        idle();
        // Tapping the recent box reruns the stored recent query, "running shoes", by starting the
        // results screen with it.
        tap(search, R.id.recent_searches_box);
        Activity results = follow(search);
        assertEquals("running shoes", text(results, R.id.search_edittext));
        type(search, R.id.search_all_editText, "run");
        idle();
        // Row 1 is the second popular entry, Socialize 2.0, and its tap starts a search that
        // carries it as what_user_search.
        tap_row(search.findViewById(R.id.popular_tweets_recyclerView), 1);
        assertEquals("Socialize 2.0", shadowOf(search).getNextStartedActivity().getStringExtra("what_user_search"));
    }

    @Test
    public void result_tabs_for_the_query() {
        SearchPageActivity results = open(SearchPageActivity.class, new Intent().putExtra("what_user_search", "o"));
        TabLayout tabs = results.findViewById(R.id.tab_layout);
        // A query gives five result tabs in a fixed order, checked by joining their titles with |.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Top|Latest|People|Photos|Videos", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|"
                + tabs.getTabAt(2).getText() + "|" + tabs.getTabAt(3).getText() + "|" + tabs.getTabAt(4).getText());
        assertTrue(texts(results, R.id.viewpager).contains("Morning run done. Who joins tomorrow?"));
        // View all on the Top page jumps to the People tab at index 2.
        tap(results, R.id.view_all_textView);
        assertEquals(2, tabs.getSelectedTabPosition());
        // The pages are found by the tags FragmentStateAdapter gives them, "f" plus the position,
        // so f2 is People and f3 is Photos.
        assertEquals("Sam Taylor|@SamTaylor|Runner and coffee lover.|Alex Morgan|@alexmorgan888|Coach. Early mornings.|",
                texts(results.getSupportFragmentManager().findFragmentByTag("f2").getView()));
        tabs.selectTab(tabs.getTabAt(3));
        // Selecting a tab creates its page lazily, so the looper is drained before f3 is looked
        // up.
        idle();
        String photos = texts(results.getSupportFragmentManager().findFragmentByTag("f3").getView());
        assertTrue(photos, photos.contains("Hello from Socialize!") && !photos.contains("Morning run done."));
        tap(results, R.id.search_edittext);
        assertEquals("SearchUserOrContentOverviewActivity", next_screen(results));
    }

    @Test
    public void options_card_deletes_the_saved_search_shares_and_closes() {
        // The query equals the saved search #MorningRun, so the delete option has a stored record
        // to remove.
        Activity results = open(SearchPageActivity.class, new Intent().putExtra("what_user_search", "#MorningRun"));
        tap(results, R.id.search_option_imageView);
        assertTrue(shown(results, R.id.cardview_box));
        tap(results, R.id.delete_search_textView);
        assertEquals("Saved search deleted", toast());
        assertFalse(shown(results, R.id.cardview_box));
        assertEquals(0, saved_searches());
        tap(results, R.id.search_option_imageView);
        tap(results, R.id.share_textView);
        // Share only raises the in-progress toast and starts nothing.
        assertEquals("in progress", toast());
        tap(results, R.id.search_option_imageView);
        // While the card is open, the filter icon's first tap only closes the card and starts
        // nothing. The second tap opens the filters.
        tap(results, R.id.search_filter_imageView);
        assertFalse(shown(results, R.id.cardview_box));
        assertNull(next_screen(results));
        tap(results, R.id.search_filter_imageView);
        assertEquals("SearchFiltersActivity", next_screen(results));
        tap(results, R.id.search_option_imageView);
        // The search field behaves the same way: the first tap closes the card and the second
        // starts the overview screen.
        tap(results, R.id.search_edittext);
        tap(results, R.id.search_edittext);
        assertEquals("SearchUserOrContentOverviewActivity", next_screen(results));
        tap(results, R.id.search_option_imageView);
        // A tap on the background container also closes the card.
        tap(results, R.id.container);
        assertFalse(shown(results, R.id.cardview_box));
        tap(results, R.id.search_option_imageView);
        tap(results, R.id.search_settings_textView);
        assertEquals("SearchSettingsActivity", next_screen(results));
    }

    @Test
    public void search_filters_are_sent_on_open_and_on_each_pick() {
        Activity filters = open(SearchFiltersActivity.class);
        // The defaults are already stored once the screen has opened. The same Settings object is
        // read again after the taps, and each read reflects the store at that moment.
        Store.Settings stored = server.store().settings(1, "search_filters");
        assertEquals("from_anyone", stored.str("from_anyone"));
        assertEquals("anywhere", stored.str("anywhere"));
        tap(filters, R.id.people_you_follow_box);
        tap(filters, R.id.near_you_box);
        assertFalse(checked(filters, R.id.from_anyone_radioButton));
        // Each pick is sent as soon as it is tapped, before Apply is pressed.
        assertEquals("people_you_follow", stored.str("from_anyone"));
        assertEquals("near_you", stored.str("anywhere"));
        tap(filters, R.id.apply_button);
        assertTrue(filters.isFinishing());
        // After reopening, from_anyone is checked and stored again. Opening the screen sends the
        // defaults anew and overwrites the earlier picks.
        Activity again = open(SearchFiltersActivity.class);
        assertTrue(checked(again, R.id.from_anyone_radioButton));
        assertEquals("from_anyone", stored.str("from_anyone"));
    }

    @Test
    public void search_settings_are_sent_and_kept() {
        Activity settings = open(SearchSettingsActivity.class);
        // Tapping the row's box turns its switch on. The other setting, hide_sensitive_content, is
        // stored as off.
        tap(settings, R.id.remove_blocked_and_muted_accounts_layout_box);
        Store.Settings stored = server.store().settings(1, "search");
        assertTrue(stored.on("remove_blocked_and_muted_account"));
        assertFalse(stored.on("hide_sensitive_content"));
        // The reopened screen shows the switch states that were stored.
        Activity again = open(SearchSettingsActivity.class);
        assertTrue(checked(again, R.id.remove_blocked_and_muted_account_switch));
        assertFalse(checked(again, R.id.hide_sensitive_content_switch));
    }

    @Test
    public void explore_settings_are_sent_and_kept() {
        Activity settings = open(ExploreSettingsActivity.class);
        // Same pattern as the search settings: the box tap turns trends_for_you on,
        // content_location stays off, and the reopened screen shows the stored state.
        tap(settings, R.id.trends_for_you_box);
        Store.Settings stored = server.store().settings(1, "explore");
        assertTrue(stored.on("trends_for_you"));
        assertFalse(stored.on("content_location"));
        Activity again = open(ExploreSettingsActivity.class);
        assertTrue(checked(again, R.id.trends_for_you_switch));
    }

    @Test
    public void top_trends_list_and_lead_to_search_and_settings() {
        Activity trends = open(TopTrendsActivity.class);
        // Two trend cards are joined. The second shows its promoter where the first shows a tweet
        // count.
        assertEquals("Trending in Indonesia|#MorningRun|Runners share their morning routes.|1,204 Tweets|"
                + "Technology|Socialize 2.0|The new app version is out.|Promoted by Casey Kim|", texts(trends, R.id.top_trends_recyclerview));
        // Tapping a trend row starts a search whose query is the trend's name.
        tap_row(trends.findViewById(R.id.top_trends_recyclerview), 0);
        assertEquals("#MorningRun", shadowOf(trends).getNextStartedActivity().getStringExtra("what_user_search"));
        tap(trends, R.id.top_trends_settings_imageView);
        assertEquals("ExploreSettingsActivity", next_screen(trends));
    }

    @Test
    public void article_shows_its_text_and_posts() {
        // The subtitle extra ends up in the header title view and the title extra in the header
        // subtitle view. The caption and description are not passed in, so they come from the
        // article loaded for the slug.
        Activity article = open(OneArticleForWhatIsHappeningActivity.class, new Intent().putExtra("article_slug", "morning-run")
                .putExtra("article_title", "#MorningRun").putExtra("article_subtitle", "Trending in Indonesia"));
        assertEquals("Runners at sunrise", text(article, R.id.picture_text_textView));
        assertEquals("Trending in Indonesia", text(article, R.id.top_header_title_textView));
        assertEquals("#MorningRun", text(article, R.id.top_header_subtitle_textView));
        assertEquals("Runners share their morning routes.", text(article, R.id.top_header_description_textView));
        String posts = texts(article, R.id.recyclerview_for_content);
        assertTrue(posts, posts.contains("Morning run done. Who joins tomorrow?") && posts.contains("This is the spirit."));
    }

    @Test
    public void share_an_article_link() {
        // Only the slug is passed, and the copied link is built from it.
        FragmentActivity article = open(OneArticleForWhatIsHappeningActivity.class, new Intent().putExtra("article_slug", "morning-run"));
        tap(article, R.id.share_icon_imageView);
        // sheet returns the last fragment, here the share sheet, whose copy-link box puts a link
        // ending in /article/ plus the slug on the clipboard.
        sheet(article).findViewById(R.id.copy_link_box).performClick();
        idle();
        assertEquals("Link copied", toast());
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/article/morning-run"));
    }

    @Test
    public void topics_tabs_list_followed_suggested_and_not_interested() {
        FragmentActivity topics = open(TopicsActivity.class);
        TabLayout tabs = topics.findViewById(R.id.tab_layout);
        assertEquals("Following|Suggested|Not interested", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());
        // The Following tab lists the followed topics, here only Running.
        assertEquals("Running|", texts(topics, R.id.topics_you_followed_recyclerview));
        tabs.selectTab(tabs.getTabAt(1));
        // The Suggested page's list is bound only after the tab change is drained.
        idle();
        assertEquals("Android|Jazz|Hiking|", texts(topics, R.id.suggested_topics_recyclerview));
        tap(topics, R.id.more_topics_textView);
        assertEquals("AllTopicsActivity", next_screen(topics));
        tabs.selectTab(tabs.getTabAt(2));
        idle();
        assertEquals("Coffee|", texts(topics, R.id.topics_not_interested_recyclerview));
    }

    @Test
    public void all_topics_by_category() {
        Activity all = open(AllTopicsActivity.class);
        assertEquals("Sports", text(all, R.id.topic_1_textView));
        assertEquals("Travel", text(all, R.id.topic_5_textView));
        assertEquals("Running|", texts(all, R.id.topic_1_recyclerview));
        // An empty category gives "" because texts adds nothing for a list with no shown rows.
        assertEquals("", texts(all, R.id.topic_4_recyclerview));
        // Row 0 of the second category is Android, and follow opens its topic screen.
        tap_row(all.findViewById(R.id.topic_2_recyclerview), 0);
        Activity topic = follow(all);
        assertEquals("Android", text(topic, R.id.title_topic_name_textView));
        // Android is not followed, so the follow button shows and the following label is hidden.
        assertTrue(shown(topic, R.id.follow_topic_textview) && !shown(topic, R.id.following_textview));
        String posts = texts(topic, R.id.recyclerview);
        assertTrue(posts, posts.contains("Hello from Socialize!") && !posts.contains("Morning run done."));
    }

    @Test
    public void a_topic_shows_its_name_state_and_posts() {
        // Without extras the screen shows Running, which is already followed.
        Activity topic = open(OneTopicActivity.class);
        assertEquals("Running", text(topic, R.id.title_topic_name_textView));
        assertEquals("Races, routes and training.", text(topic, R.id.topic_subtitle_textView));
        assertTrue(shown(topic, R.id.following_textview));
        assertFalse(shown(topic, R.id.follow_topic_textview));
        assertTrue(texts(topic, R.id.recyclerview).contains("Morning run done. Who joins tomorrow?"));
        // With a topic_name extra, the name goes to topic_title_textView and the subtitle is
        // loaded for that name.
        Activity named = open(OneTopicActivity.class, new Intent().putExtra("topic_name", "Android"));
        assertEquals("Android", text(named, R.id.topic_title_textView));
        assertEquals("All about Android", text(named, R.id.topic_subtitle_textView));
    }

    @Test
    public void follow_not_interested_and_undo_are_local() {
        Activity topic = open(OneTopicActivity.class);
        // Tapping following switches to the unfollowed state, which offers both follow and not
        // interested.
        tap(topic, R.id.following_textview);
        assertTrue(shown(topic, R.id.follow_topic_textview) && shown(topic, R.id.not_interested_textview));
        tap(topic, R.id.not_interested_textview);
        assertTrue(shown(topic, R.id.undo_textView));
        assertFalse(shown(topic, R.id.follow_topic_textview));
        tap(topic, R.id.undo_textView);
        // Undo hides the whole not-interested box, not only its undo label.
        assertFalse(shown(topic, R.id.not_interested_box));
        tap(topic, R.id.follow_topic_textview);
        assertTrue(shown(topic, R.id.following_textview));
        assertFalse(shown(topic, R.id.not_interested_textview));
        // After all these taps, topic 1 still has one follower and no not-interested entries on
        // the server, which shows the taps change only the screen.
        assertEquals(1, Store.ids(server.store().topic(1), "followers").size());
        assertEquals(0, Store.ids(server.store().topic(1), "not_interested").size());
    }

    @Test
    public void share_a_topic_by_direct_message() {
        FragmentActivity topics = open(TopicsActivity.class);
        TabLayout tabs = topics.findViewById(R.id.tab_layout);
        tabs.selectTab(tabs.getTabAt(1));
        idle();
        // Row 1 of the suggested list (Android, Jazz, Hiking) is Jazz.
        tap_row(topics.findViewById(R.id.suggested_topics_recyclerview), 1);
        Activity topic = follow(topics);
        tap(topic, R.id.share_imageView);
        // The direct-message box starts NewMessageActivity with the topic link, ending /topic/3,
        // as its content extra.
        sheet(topic).findViewById(R.id.sent_via_direct_message_box).performClick();
        idle();
        Intent message = shadowOf(topic).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), message.getComponent().getClassName());
        assertTrue(message.getStringExtra("content").endsWith("/topic/3"));
    }

    @Test
    public void unreachable_server_gives_the_toast_and_empty_screens() {
        // Set before any screen opens, so every load below fails.
        server_down();
        Activity search = open(SearchUserOrContentOverviewActivity.class);
        assertEquals("Can't connect to server", toast());
        // The saved list still gets an adapter, which simply holds no items.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.saved_recyclerView)).getAdapter().getItemCount());
        Activity topic = open(OneTopicActivity.class, new Intent().putExtra("topic_name", "Jazz"));
        assertEquals("Can't connect to server", toast());
        // The topic name still shows because it comes from the extra, not the server.
        assertEquals("Jazz", text(topic, R.id.title_topic_name_textView));
        // Opened without a query, the delete option still sends a request, which fails with the
        // toast.
        Activity results = open(SearchPageActivity.class);
        tap(results, R.id.search_option_imageView);
        tap(results, R.id.delete_search_textView);
        assertEquals("Can't connect to server", toast());
        Activity filters = open(SearchFiltersActivity.class);
        tap(filters, R.id.near_you_box);
        assertEquals("Can't connect to server", toast());
        // The radio stays checked although sending failed, so the pick is kept on the screen.
        assertTrue(checked(filters, R.id.near_you_radioButton));
    }
}
