/*
 * Robolectric tests that drive MakeTweetActivity and the screens it opens, then read the
 * TestServer store back to check what was saved. A screen started for a result is opened by hand
 * from the recorded intent, and its result is passed back with receiveResult, because Robolectric
 * does not run the started activity itself. The checks depend on the store's seeded data, such as
 * three places, one draft and a new post at id 5. The last test stops the server partway through
 * to check the error toast and which screens stay open.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

/** The composer: MakeTweetActivity with its sheets and dialogs, the GIF, location and drafts screens. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * JUnit builds a new test instance for every method, so each test gets its own TestServer and
     * starts from the same seeded store.
     */
    @Rule public TestServer server = new TestServer();

    @Test
    public void writes_and_posts_a_tweet() {
        MakeTweetActivity make = open(MakeTweetActivity.class);
        type(make, R.id.new_tweet_editText, "First light at the lake");
        tap(make, R.id.create_tweet_textView);
        // After posting, the new post opens as the next screen and shows the text that was typed.
        Activity post = follow(make);
        assertEquals("First light at the lake", text(post, R.id.tweet_content_textView));
        JsonObject stored = server.store().post(5);
        // The store is expected to keep the new post under id 5, credited to account 1.
        assertEquals("First light at the lake", Store.str(stored, "content"));
        assertEquals(1, Store.num(stored, "creator_id"));
        // The composer stays usable after posting; its add-post control only reports "in
        // progress".
        tap(make, R.id.add_new_post_imageView);
        assertEquals("in progress", toast());
    }

    @Test
    public void chooses_who_can_reply() {
        MakeTweetActivity make = open(MakeTweetActivity.class);
        assertEquals("Everyone can reply", text(make, R.id.post_visibility_text_textView));
        // The visibility sheet opens with the "everyone" checkmark shown, matching the default
        // label.
        tap(make, R.id.visibility_constraintLayout);
        assertTrue(sheet(make).findViewById(R.id.green_checkmark_for_everyone_imageView).isShown());
        sheet(make).findViewById(R.id.people_you_follow_box).performClick();
        idle();
        assertEquals("People you follow can reply", text(make, R.id.post_visibility_text_textView));
        assertEquals(R.drawable.people_you_follow_can_reply_icon, drawable(make, R.id.post_visibility_imageView));
        tap(make, R.id.create_tweet_textView);
        // The chosen audience is saved with the post as the key people_you_follow, not as the
        // label text.
        assertEquals("people_you_follow", Store.str(server.store().post(5), "visibility"));
    }

    @Test
    public void attaches_a_cropped_picture_and_removes_it() throws Exception {
        // The go_to_picture extra makes the composer start the system content picker as soon as it
        // opens, which the next for-result intent confirms.
        MakeTweetActivity make = open(MakeTweetActivity.class, new Intent().putExtra("special_case", "go_to_picture"));
        IntentForResult picker = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A real 40x20 PNG in the cache directory gives the picker's result a URI that decodes to
        // an image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(make).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        // Right after the pick, the image and its remove button are already shown, before any
        // crop.
        assertTrue(shown(make, R.id.new_tweet_image_imageView) && shown(make, R.id.remove_the_image_imageView));
        // The pick also queued a crop request. Opening CropImageActivity with that intent and
        // tapping its "crop" text produces the result the composer then receives.
        IntentForResult crop_request = shadowOf(make).getNextStartedActivityForResult();
        Activity crop = open(CropImageActivity.class, crop_request.intent);
        tap_text(crop.getWindow().getDecorView(), "crop");
        shadowOf(make).receiveResult(crop_request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        // While an image is attached, the GIF and poll controls show greyed icons; removing the
        // image restores the GIF icon.
        assertEquals(R.drawable.add_gif_picture_greyed, drawable(make, R.id.add_gif_imageView));
        assertEquals(R.drawable.add_polls_icon_greyed, drawable(make, R.id.add_poll_imageView));
        tap(make, R.id.remove_the_image_imageView);
        assertFalse(shown(make, R.id.new_tweet_image_imageView));
        assertEquals(R.drawable.add_gif_picture, drawable(make, R.id.add_gif_imageView));
    }

    @Test
    public void attaches_a_gif_or_comes_back_without_one() {
        MakeTweetActivity make = open(MakeTweetActivity.class, new Intent().putExtra("special_case", "go_to_gif"));
        IntentForResult request = shadowOf(make).getNextStartedActivityForResult();
        Activity gifs = open(ChooseGIFActivity.class, request.intent);
        // Leaving the GIF picker with its back button returns no picture, so the composer must
        // attach nothing.
        tap(gifs, R.id.back_image_view);
        shadowOf(make).receiveResult(request.intent, shadowOf(gifs).getResultCode(), shadowOf(gifs).getResultIntent());
        assertFalse(shown(make, R.id.new_tweet_image_imageView));

        tap(make, R.id.add_gif_imageView);
        request = shadowOf(make).getNextStartedActivityForResult();
        gifs = open(ChooseGIFActivity.class, request.intent);
        tap(gifs, R.id.gif_3_imageView);
        // The picker returns the chosen GIF as a drawable resource id in the_picture; getIntExtra
        // would give the 0 default if that extra were missing.
        assertEquals(R.drawable.gif_3, shadowOf(gifs).getResultIntent().getIntExtra("the_picture", 0));
        shadowOf(make).receiveResult(request.intent, shadowOf(gifs).getResultCode(), shadowOf(gifs).getResultIntent());
        idle();
        assertTrue(shown(make, R.id.new_tweet_image_imageView));
        // A GIF greys the photo and poll controls in the same way a picture greys the GIF and poll
        // controls.
        assertEquals(R.drawable.add_post_photo_icon_greyed, drawable(make, R.id.add_image_imageView));
        assertEquals(R.drawable.add_polls_icon_greyed, drawable(make, R.id.add_poll_imageView));
    }

    @Test
    public void adds_a_poll_sets_its_length_and_closes_it() {
        MakeTweetActivity make = open(MakeTweetActivity.class);
        assertFalse(shown(make, R.id.choice_1_editText));
        tap(make, R.id.add_poll_imageView);
        // A new poll shows two choices; the two taps that follow reveal the third and fourth.
        assertTrue(shown(make, R.id.choice_2_editText) && !shown(make, R.id.choice_3_editText));
        assertEquals(R.drawable.add_post_photo_icon_greyed, drawable(make, R.id.add_image_imageView));
        tap(make, R.id.add_poll_1_imageView);
        tap(make, R.id.add_poll_2_imageView);
        assertTrue(shown(make, R.id.choice_3_editText) && shown(make, R.id.choice_4_editText));
        tap(make, R.id.poll_length_value_textView);
        sheet(make).findViewById(R.id.hours_4_box).performClick();
        idle();
        assertEquals("4 hours", text(make, R.id.poll_length_value_textView));
        // An unknown duration key must leave the shown length as it was.
        make.set_poll_duration("two_years");
        assertEquals("4 hours", text(make, R.id.poll_length_value_textView));
        type(make, R.id.choice_1_editText, "Lake");
        // Closing the poll hides and clears its choices and sets the length back to the "1 day"
        // default.
        tap(make, R.id.close_x_imageView);
        assertFalse(shown(make, R.id.choice_1_editText));
        assertEquals("", text(make, R.id.choice_1_editText));
        assertEquals("1 day", text(make, R.id.poll_length_value_textView));
    }

    @Test
    public void tags_a_location_then_removes_it() {
        MakeTweetActivity make = open(MakeTweetActivity.class);
        IntentForResult request = pick_location(make);
        Activity places = open(TagLocationForTweetActivity.class, request.intent);
        // Before any search, the location screen lists all three places from the server.
        assertEquals(3, rows(places, R.id.recycler_view).getChildCount());
        type(places, R.id.find_location_editText, "java");
        // android.widget.Filter runs performFiltering on a worker thread and posts the results
        // back, so the test idles and yields up to 50 times until one row is left.
        for (int i = 0; i < 50 && rows(places, R.id.recycler_view).getChildCount() != 1; i++) {
            idle();
            Thread.yield();
        }
        View bandung = rows(places, R.id.recycler_view).getChildAt(0);
        // Only one of the three places has "java" in its title or detail, ignoring case, as the
        // adapter's matches checks it.
        assertEquals("Bandung", ((TextView) bandung.findViewById(R.id.location_title_textView)).getText().toString());
        bandung.performClick();
        // The result the location screen set is handed to the composer by hand through
        // receiveResult.
        shadowOf(make).receiveResult(request.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Bandung", text(make, R.id.tweet_location_textView));
        assertTrue(shown(make, R.id.tweet_location_textView));
        // A tagged place shows its name under the text, fills the location icon, and is saved in
        // the post's location field.
        assertEquals(R.drawable.add_location_icon_filled, drawable(make, R.id.add_location_imageView));
        tap(make, R.id.create_tweet_textView);
        assertEquals("Bandung", Store.str(server.store().post(5), "location"));

        request = pick_location(make);
        // Opening the picker again passes the current place as selected_address, which the adapter
        // compares with each title to mark that row.
        assertEquals("Bandung", request.intent.getStringExtra("selected_address"));
        places = open(TagLocationForTweetActivity.class, request.intent);
        // Row 1 is the marked place, so tapping it calls cancel_selected_location, and the
        // composer drops both the place and the filled icon.
        rows(places, R.id.recycler_view).getChildAt(1).performClick();
        shadowOf(make).receiveResult(request.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertFalse(shown(make, R.id.tweet_location_textView));
        assertEquals(R.drawable.add_location_icon, drawable(make, R.id.add_location_imageView));
    }

    @Test
    public void leaves_the_composer_saving_or_discarding_a_draft() {
        // An empty composer closes at once; a composer holding text asks first through a sheet and
        // stays open.
        MakeTweetActivity empty = open(MakeTweetActivity.class);
        tap(empty, R.id.x_close_imageView);
        assertTrue(empty.isFinishing());

        MakeTweetActivity make = open(MakeTweetActivity.class);
        type(make, R.id.new_tweet_editText, "Half a thought");
        tap(make, R.id.x_close_imageView);
        assertFalse(make.isFinishing());
        sheet(make).findViewById(R.id.save_textView).performClick();
        idle();
        assertTrue(make.isFinishing());
        // Index 1 holds the draft just saved, after the one draft already in the store that
        // views_saved_drafts reads.
        JsonObject draft = server.store().collection("drafts").get(1).getAsJsonObject();
        assertEquals("Half a thought", Store.str(draft, "content"));

        MakeTweetActivity other = open(MakeTweetActivity.class);
        type(other, R.id.new_tweet_editText, "Never mind");
        // The back key goes through the same ask-first sheet as the close button.
        other.onBackPressed();
        idle();
        sheet(other).findViewById(R.id.delete_textView).performClick();
        idle();
        assertTrue(other.isFinishing());
        // Discarding stores nothing, so the count stays at the seeded draft plus the one saved
        // above.
        assertEquals(2, server.store().collection("drafts").size());
    }

    @Test
    public void views_saved_drafts() {
        MakeTweetActivity make = open(MakeTweetActivity.class);
        tap(make, R.id.drafts_textView);
        Activity drafts = follow(make);
        View row = rows(drafts, R.id.drafts_recyclerview).getChildAt(0);
        assertEquals("Thinking about a new route...", ((TextView) row.findViewById(R.id.draft_textView)).getText().toString());
        // The seeded draft has no picture or GIF, so its image view is hidden.
        assertFalse(row.findViewById(R.id.draft_image_or_gif_imageView).isShown());
    }

    @Test
    public void resumes_a_draft() {
        Activity drafts = open(DraftsActivity.class);
        rows(drafts, R.id.drafts_recyclerview).getChildAt(0).performClick();
        Activity make = follow(drafts);
        // Opening a draft fills the composer with its text and attaches no image.
        assertEquals("Thinking about a new route...", text(make, R.id.new_tweet_editText));
        assertFalse(shown(make, R.id.new_tweet_image_imageView));
    }

    @Test
    public void says_so_when_the_server_cant_be_reached() throws Exception {
        MakeTweetActivity make = open(MakeTweetActivity.class);
        // The server is stopped only after the composer has opened, so only the later calls fail.
        server_down();
        type(make, R.id.new_tweet_editText, "Offline");
        tap(make, R.id.create_tweet_textView);
        assertEquals("Can't connect to server", toast());
        // A failed post opens no new screen, and a failed draft save leaves the composer open
        // instead of finishing it.
        assertNull(next_screen(make));
        tap(make, R.id.x_close_imageView);
        sheet(make).findViewById(R.id.save_textView).performClick();
        assertEquals("Can't connect to server", toast());
        assertFalse(make.isFinishing());
        Activity places = open(TagLocationForTweetActivity.class);
        assertEquals("Can't connect to server", toast());
        // With the server down, the location screen shows the error toast and lists no places.
        assertEquals(0, rows(places, R.id.recycler_view).getChildCount());
    }

    /**
     * Taps the location button and returns the for-result request that tap records; callers open
     * that request and answer it by hand.
     */
    private static IntentForResult pick_location(MakeTweetActivity make) {
        tap(make, R.id.add_location_imageView);
        return shadowOf(make).getNextStartedActivityForResult();
    }
}
