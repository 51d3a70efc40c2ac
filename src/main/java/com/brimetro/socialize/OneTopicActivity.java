/*
 * Shows one topic: it fetches the topic's name, description, follow status and posts from the
 * server during onCreate and lists the posts in a RecyclerView. The topic_status field drives a
 * three-state button group through set_the_ui. The Follow, Following, Not interested and Undo
 * clicks each set a new status and redraw, changing only local state. The server's follow_status
 * sets the buttons' visibility directly without updating topic_status, so after loading that field
 * still holds "not_followed". A "topic_name" extra, when present, overrides the server's name and
 * replaces the description with "All about " plus that name.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.bottomfragments.TopicShareOptionsBottomFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

public class OneTopicActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView title_topic_name_textView;
    private ImageView share_imageView;
    private TextView topic_title_textView;
    private TextView topic_subtitle_textView;
    private TextView not_interested_textview;
    private TextView follow_topic_textview;
    private TextView following_textview;
    private RecyclerView recyclerview;
    private ConstraintLayout not_interested_box;
    private TextView undo_textView;
    /**
     * Holds one of "not_followed", "followed" or "not_interested"; set_the_ui changes nothing for
     * any other value.
     */
    public String topic_status = "not_followed";
    /**
     * Used for the server request and the share sheet; read from the "topic_id" extra (1 when absent).
     */
    private int current_topic_id;
    private int current_page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the actionBar
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ex) {
        }

        // Set the content view
        setContentView(R.layout.activity_one_topic);

        /*
         * Define the UI elements on this page
         * */
        back_image_view = findViewById(R.id.back_image_view);
        title_topic_name_textView = findViewById(R.id.title_topic_name_textView);
        share_imageView = findViewById(R.id.share_imageView);
        topic_title_textView = findViewById(R.id.topic_title_textView);
        topic_subtitle_textView = findViewById(R.id.topic_subtitle_textView);
        not_interested_textview = findViewById(R.id.not_interested_textview);
        follow_topic_textview = findViewById(R.id.follow_topic_textview);
        following_textview = findViewById(R.id.following_textview);
        recyclerview = findViewById(R.id.recyclerview);
        not_interested_box = findViewById(R.id.not_interested_box);
        undo_textView = findViewById(R.id.undo_textView);

        // Set the UI
        set_the_ui();

        // Clicks
        not_interested_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides all three buttons and shows the box that holds Undo.
                topic_status = "not_interested";
                set_the_ui();
            }
        });
        follow_topic_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topic_status = "followed";
                set_the_ui();
            }
        });
        // Tapping Following unfollows, going back to the plain Follow state.
        following_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topic_status = "not_followed";
                set_the_ui();
            }
        });
        undo_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo always returns to "not_followed", even when the topic was followed before
                // it was marked not interested.
                topic_status = "not_followed";
                set_the_ui();
            }
        });
        share_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when tapped, so although this listener is set before the id is
                // loaded, it gets the value read from the Intent. No fragment tag is given.
                TopicShareOptionsBottomFragment topicShareOptionsBottomFragment = new TopicShareOptionsBottomFragment(current_topic_id);
                topicShareOptionsBottomFragment.setCancelable(true);
                topicShareOptionsBottomFragment.show(getSupportFragmentManager(), null);
            }
        });

        // Back
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Create empty ArrayList
        ArrayList<UserContent> arrayList = new ArrayList<>();

        // Get the topic data
        current_topic_id = getIntent().getIntExtra("topic_id", 1);
        String response = InternetConnection.OneTopicActivity__get_topic_data(LocalData.get_account_id(), this.current_topic_id);
        // On "fail" only a toast shows and the RecyclerView is given an empty list.
        if (response.equals("fail") == true) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {

            // Parse the results
            JsonParser jsonParser = new JsonParser();
            // JsonObject.get returns null for a missing key, so each key read below must be
            // present or the following getAs call throws.
            JsonObject jsonObject_response = jsonParser.parse(response).getAsJsonObject();
            String topic_name = jsonObject_response.get("topic_name").getAsString();
            String topic_description = jsonObject_response.get("topic_description").getAsString();
            String follow_status = jsonObject_response.get("follow_status").getAsString();

            // Set the UI
            title_topic_name_textView.setText(topic_name);
            topic_title_textView.setText(topic_name);
            topic_subtitle_textView.setText(topic_description);

            // Set the topic status
            if (follow_status.equals("unfollowed") == true) {

                // Set the UI
                not_interested_textview.setVisibility(View.VISIBLE);
                follow_topic_textview.setVisibility(View.VISIBLE);
                following_textview.setVisibility(View.GONE);
                not_interested_box.setVisibility(View.GONE);
            }
            else if (follow_status.equals("followed") == true) {

                // Set the UI
                not_interested_textview.setVisibility(View.GONE);
                follow_topic_textview.setVisibility(View.GONE);
                following_textview.setVisibility(View.VISIBLE);
                not_interested_box.setVisibility(View.GONE);
            }
            else if (follow_status.equals("not_interested") == true) {

                // Set the UI
                not_interested_textview.setVisibility(View.GONE);
                follow_topic_textview.setVisibility(View.GONE);
                following_textview.setVisibility(View.GONE);
                not_interested_box.setVisibility(View.VISIBLE);
            }

            // Recyclerview Items
            JsonArray jsonArray_data = jsonObject_response.get("data").getAsJsonArray();
            // Each element becomes one UserContent, kept in server order; unlike the list screen,
            // video and image URLs are passed through.
            for (JsonElement jsonElement : jsonArray_data) {
                String type = jsonElement.getAsJsonObject().get("type").getAsString();
                int content_id = jsonElement.getAsJsonObject().get("id").getAsInt();
                String creator_photo = jsonElement.getAsJsonObject().get("creator_photo").getAsString();
                String creator_name = jsonElement.getAsJsonObject().get("creator_name").getAsString();
                String creator_tag_name = jsonElement.getAsJsonObject().get("creator_tag_name").getAsString();
                String content = jsonElement.getAsJsonObject().get("content").getAsString();
                String date_created = jsonElement.getAsJsonObject().get("date_created").getAsString();
                String video_url = jsonElement.getAsJsonObject().get("video").getAsString();
                String image_url = jsonElement.getAsJsonObject().get("image").getAsString();
                int reply_number = jsonElement.getAsJsonObject().get("reply_number").getAsInt();
                int retweet_number = jsonElement.getAsJsonObject().get("retweet_number").getAsInt();
                int liked_number = jsonElement.getAsJsonObject().get("liked_number").getAsInt();
                int share_number = jsonElement.getAsJsonObject().get("share_number").getAsInt();
                UserContent userContent = new UserContent(type, content_id, creator_photo, creator_name, creator_tag_name, content, date_created, video_url, image_url, reply_number, retweet_number, liked_number, share_number);
                arrayList.add(userContent);
            }
        }

        /*
         * Get the Intent
         * */
        // Get the Intent used in this activity
        Intent intent = getIntent();
        String topic_name = intent.getStringExtra("topic_name");
        String topic_slug_name = intent.getStringExtra("topic_slug_name");
        // Runs after the server fill, so a caller-supplied name wins and the server's description
        // is replaced, e.g. name "Music" gives "All about Music".
        if (topic_name != null) {
            title_topic_name_textView.setText(topic_name);
            topic_title_textView.setText(topic_name);
            topic_subtitle_textView.setText("All about " + topic_name);
        }

        // Specify a layout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The LinearLayoutManager lays the posts out in a single vertical column.
        recyclerview.setLayoutManager(linearLayoutManager);
        UserContentRecyclerViewAdapter userContentRecyclerViewAdapter = new UserContentRecyclerViewAdapter(this, arrayList);
        recyclerview.setAdapter(userContentRecyclerViewAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);

            }
        });

        // Get the Intent that started this activity
        Intent intent_for_branch = getIntent();
        String action = intent_for_branch.getAction();
        Uri data = intent_for_branch.getData();
    }

    // Set the UI
    private void set_the_ui() {

        // Matching is exact and case-sensitive; each branch sets all four views, so the previous
        // state leaves no trace.
        if (topic_status.equals("not_followed") == true) {

            // Set the UI
            not_interested_textview.setVisibility(View.VISIBLE);
            follow_topic_textview.setVisibility(View.VISIBLE);
            following_textview.setVisibility(View.GONE);
            not_interested_box.setVisibility(View.GONE);
        }
        else if (topic_status.equals("followed") == true) {

            // Set the UI
            not_interested_textview.setVisibility(View.GONE);
            follow_topic_textview.setVisibility(View.GONE);
            following_textview.setVisibility(View.VISIBLE);
            not_interested_box.setVisibility(View.GONE);
        }
        else if (topic_status.equals("not_interested") == true) {

            // Set the UI
            not_interested_textview.setVisibility(View.GONE);
            follow_topic_textview.setVisibility(View.GONE);
            following_textview.setVisibility(View.GONE);
            not_interested_box.setVisibility(View.VISIBLE);
        }
    }
}
