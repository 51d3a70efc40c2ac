/*
 * Shows engagement statistics for one tweet of the signed-in account. onCreate reads the tweet id
 * from the launching intent, binds the views and requests the statistics through
 * InternetConnection. It writes the ten counters from the JSON reply into their text views, then
 * wires the back button and the link to the promotion intro screen. The request runs once each
 * time the screen is created. On a failed connection the counters keep whatever text the layout
 * gives them.
 */
package com.brimetro.socialize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class TweetPerformanceActivity extends AppCompatActivity
{
    private ImageView back_image_view;

    private TextView username_name_textView;
    private TextView username_tag_name_textView;

    private ImageView tweet_image_imageView;
    private TextView tweet_content_textView;

    /**
     * Each counter is shown as a box paired with a value text view that receives the server's
     * number.
     */
    private ConstraintLayout impression_box;
    private TextView impression_value_textView;

    private ConstraintLayout media_views_box;
    private TextView media_views_value_textView;

    private ConstraintLayout total_engagements_box;
    private TextView total_engagements_value_textView;


    private ConstraintLayout detail_expands_box;
    private TextView detail_expands_value_textView;

    private ConstraintLayout media_engagements_box;
    private TextView media_engagements_value_textView;

    private ConstraintLayout profile_clicks_box;
    private TextView profile_clicks_value_textView;


    private ConstraintLayout likes_box;
    private TextView likes_value_textView;

    private ConstraintLayout retweets_box;
    private TextView retweets_value_textView;

    private ConstraintLayout link_clicks_box;
    private TextView link_clicks_value_textView;

    private ConstraintLayout replies_box;
    private TextView replies_value_textView;

    private TextView how_many_total_impressions_textView;
    /**
     * Tapping this text opens the promotion intro screen, through the listener at the end of
     * onCreate.
     */
    private TextView promote_your_garuda_textview;

    /**
     * The tweet whose stats are requested: the "post_id" extra, tweet 2 when it is missing.
     */
    private int current_tweet_id = 2;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If hide throws, for instance on a null action bar, the soft-input mode in the same try
        // is skipped too and onCreate goes on.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}

        // getIntExtra falls back to 2 both when the extra is absent and when it holds a value of
        // another type. So a caller that puts the id as a String gets tweet 2.
        current_tweet_id = getIntent().getIntExtra("post_id", 2);
        setContentView(R.layout.activity_tweet_performance);

        back_image_view = findViewById(R.id.back_image_view);
        username_name_textView = findViewById(R.id.username_name_textView);
        username_tag_name_textView = findViewById(R.id.username_tag_name_textView);
        tweet_image_imageView = findViewById(R.id.tweet_image_imageView);
        tweet_content_textView = findViewById(R.id.tweet_content_textView);
        impression_box = findViewById(R.id.impression_box);
        impression_value_textView = findViewById(R.id.impression_value_textView);
        media_views_box = findViewById(R.id.media_views_box);
        media_views_value_textView = findViewById(R.id.media_views_value_textView);
        total_engagements_box = findViewById(R.id.total_engagements_box);
        total_engagements_value_textView = findViewById(R.id.total_engagements_value_textView);
        detail_expands_box = findViewById(R.id.detail_expands_box);
        detail_expands_value_textView = findViewById(R.id.detail_expands_value_textView);
        media_engagements_box = findViewById(R.id.media_engagements_box);
        media_engagements_value_textView = findViewById(R.id.media_engagements_value_textView);
        profile_clicks_box = findViewById(R.id.profile_clicks_box);
        profile_clicks_value_textView = findViewById(R.id.profile_clicks_value_textView);
        likes_box = findViewById(R.id.likes_box);
        likes_value_textView = findViewById(R.id.likes_value_textView);
        retweets_box = findViewById(R.id.retweets_box);
        retweets_value_textView = findViewById(R.id.retweets_value_textView);
        link_clicks_box = findViewById(R.id.link_clicks_box);
        link_clicks_value_textView = findViewById(R.id.link_clicks_value_textView);
        replies_box = findViewById(R.id.replies_box);
        replies_value_textView = findViewById(R.id.replies_value_textView);
        how_many_total_impressions_textView = findViewById(R.id.how_many_total_impressions_textView);
        promote_your_garuda_textview = findViewById(R.id.promote_your_garuda_textview);




        JsonObject DecodedRequest;
        // Sends the account id from LocalData together with the tweet id. The reply comes back as
        // a string, with the literal "fail" standing for a connection failure.
        String RequestResult = InternetConnection.TweetPerformanceActivity__get_data(LocalData.get_account_id(), current_tweet_id);
        if(RequestResult.equals("fail"))
        {
            // On failure nothing is parsed, so no counter text changes, and the buttons are still
            // wired below.
            Toast toast = Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
        else
        {
            // The reply must be a JSON object with all ten keys read below. Gson's get returns
            // null for a missing key, and calling getAsString on that null throws a
            // NullPointerException out of onCreate.
            DecodedRequest = new JsonParser().parse(RequestResult).getAsJsonObject();
            // Values are read as text, so a number such as 1200 is shown as "1200" with no
            // formatting.
            String impression = DecodedRequest.get("impression").getAsString();
            String media_views = DecodedRequest.get("media_views").getAsString();
            String total_engagements = DecodedRequest.get("total_engagements").getAsString();
            String detail_expands = DecodedRequest.get("detail_expands").getAsString();
            String media_engagements = DecodedRequest.get("media_engagements").getAsString();
            String profile_clicks = DecodedRequest.get("profile_clicks").getAsString();
            String likes = DecodedRequest.get("likes").getAsString();
            String retweets = DecodedRequest.get("retweets").getAsString();
            String link_clicks = DecodedRequest.get("link_clicks").getAsString();
            String replies = DecodedRequest.get("replies").getAsString();

            // Each value goes straight to its own counter with no arithmetic. total_engagements is
            // shown as the server sent it, not summed from the other counters.
            impression_value_textView.setText(impression);
            media_views_value_textView.setText(media_views);
            total_engagements_value_textView.setText(total_engagements);
            detail_expands_value_textView.setText(detail_expands);
            media_engagements_value_textView.setText(media_engagements);
            profile_clicks_value_textView.setText(profile_clicks);
            likes_value_textView.setText(likes);
            retweets_value_textView.setText(retweets);
            link_clicks_value_textView.setText(link_clicks);
            replies_value_textView.setText(replies);
        }

        // The listeners are attached after the request, so they are set on both the success path
        // and the failure path.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        promote_your_garuda_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the promotion intro on top of this screen, which stays on the back stack.
                Intent intent = new Intent(getApplicationContext(), PromoteYourSocializeIntroActivity.class);
                startActivity(intent);
            }
        });
    }
}
