/*
 * Robolectric tests for the single-post screen, which is opened with a post_id extra, and for the
 * screens it leads to. These cover the thread lists before and after the post, counts, retweet and
 * like toggles, the share sheet, replies, the lists of retweeters, quotes, likers and people,
 * performance, and the image or video viewer. Tests edit the TestServer store before opening a
 * post, since the screen reads its data when it opens. Afterwards they check both the views and
 * the store's arrays, such as retweets, likes and bookmarks. Lookups for the post itself go
 * through main_content_layout_box, because rows in the thread lists reuse the same view ids.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** One post: OneTweetActivity and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {
    /**
     * Declared as a JUnit rule on an instance field, so each test method runs with its own
     * TestServer.
     */
    @Rule public TestServer server = new TestServer();

    private Activity post(int id) {
        // The post is chosen only by the int extra post_id. Every call opens a new activity, which
        // is how the tests reload a post from the server.
        return open(OneTweetActivity.class, new Intent().putExtra("post_id", id));
    }

    /** The opened post's own views, apart from the same ids in its thread lists. */
    private static View main(Activity post) {
        return post.findViewById(R.id.main_content_layout_box);
    }

    /**
     * Reads a text view inside the post's own box, never inside a thread row.
     */
    private static String post_text(Activity post, int id) {
        return text(main(post), id);
    }

    /**
     * Returns a value that tests compare with R.drawable ids to tell selected icons from
     * unselected ones.
     */
    private static int post_icon(Activity post, int id) {
        return drawable(main(post), id);
    }

    private static String row_text(Activity activity, int list, int row, int id) {
        // row is an index into the laid-out children of the list, so it is only valid for rows
        // that rows() has on screen.
        return text(rows(activity, list).getChildAt(row), id);
    }

    /** Glide's request for the image view, which names the picture it loads. */
    private static String glide_request(Activity activity, int id) {
        // Glide keeps its request in the view's tag under glide_custom_view_target_tag.
        // String.valueOf turns a missing request into the text null, so a later contains check
        // fails rather than throwing.
        return String.valueOf(activity.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void reads_a_post_and_its_thread() {
        // Account 2 is added to the post's retweets before opening, and the expected retweet count
        // of 2 includes that entry.
        server.store().post(1).getAsJsonArray("retweets").add(2);
        Activity post = post(1);
        assertEquals("Alex Morgan", post_text(post, R.id.account_name_textView));
        assertEquals("@alexmorgan888", post_text(post, R.id.account_tag_name_textView));
        assertEquals("Morning run done. Who joins tomorrow?", post_text(post, R.id.tweet_content_textView));
        assertEquals("2024-05-02 06:30", post_text(post, R.id.post_date_created_textView));
        assertEquals("1", post_text(post, R.id.comment_number_textView));
        assertEquals("2", post_text(post, R.id.retweet_value_textView));
        assertEquals("1", post_text(post, R.id.quote_tweet_value_textView));
        assertEquals("2", post_text(post, R.id.likes_value_textView));
        assertEquals("Count me in!", row_text(post, R.id.recyclerview_tweets_after, 0, R.id.tweet_content_textView));
        // Post 1 starts its thread, so nothing is listed before it.
        assertEquals(0, rows(post, R.id.recyclerview_tweets_before).getChildCount());
        // The avatar inside the post's own box is clicked, and idle lets the profile screen start
        // before follow reads it.
        main(post).findViewById(R.id.profile_photo_imageView).performClick();
        idle();
        assertEquals("Alex Morgan", text(follow(post), R.id.profile_name_textView));
    }

    @Test
    public void shows_the_counts_above_0_of_a_post() {
        Activity post = post(1);
        assertTrue(main(post).findViewById(R.id.retweet_number_textView).isShown());
        assertEquals("2", post_text(post, R.id.love_number_textView));
        assertTrue(main(post).findViewById(R.id.love_number_textView).isShown());
        assertEquals("2", post_text(post, R.id.post_share_number_textView));
        assertTrue(main(post).findViewById(R.id.post_share_number_textView).isShown());
        // Post 2 has no shares, so its share count is hidden while post 1's is shown.
        assertFalse(main(post(2)).findViewById(R.id.post_share_number_textView).isShown());
    }

    @Test
    public void reads_posts_in_a_feed_list_and_opens_one() {
        Activity post = post(2);
        // Post 2 replies to post 1, so post 1 appears in the list before it and the post shows its
        // replying-to line.
        assertEquals("Replying to @alexmorgan888", post_text(post, R.id.replying_to_textView));
        assertEquals("Morning run done. Who joins tomorrow?", row_text(post, R.id.recyclerview_tweets_before, 0, R.id.tweet_content_textView));
        assertEquals("Alex Morgan", row_text(post, R.id.recyclerview_tweets_before, 0, R.id.account_name_textView));
        assertEquals("Me too, see you at 6.", row_text(post, R.id.recyclerview_tweets_after, 0, R.id.tweet_content_textView));
        // Clicking the reply row opens that reply as its own post screen.
        rows(post, R.id.recyclerview_tweets_after).getChildAt(0).performClick();
        assertEquals("Me too, see you at 6.", post_text(follow(post), R.id.tweet_content_textView));
    }

    @Test
    public void retweets_a_post_and_undoes_it() {
        Activity post = post(2);
        main(post).findViewById(R.id.retweet_icon_imageView).performClick();
        idle();
        assertEquals("1", post_text(post, R.id.retweet_number_textView));
        assertTrue(main(post).findViewById(R.id.retweet_number_textView).isShown());
        // After a retweet, the count takes the color parsed from that hex string, and the icon
        // switches to its selected drawable.
        assertEquals(Color.parseColor("#00ba7b"), ((TextView) main(post).findViewById(R.id.retweet_number_textView)).getCurrentTextColor());
        assertEquals(R.drawable.post_retweet_icon_selected, post_icon(post, R.id.retweet_icon_imageView));
        assertTrue(Store.has(server.store().post(2).getAsJsonArray("retweets"), 1));
        // The post is reopened so the undo starts from the state loaded from the server. The undo
        // taps the count rather than the icon, so both views must toggle.
        post = post(2);
        main(post).findViewById(R.id.retweet_number_textView).performClick();
        idle();
        // With no retweets left, the count is hidden again.
        assertFalse(main(post).findViewById(R.id.retweet_number_textView).isShown());
        assertEquals(R.drawable.retweet_icon, post_icon(post, R.id.retweet_icon_imageView));
        assertFalse(Store.has(server.store().post(2).getAsJsonArray("retweets"), 1));
    }

    @Test
    public void likes_a_post_and_undoes_it() {
        Activity post = post(2);
        main(post).findViewById(R.id.love_icon_imageView).performClick();
        idle();
        // Liking raises the count to 2. After the undo below it reads 1, the starting count for
        // post 2.
        assertEquals("2", post_text(post, R.id.love_number_textView));
        assertEquals(Color.parseColor("#f91880"), ((TextView) main(post).findViewById(R.id.love_number_textView)).getCurrentTextColor());
        assertEquals(R.drawable.post_love_icon_selected, post_icon(post, R.id.love_icon_imageView));
        assertTrue(Store.has(server.store().post(2).getAsJsonArray("likes"), 1));
        post = post(2);
        main(post).findViewById(R.id.love_number_textView).performClick();
        idle();
        assertEquals("1", post_text(post, R.id.love_number_textView));
        assertEquals(R.drawable.post_love_icon_unselected, post_icon(post, R.id.love_icon_imageView));
        assertFalse(Store.has(server.store().post(2).getAsJsonArray("likes"), 1));
    }

    @Test
    public void shares_a_post() {
        Activity post = post(2);
        // The share count is not the share action. It only raises the in progress toast.
        main(post).findViewById(R.id.post_share_number_textView).performClick();
        idle();
        assertEquals("in progress", toast());
        main(post).findViewById(R.id.post_share_icon_imageView).performClick();
        idle();
        // The share icon opens a sheet each time. Bookmarking adds account 1 to the post's
        // bookmarks array.
        sheet(post).findViewById(R.id.bookmark_box).performClick();
        idle();
        assertEquals("Added to your Bookmarks", toast());
        assertTrue(Store.has(server.store().post(2).getAsJsonArray("bookmarks"), 1));
        main(post).findViewById(R.id.post_share_icon_imageView).performClick();
        idle();
        sheet(post).findViewById(R.id.sent_via_direct_message_box).performClick();
        // Sending by message starts the new-message screen with the post's share link as its
        // content extra.
        Intent message = shadowOf(post).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("http://share.example/tweet/2", message.getStringExtra("content"));
    }

    @Test
    public void replies_to_a_post() {
        Activity post = post(2);
        main(post).findViewById(R.id.comment_icon_imageView).performClick();
        idle();
        Activity make = follow(post);
        // The reply composer starts empty.
        assertEquals("", text(make, R.id.new_tweet_editText));
        type(make, R.id.new_tweet_editText, "Bring water");
        tap(make, R.id.create_tweet_textView);
        assertEquals("Bring water", Store.str(server.store().post(5), "content"));
        // The new reply is stored as post 5, and after sending, the composer opens a post screen
        // for that id.
        assertEquals(5, follow(make).getIntent().getIntExtra("post_id", 0));
    }

    @Test
    public void sees_who_retweeted_a_post() {
        // The retweeter is added before opening. The retweeted-by list then has exactly that one
        // row.
        server.store().post(4).getAsJsonArray("retweets").add(5);
        Activity post = post(4);
        main(post).findViewById(R.id.retweet_box).performClick();
        idle();
        Activity retweeted_by = follow(post);
        assertEquals("Riley Park", row_text(retweeted_by, R.id.recycler_view, 0, R.id.account_name_textView));
        assertEquals(1, rows(retweeted_by, R.id.recycler_view).getChildCount());
    }

    @Test
    public void sees_the_quote_tweets_of_a_post() {
        // Marking post 2 as a quote of post 4 makes post 2 the one entry in post 4's quotes list,
        // which shows post 4's text as the quoted content.
        server.store().post(2).addProperty("quote_of", 4);
        Activity post = post(4);
        main(post).findViewById(R.id.quote_tweet_box).performClick();
        idle();
        Activity quotes = follow(post);
        assertEquals("Count me in!", row_text(quotes, R.id.recycler_view, 0, R.id.tweet_content_textView));
        assertEquals("Sam Taylor", row_text(quotes, R.id.recycler_view, 0, R.id.account_name_textView));
        assertEquals("This is the spirit.", row_text(quotes, R.id.recycler_view, 0, R.id.quoted_content_tweet_content_textView));
    }

    @Test
    public void sees_who_liked_a_post() {
        Activity post = post(4);
        main(post).findViewById(R.id.likes_box).performClick();
        idle();
        Activity liked_by = follow(post);
        assertEquals("Alex Morgan", row_text(liked_by, R.id.recycler_view, 0, R.id.account_name_textView));
        assertEquals(1, rows(liked_by, R.id.recycler_view).getChildCount());
    }

    @Test
    public void sees_the_people_in_a_conversation() {
        Activity post = post(4);
        main(post).findViewById(R.id.reply_to_who_box).performClick();
        idle();
        Activity people = follow(post);
        int list = R.id.recycler_view_for_people_in_this_conversation;
        // Post 4's conversation lists exactly one person.
        assertEquals(1, rows(people, list).getChildCount());
        assertEquals("Casey Kim", row_text(people, list, 0, R.id.account_name_textView));
    }

    @Test
    public void views_a_posts_performance() {
        Activity post = post(4);
        main(post).findViewById(R.id.view_tweet_activity_box).performClick();
        idle();
        Activity performance = follow(post);
        // The figures are the values the server reports for post 4: 400 impressions, 1 like, 0
        // replies and 12 engagements.
        assertEquals("400", text(performance, R.id.impression_value_textView));
        assertEquals("1", text(performance, R.id.likes_value_textView));
        assertEquals("0", text(performance, R.id.replies_value_textView));
        assertEquals("12", text(performance, R.id.total_engagements_value_textView));
        tap(performance, R.id.promote_your_garuda_textview);
        assertEquals("PromoteYourSocializeIntroActivity", next_screen(performance));
    }

    @Test
    public void views_a_posts_image_and_saves_it() {
        server.store().post(4).addProperty("image", "spirit.png");
        Activity post = post(4);
        // The picture is checked through Glide's request model, since image loading does not
        // complete under Robolectric.
        assertTrue(glide_request(post, R.id.tweet_content_picture_imageView).contains("[model=spirit.png,"));
        main(post).findViewById(R.id.tweet_content_picture_imageView).performClick();
        idle();
        Activity image = follow(post);
        assertTrue(shown(image, R.id.the_imageView));
        assertTrue(glide_request(image, R.id.the_imageView).contains("[model=spirit.png,"));
        assertFalse(shown(image, R.id.videoView));
        // The settings icon shows the Save option, and a tap on the container hides it again.
        tap(image, R.id.image_or_video_settings_imageView);
        assertTrue(shown(image, R.id.save_textView));
        tap(image, R.id.container);
        assertFalse(shown(image, R.id.save_textView));
        tap(image, R.id.image_or_video_settings_imageView);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // A stream is registered for id 1 under the external images collection, so bytes written
        // to that row land in gallery. A non-empty gallery then proves an image was written, and
        // no deleted URIs shows that the row was kept.
        shadowOf(image.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        tap(image, R.id.save_textView);
        assertFalse(shown(image, R.id.save_textView));
        assertTrue(gallery.size() > 0);
        assertTrue(shadowOf(image.getContentResolver()).getDeletedUris().isEmpty());
    }

    @Test
    public void plays_the_video_of_a_video_post() throws Exception {
        server.store().post(4).addProperty("video", "run.mp4");
        Activity post = post(4);
        main(post).findViewById(R.id.tweet_content_picture_imageView).performClick();
        idle();
        Activity video = follow(post);
        // The player's current media item gives the URI it plays. Opening it and reading one byte
        // proves that the URI resolves to real data.
        Uri played = ((StyledPlayerView) video.findViewById(R.id.videoView)).getPlayer().getCurrentMediaItem().localConfiguration.uri;
        try (InputStream clip = video.getContentResolver().openInputStream(played)) {
            assertTrue(clip.read() >= 0);
        }
        assertTrue(shown(video, R.id.videoView));
        assertFalse(shown(video, R.id.the_imageView));
        // Video posts hide the settings icon, so there is no save option for them.
        assertEquals(View.GONE, video.findViewById(R.id.image_or_video_settings_imageView).getVisibility());
        Player player = ((StyledPlayerView) video.findViewById(R.id.videoView)).getPlayer();
        // close_all ends the screens. The player reporting STATE_IDLE afterwards shows that
        // playback stopped with its screen.
        close_all();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void says_so_when_the_server_cant_be_reached() throws Exception {
        Activity post = post(2);
        // The server goes down after post 2 has loaded, so only the like request fails.
        server_down();
        main(post).findViewById(R.id.love_icon_imageView).performClick();
        idle();
        assertEquals("Can't connect to server", toast());
        // The count still reads 2, as it does after a successful like in the likes test.
        assertEquals("2", post_text(post, R.id.love_number_textView));
        Activity offline = post(1);
        assertEquals("Can't connect to server", toast());
        // Opening post 1 offline shows the toast and an empty reply list.
        assertEquals(0, rows(offline, R.id.recyclerview_tweets_after).getChildCount());
        // The image screen, opened with an image_file extra, still shows its image while the
        // server is down.
        Activity image = open(OneImageOrVideoActivity.class, new Intent().putExtra("image_file", "paris"));
        assertTrue(shown(image, R.id.the_imageView));
    }
}
