/*
 * Shows one post with the thread around it. onCreate binds the views and wires taps to other
 * screens. It then makes three server calls in turn, for the post itself, the posts above it and
 * the posts below it, each returning its reply as a string that is parsed with Gson at once. The
 * post fills the header views and the other two replies fill two RecyclerViews. The fields
 * retweet_clicked and liked_clicked start from the post reply's "retweeted" and "liked" flags and
 * are then flipped by retweet_clicked() and like_clicked(), which also change the shown count by
 * one and send the matching request. The post_id read from the intent goes with every request and
 * with every screen opened from here.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.bottomfragments.ShareBottomFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * View references are found once in onCreate; the post's counts exist only as the text of the
 * number views, which the toggle methods parse and rewrite.
 */
public class OneTweetActivity extends AppCompatActivity {

    private ImageView back_image_view, profile_photo_imageView, tweet_content_picture_imageView, comment_icon_imageView, retweet_icon_imageView, love_icon_imageView,
            post_share_icon_imageView;
    private TextView account_name_textView, account_tag_name_textView, tweet_content_textView, post_date_created_textView, comment_number_textView,
            retweet_number_textView, love_number_textView, post_share_number_textView, replying_to_textView,
            retweet_value_textView, quote_tweet_value_textView, likes_value_textView,
            poll_choice_text_1_textView, poll_choice_value_1_textView,
            poll_choice_text_2_textView, poll_choice_value_2_textView,
            poll_choice_text_3_textView, poll_choice_value_3_textView,
            poll_choice_text_4_textView, poll_choice_value_4_textView;
    private ConstraintLayout view_tweet_activity_box, main_content_layout_box, reply_to_who_box, poll_box;
    private LinearLayout retweet_box, quote_tweet_box, likes_box;

    /**
     * Whether this account has retweeted or liked the post; false until the post reply sets them,
     * then flipped on each tap by retweet_clicked() and like_clicked().
     */
    private boolean retweet_clicked = false, liked_clicked = false;
    private CardView cardView;

    /**
     * Id of the shown post, taken from the "post_id" extra (0 when the extra is absent); sent with
     * every server request and passed on to each screen opened from here.
     */
    private int post_id = 0;
    /**
     * Replaced by the reply's "creator_id" once the post loads; until then, or if that request
     * fails, a tap on the profile photo opens user 1.
     */
    private int creator_id = 1;

    private RecyclerView recyclerview_tweets_before, recyclerview_tweets_after;
    private NestedScrollView nested_scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the action bar; any exception here, such as when the theme has no action bar, is
        // ignored so the screen still opens.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception f) {
        }

        // Must run before the findViewById calls below, which look views up in this layout.
        setContentView(R.layout.activity_one_socialize);

        back_image_view = findViewById(R.id.back_image_view);
        profile_photo_imageView = findViewById(R.id.profile_photo_imageView);
        account_name_textView = findViewById(R.id.account_name_textView);
        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);

        tweet_content_picture_imageView = findViewById(R.id.tweet_content_picture_imageView);
        tweet_content_textView = findViewById(R.id.tweet_content_textView);
        post_date_created_textView = findViewById(R.id.post_date_created_textView);

        view_tweet_activity_box = findViewById(R.id.view_tweet_activity_box);

        comment_icon_imageView = findViewById(R.id.comment_icon_imageView);
        comment_number_textView = findViewById(R.id.comment_number_textView);

        retweet_icon_imageView = findViewById(R.id.retweet_icon_imageView);
        retweet_number_textView = findViewById(R.id.retweet_number_textView);

        love_icon_imageView = findViewById(R.id.love_icon_imageView);
        love_number_textView = findViewById(R.id.love_number_textView);

        post_share_icon_imageView = findViewById(R.id.post_share_icon_imageView);
        post_share_number_textView = findViewById(R.id.post_share_number_textView);

        recyclerview_tweets_before = findViewById(R.id.recyclerview_tweets_before);
        recyclerview_tweets_after = findViewById(R.id.recyclerview_tweets_after);
        retweet_box = findViewById(R.id.retweet_box);
        retweet_value_textView = findViewById(R.id.retweet_value_textView);
        quote_tweet_box = findViewById(R.id.quote_tweet_box);
        quote_tweet_value_textView = findViewById(R.id.quote_tweet_value_textView);
        likes_box = findViewById(R.id.likes_box);
        likes_value_textView = findViewById(R.id.likes_value_textView);

        poll_box = findViewById(R.id.poll_box);
        poll_choice_text_1_textView = findViewById(R.id.poll_choice_text_1_textView);
        poll_choice_value_1_textView = findViewById(R.id.poll_choice_value_1_textView);
        poll_choice_text_2_textView = findViewById(R.id.poll_choice_text_2_textView);
        poll_choice_value_2_textView = findViewById(R.id.poll_choice_value_2_textView);
        poll_choice_text_3_textView = findViewById(R.id.poll_choice_text_3_textView);
        poll_choice_value_3_textView = findViewById(R.id.poll_choice_value_3_textView);
        poll_choice_text_4_textView = findViewById(R.id.poll_choice_text_4_textView);
        poll_choice_value_4_textView = findViewById(R.id.poll_choice_value_4_textView);

        nested_scrollview = findViewById(R.id.nested_scrollview);
        cardView = findViewById(R.id.cardView);
        main_content_layout_box = findViewById(R.id.main_content_layout_box);
        reply_to_who_box = findViewById(R.id.reply_to_who_box);
        replying_to_textView = findViewById(R.id.replying_to_textView);

        post_id = getIntent().getIntExtra("post_id", 0);

        // Empty until the posts above are loaded; a reply then names the author of the post it answers.
        replying_to_textView.setText("");
        // Opens the conversation's people list, sending the post id under the key
        // "target_tweet_id".
        reply_to_who_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OneTweetActivity.this, PeopleInThisConversationActivity.class);
                intent.putExtra("target_tweet_id", post_id);
                startActivity(intent);
            }
        });

        view_tweet_activity_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OneTweetActivity.this, TweetPerformanceActivity.class);
                intent.putExtra("post_id", post_id);
                startActivity(intent);
            }
        });

        // creator_id is read when the tap happens, so after a successful load it opens the fetched
        // creator's profile.
        profile_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneTweetActivity.this, MyProfileActivity.class);
                intent.putExtra("current_chosen_user_id", creator_id);
                startActivity(intent);
            }
        });

        // The image screen receives the post id under the key "picture_id".
        tweet_content_picture_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OneImageOrVideoActivity.class);
                intent.putExtra("picture_id", post_id);
                startActivity(intent);
            }
        });

        // The retweet, quote and likes boxes each open a list screen with the post id under
        // "tweet_id".
        retweet_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RetweetedByActivity.class);
                intent.putExtra("tweet_id", post_id);
                startActivity(intent);
            }
        });

        quote_tweet_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), QuoteTweetsActivity.class);
                intent.putExtra("tweet_id", post_id);
                startActivity(intent);
            }
        });

        likes_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LikedByActivity.class);
                intent.putExtra("tweet_id", post_id);
                startActivity(intent);
            }
        });

        // Opens the compose screen with no extras.
        comment_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneTweetActivity.this, MakeTweetActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the reply count starts another instance of this same screen for the same
        // post_id.
        comment_number_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneTweetActivity.this, OneTweetActivity.class);
                intent.putExtra("post_id", post_id);
                startActivity(intent);
            }
        });

        // The icon and the count both call retweet_clicked(), so a tap on either toggles the
        // retweet.
        retweet_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retweet_clicked();
            }
        });

        // The count's starting text from the layout must be a whole number, or parseInt throws and
        // the screen does not open.
        retweet_number_textView.setText(String.valueOf(Integer.parseInt(retweet_number_textView.getText().toString())));
        // retweet_clicked is still false here, so only the zero check has any effect. INVISIBLE
        // keeps the view's space, so the icon row does not shift. A fetched count above 0 shows
        // it again once the post is loaded, as does retweet_clicked().
        if (retweet_number_textView.getText().toString().equals("0")) {
            retweet_number_textView.setVisibility(View.INVISIBLE);
        } else {
            if (retweet_clicked) {
                retweet_icon_imageView.setImageResource(R.drawable.post_retweet_icon_selected);
                retweet_number_textView.setTextColor(Color.parseColor("#00ba7b"));
            }
        }

        retweet_number_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retweet_clicked();
            }
        });

        love_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like_clicked();
            }
        });

        // liked_clicked is still false here, so this only hides a "0" count; the loaded post later
        // shows the count again and applies the highlight.
        if (love_number_textView.getText().toString().equals("0")) {
            love_number_textView.setVisibility(View.INVISIBLE);
        } else {
            if (liked_clicked) {
                love_icon_imageView.setImageResource(R.drawable.post_love_icon_selected);
                love_number_textView.setTextColor(Color.parseColor("#f91880"));
            }
        }
        love_number_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like_clicked();
            }
        });

        // The share sheet gets the kind "tweet" and the post id and is shown without a tag.
        post_share_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBottomFragment fragment = new ShareBottomFragment("tweet", post_id);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        // Hidden for "0" only, until a fetched count above 0 shows it.
        if (post_share_number_textView.getText().toString().equals("0")) {
            post_share_number_textView.setVisibility(View.INVISIBLE);
        }
        // A tap on the share count only shows a placeholder toast.
        post_share_number_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(OneTweetActivity.this, "in progress", Toast.LENGTH_SHORT).show();
            }
        });

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // all_the_tweets collects the posts above this one and all_the_tweets_after those below;
        // each list goes to its adapter at the end and stays empty if its request failed.
        ArrayList<UserContent> all_the_tweets = new ArrayList<>();
        ArrayList<UserContent> all_the_tweets_before = new ArrayList<>();
        ArrayList<UserContent> all_the_tweets_after = new ArrayList<>();

        String data = "";
        boolean is_success = true;

        // A reply of "fail" marks a failed request; any other reply is parsed as a JSON object.
        data = InternetConnection.OneTweetActivity__get_tweet_data(LocalData.get_account_id(), post_id);

        if (data.equals("fail")) {
            is_success = false;
        }

        if (is_success) {
            JsonParser parser = new JsonParser();
            JsonObject json_object = parser.parse(data).getAsJsonObject();

            // Each key read here must be present in the reply, since get() returns null for a
            // missing key and the getAs call on it then throws.
            String type = json_object.get("type").getAsString();
            int id = json_object.get("id").getAsInt();
            String creator_photo = json_object.get("creator_photo").getAsString();
            String creator_name = json_object.get("creator_name").getAsString();
            String creator_tag_name = json_object.get("creator_tag_name").getAsString();
            String content = json_object.get("content").getAsString();
            String date_created = json_object.get("date_created").getAsString();
            String video = json_object.get("video").getAsString();
            String image = json_object.get("image").getAsString();
            int reply_number = json_object.get("reply_number").getAsInt();
            int retweet_number = json_object.get("retweet_number").getAsInt();
            int liked_number = json_object.get("liked_number").getAsInt();
            int share_number = json_object.get("share_number").getAsInt();
            // These three go into fields because the click handlers and the toggle methods read
            // them later.
            creator_id = json_object.get("creator_id").getAsInt();
            retweet_clicked = json_object.get("retweeted").getAsBoolean();
            liked_clicked = json_object.get("liked").getAsBoolean();

            Glide.with(this).load(creator_photo).into(profile_photo_imageView);
            // An empty "image" string skips the load and leaves the picture view as the layout set
            // it.
            if (!image.equals("")) Glide.with(this).load(image).into(tweet_content_picture_imageView);
            account_name_textView.setText(creator_name);
            account_tag_name_textView.setText(creator_tag_name);

            tweet_content_textView.setText(content);
            post_date_created_textView.setText(date_created);
            // The counts are written before the visibility checks; for example, retweet_number 3
            // sets the text to "3" and shows the view hidden earlier, while 0 leaves it hidden.
            comment_number_textView.setText(String.valueOf(reply_number));
            retweet_number_textView.setText(String.valueOf(retweet_number));
            love_number_textView.setText(String.valueOf(liked_number));
            post_share_number_textView.setText(String.valueOf(share_number));
            if (retweet_number > 0) retweet_number_textView.setVisibility(View.VISIBLE);
            if (liked_number > 0) love_number_textView.setVisibility(View.VISIBLE);
            if (share_number > 0) post_share_number_textView.setVisibility(View.VISIBLE);
            // A post this account already retweeted or liked shows so, and the next tap undoes it.
            if (retweet_clicked) { retweet_icon_imageView.setImageResource(R.drawable.post_retweet_icon_selected); retweet_number_textView.setTextColor(Color.parseColor("#00ba7b")); }
            if (liked_clicked) { love_icon_imageView.setImageResource(R.drawable.post_love_icon_selected); love_number_textView.setTextColor(Color.parseColor("#f91880")); }

            // The summary boxes repeat the counts; "quote_number" is read only here.
            retweet_value_textView.setText(String.valueOf(retweet_number));
            quote_tweet_value_textView.setText(String.valueOf(json_object.get("quote_number").getAsInt()));
            likes_value_textView.setText(String.valueOf(liked_number));
        } else {
            // On failure the header keeps its layout text, and the two thread requests below still
            // run.
            Toast.makeText(OneTweetActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

        // Same "fail" rule; a good reply is an object whose "data" array lists the posts above
        // this one.
        data = InternetConnection.OneTweetActivity__get_tweet_data_before_this_tweet(LocalData.get_account_id(), post_id);

        is_success = !data.equals("fail");

        if (is_success) {
            JsonParser parser = new JsonParser();
            JsonObject json_object = parser.parse(data).getAsJsonObject();

            JsonElement the_data_array = json_object.get("data");

            // Each item becomes a UserContent in the order of the reply, and every listed key must
            // be present.
            for (JsonElement listItem : the_data_array.getAsJsonArray()) {
                String type = listItem.getAsJsonObject().get("type").getAsString();
                int id = listItem.getAsJsonObject().get("id").getAsInt();
                String creator_photo = listItem.getAsJsonObject().get("creator_photo").getAsString();
                String creator_name = listItem.getAsJsonObject().get("creator_name").getAsString();
                String creator_tag_name = listItem.getAsJsonObject().get("creator_tag_name").getAsString();
                String content = listItem.getAsJsonObject().get("content").getAsString();
                String date_created = listItem.getAsJsonObject().get("date_created").getAsString();
                String video = listItem.getAsJsonObject().get("video").getAsString();
                String image = listItem.getAsJsonObject().get("image").getAsString();
                int reply_number = listItem.getAsJsonObject().get("reply_number").getAsInt();
                int retweet_number = listItem.getAsJsonObject().get("retweet_number").getAsInt();
                int liked_number = listItem.getAsJsonObject().get("liked_number").getAsInt();
                int share_number = listItem.getAsJsonObject().get("share_number").getAsInt();

                all_the_tweets.add(new UserContent(type, id, creator_photo, creator_name, creator_tag_name, content, date_created,
                        video, image, reply_number, retweet_number, liked_number, share_number));
            }
            // the last post above is the one this post answers
            if (!all_the_tweets.isEmpty()) replying_to_textView.setText(Html.fromHtml("Replying to <font color=\"#1d9bf0\">" + all_the_tweets.get(all_the_tweets.size() - 1).creator_tag_name + "</font>"));
        } else {
            Toast.makeText(OneTweetActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

        // Posts below this one come in the same shape but set no replying-to label.
        data = InternetConnection.OneTweetActivity__get_tweet_data_after_this_tweet(LocalData.get_account_id(), post_id);

        is_success = !data.equals("fail");

        if (is_success) {
            JsonParser parser = new JsonParser();
            JsonObject json_object = parser.parse(data).getAsJsonObject();

            JsonElement the_data_array = json_object.get("data");

            for (JsonElement listItem : the_data_array.getAsJsonArray()) {
                String type = listItem.getAsJsonObject().get("type").getAsString();
                int id = listItem.getAsJsonObject().get("id").getAsInt();
                String creator_photo = listItem.getAsJsonObject().get("creator_photo").getAsString();
                String creator_name = listItem.getAsJsonObject().get("creator_name").getAsString();
                String creator_tag_name = listItem.getAsJsonObject().get("creator_tag_name").getAsString();
                String content = listItem.getAsJsonObject().get("content").getAsString();
                String date_created = listItem.getAsJsonObject().get("date_created").getAsString();
                String video = listItem.getAsJsonObject().get("video").getAsString();
                String image = listItem.getAsJsonObject().get("image").getAsString();
                int reply_number = listItem.getAsJsonObject().get("reply_number").getAsInt();
                int retweet_number = listItem.getAsJsonObject().get("retweet_number").getAsInt();
                int liked_number = listItem.getAsJsonObject().get("liked_number").getAsInt();
                int share_number = listItem.getAsJsonObject().get("share_number").getAsInt();

                all_the_tweets_after.add(new UserContent(type, id, creator_photo, creator_name, creator_tag_name, content, date_created,
                        video, image, reply_number, retweet_number, liked_number, share_number));
            }
        } else {
            Toast.makeText(OneTweetActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

        recyclerview_tweets_before.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        UserContentRecyclerViewAdapter adapter = new UserContentRecyclerViewAdapter(this, all_the_tweets);
        recyclerview_tweets_before.setAdapter(adapter);
        // Only the list above is made visible here; the list below keeps the visibility set in the
        // layout.
        recyclerview_tweets_before.setVisibility(View.VISIBLE);

        recyclerview_tweets_after.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        UserContentRecyclerViewAdapter adapter2 = new UserContentRecyclerViewAdapter(this, all_the_tweets_after);
        recyclerview_tweets_after.setAdapter(adapter2);

        // scroll past the earlier tweets so the opened tweet is at the top
        Handler someHandler = new Handler(Looper.getMainLooper());
        // The 200 ms delay gives the lists time to lay out first, so getTop() includes the height
        // of the posts above when the scroll runs.
        someHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nested_scrollview.scrollTo(0, main_content_layout_box.getTop());
            }
        }, 200);

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
    }

    /**
     * Toggles the retweet at once on screen, updating count, icon and flag before sending the
     * request; on "fail" only a toast is shown and the new state stays. For example, count "4"
     * while not retweeted becomes "5", the icon is selected, the flag turns true and
     * General__retweet is sent.
     */
    private void retweet_clicked() {
        if (retweet_clicked == false) {
            retweet_number_textView.setText(String.valueOf(Integer.parseInt(retweet_number_textView.getText().toString()) + 1));
            retweet_icon_imageView.setImageResource(R.drawable.post_retweet_icon_selected);

            retweet_number_textView.setVisibility(View.VISIBLE);

            retweet_clicked = true;

            String data = InternetConnection.General__retweet(LocalData.get_account_id(), post_id);

            if (data.equals("fail")) {
                Toast.makeText(getApplicationContext(), "Can't connect to server", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Undo path: for example, "1" becomes "0" and the count is hidden, the same rule
            // onCreate applies to a zero count.
            retweet_number_textView.setText(String.valueOf(Integer.parseInt(retweet_number_textView.getText().toString()) - 1));
            retweet_icon_imageView.setImageResource(R.drawable.retweet_icon);

            if (Integer.parseInt(retweet_number_textView.getText().toString()) == 0) {
                retweet_number_textView.setVisibility(View.INVISIBLE);
            }

            retweet_clicked = false;

            String data = InternetConnection.General__unretweet(LocalData.get_account_id(), post_id);

            if (data.equals("fail")) {
                Toast.makeText(getApplicationContext(), "Can't connect to server", Toast.LENGTH_SHORT).show();
            }
        }

        // Sets the count color from the new flag: the highlight color when retweeted, the neutral
        // color otherwise.
        if (retweet_clicked) {
            retweet_icon_imageView.setImageResource(R.drawable.post_retweet_icon_selected);
            retweet_number_textView.setTextColor(Color.parseColor("#00ba7b"));
        } else {
            retweet_number_textView.setTextColor(Color.parseColor("#757575"));
        }
    }

    /**
     * Mirrors retweet_clicked() for likes: count change by one, love icon, flag flip, then
     * General__like or General__unlike, with a toast only on "fail".
     */
    private void like_clicked() {
        if (liked_clicked == false) {
            love_number_textView.setText(String.valueOf(Integer.parseInt(love_number_textView.getText().toString()) + 1));
            love_icon_imageView.setImageResource(R.drawable.post_love_icon_selected);

            love_number_textView.setVisibility(View.VISIBLE);

            liked_clicked = true;

            String data = InternetConnection.General__like(LocalData.get_account_id(), post_id);

            if (data.equals("fail")) {
                Toast.makeText(getApplicationContext(), "Can't connect to server", Toast.LENGTH_SHORT).show();
            }
        } else {
            love_number_textView.setText(String.valueOf(Integer.parseInt(love_number_textView.getText().toString()) - 1));
            // Undo restores the unselected love icon and hides the count if it drops to 0.
            love_icon_imageView.setImageResource(R.drawable.post_love_icon_unselected);

            if (Integer.parseInt(love_number_textView.getText().toString()) == 0) {
                love_number_textView.setVisibility(View.INVISIBLE);
            }

            liked_clicked = false;

            String data = InternetConnection.General__unlike(LocalData.get_account_id(), post_id);

            if (data.equals("fail")) {
                Toast.makeText(getApplicationContext(), "Can't connect to server", Toast.LENGTH_SHORT).show();
            }
        }

        // The count color follows the new flag, highlighted when liked and neutral otherwise.
        if (liked_clicked) {
            love_icon_imageView.setImageResource(R.drawable.post_love_icon_selected);
            love_number_textView.setTextColor(Color.parseColor("#f91880"));
        } else {
            love_number_textView.setTextColor(Color.parseColor("#757575"));
        }
    }
}
