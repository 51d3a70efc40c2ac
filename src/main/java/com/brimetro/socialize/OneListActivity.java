/*
 * Shows one list: it reads the list id and edit flag from the launching Intent, fetches the list's
 * details and posts from the server during onCreate, and fills the header, the follow buttons and
 * a RecyclerView of UserContent items. Intent extras read afterwards overwrite the list name and,
 * when present, the creator name, tag and cover picture, and they supply the values handed to the
 * edit screen. The share and options bottom sheets get current_list_id when tapped. The options
 * sheet also receives this activity and the two display settings, which user_choose_tweet and
 * show_tweets_in_home update. The creator's photo, name and tag open that creator's profile using
 * list_creator_id from the server reply.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.bottomfragments.ListOptionsBottomFragment;
import com.brimetro.socialize.bottomfragments.ListShareOptionsBottomFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

public class OneListActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView list_name_on_top_textView;
    private ImageView share_imageView;
    private FrameLayout share_imageView_box;
    private ImageView list_settings_imageView;
    private FrameLayout list_settings_imageView_box;
    private TextView list_name_textView;
    private ImageView profile_photo_imageView;
    private TextView account_name_textView;
    private TextView account_tag_name_textView;
    private TextView total_members_textView;
    private TextView total_members_text_textView;
    private TextView total_followers_textView;
    private TextView total_followers_text_textView;
    private TextView follow_the_list_textView;
    private TextView unfollow_the_list_textView;
    private TextView no_tweets_on_this_list_textView;
    private RecyclerView one_list_recyclerview;
    private TextView edit_the_list_textView;
    private ImageView list_cover_photo_imageView;
    /**
     * Display choice handed to the options sheet; starts as "top" and is replaced through
     * user_choose_tweet.
     */
    private String top_or_latest_tweet = "top";
    /**
     * Setting handed to the options sheet; starts true and is replaced through
     * show_tweets_in_home.
     */
    private boolean show_tweets_in_home = true;
    /**
     * Used for the server request, both option sheets and the member and follower screens; read
     * from the "list_id" extra, 1 when it is absent.
     */
    private int current_list_id = 1;
    // The list's creator, whose profile the creator's photo and name open; set from the server reply.
    private int list_creator_id = 1;
    // The list's privacy, handed to the edit screen; set from the server reply.
    private boolean list_private_mode = false;
    private int current_page = 1;
    /**
     * Cover image URI parsed from the "chosen_picture" string extra, or null when that extra is
     * absent; passed on to the edit screen as a string.
     */
    private Uri chosen_picture;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the actionBar
        try {
            // getSupportActionBar() returns null when the theme has no action bar; the empty catch
            // lets the screen still load in that case.
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ex) {
        }

        // Set the content view
        setContentView(R.layout.activity_one_list);

        /* Define the UI elements on this page */
        back_image_view = findViewById(R.id.back_image_view);
        list_name_on_top_textView = findViewById(R.id.list_name_on_top_textView);
        share_imageView_box = findViewById(R.id.share_imageView_box);
        list_settings_imageView_box = findViewById(R.id.list_settings_imageView_box);
        list_name_textView = findViewById(R.id.list_name_textView);
        profile_photo_imageView = findViewById(R.id.profile_photo_imageView);
        account_name_textView = findViewById(R.id.account_name_textView);
        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
        total_members_textView = findViewById(R.id.total_members_textView);
        total_members_text_textView = findViewById(R.id.total_members_text_textView);
        total_followers_textView = findViewById(R.id.total_followers_textView);
        total_followers_text_textView = findViewById(R.id.total_followers_text_textView);
        follow_the_list_textView = findViewById(R.id.follow_the_list_textView);
        unfollow_the_list_textView = findViewById(R.id.unfollow_the_list_textView);
        no_tweets_on_this_list_textView = findViewById(R.id.no_tweets_on_this_list_textView);
        one_list_recyclerview = findViewById(R.id.one_list_recyclerview);
        edit_the_list_textView = findViewById(R.id.edit_the_list_textView);
        list_cover_photo_imageView = findViewById(R.id.list_cover_photo_imageView);
        share_imageView = findViewById(R.id.share_imageView);
        list_settings_imageView = findViewById(R.id.list_settings_imageView);

        // Clicks
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*
         * Get the Intent
         * */
        // Get the Intent used in this activity
        Intent intent = getIntent();
        // Defaults to false, so the edit button stays hidden unless the caller sets this extra.
        boolean can_edit_this_list = intent.getBooleanExtra("can_edit_list", false);
        // Read before the server request below, which needs it; the click listeners above read the
        // field only when tapped, so they also see this value.
        current_list_id = intent.getIntExtra("list_id", 1);

        share_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListShareOptionsBottomFragment listShareOptionsBottomFragment = new ListShareOptionsBottomFragment(current_list_id);
                listShareOptionsBottomFragment.setCancelable(true);
                listShareOptionsBottomFragment.show(getSupportFragmentManager(), "ListShareOptionsBottomFragment");
            }
        });

        list_settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet gets the current setting values on each tap, so a value changed
                // through the two public setters shows up the next time it opens.
                ListOptionsBottomFragment listOptionsBottomFragment = new ListOptionsBottomFragment(current_list_id, OneListActivity.this, top_or_latest_tweet, show_tweets_in_home);
                listOptionsBottomFragment.setCancelable(true);
                listOptionsBottomFragment.show(getSupportFragmentManager(), "ListOptionsBottomFragment");
            }
        });

        total_members_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count and its label both open the member screen of this list.
                Intent intent = new Intent(getApplicationContext(), ListMembersActivity.class);
                intent.putExtra("list_id", current_list_id);
                startActivity(intent);
            }
        });
        // The label does the same as the count beside it.
        total_members_text_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListMembersActivity.class);
                intent.putExtra("list_id", current_list_id);
                startActivity(intent);
            }
        });
        total_followers_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count and its label both open the follower screen of this list.
                Intent intent = new Intent(getApplicationContext(), ListFollowersActivity.class);
                intent.putExtra("list_id", current_list_id);
                startActivity(intent);
            }
        });
        // The label does the same as the count beside it.
        total_followers_text_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListFollowersActivity.class);
                intent.putExtra("list_id", current_list_id);
                startActivity(intent);
            }
        });
        follow_the_list_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only swaps which button is visible; no request is made here, so the change is
                // not sent anywhere by this code.
                follow_the_list_textView.setVisibility(View.GONE);
                unfollow_the_list_textView.setVisibility(View.VISIBLE);
            }
        });
        unfollow_the_list_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow_the_list_textView.setVisibility(View.VISIBLE);
                unfollow_the_list_textView.setVisibility(View.GONE);
            }
        });
        // The photo, name and tag all go to the same profile, the list creator's.
        profile_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go_to_the_selected_profile();
            }
        });
        account_name_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go_to_the_selected_profile();
            }
        });
        account_tag_name_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go_to_the_selected_profile();
            }
        });

        // Create empty ArrayList
        ArrayList<UserContent> arrayList = new ArrayList<>();

        // Get the list data
        String response = InternetConnection.OneListActivity__get_list_data(LocalData.get_account_id(), this.current_list_id);
        // The helper's reply is compared with "fail"; in that case only a toast shows, the list
        // below stays empty and the header keeps its layout text until the Intent extras further
        // down are applied.
        if (response.equals("fail") == true) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {

            // Parse the results
            JsonParser jsonParser = new JsonParser();
            // JsonObject.get returns null for a missing key, so each key read below must be
            // present or the following getAs call throws.
            JsonObject jsonObject_response = jsonParser.parse(response).getAsJsonObject();
            String list_name = jsonObject_response.get("list_name").getAsString();
            // Saved in fields because the profile click and the edit screen need them after
            // onCreate returns.
            list_creator_id = jsonObject_response.get("list_creator_id").getAsInt();
            list_private_mode = jsonObject_response.get("list_private_mode").getAsBoolean();
            String list_creator_name = jsonObject_response.get("list_creator_name").getAsString();
            String list_creator_tag_name = jsonObject_response.get("list_creator_tag_name").getAsString();
            String list_creator_photo_url = jsonObject_response.get("list_creator_photo_url").getAsString();
            // The counts are kept as strings and shown exactly as the server sends them.
            String list_how_many_members = jsonObject_response.get("list_how_many_members").getAsString();
            String list_how_many_followers = jsonObject_response.get("list_how_many_followers").getAsString();
            String followed_or_not = jsonObject_response.get("followed_or_not").getAsString();

            // Fill in the list data
            Glide.with(this)
                    .load(list_creator_photo_url)
                    .into(profile_photo_imageView);
            list_name_on_top_textView.setText(list_name);
            list_name_textView.setText(list_name);
            account_name_textView.setText(list_creator_name);
            account_tag_name_textView.setText(list_creator_tag_name);
            total_members_textView.setText(list_how_many_members);
            total_followers_textView.setText(list_how_many_followers);

            // Follow or not?
            if (followed_or_not.equals("followed") == true) {
                follow_the_list_textView.setVisibility(View.GONE);
                unfollow_the_list_textView.setVisibility(View.VISIBLE);
            } else {
                follow_the_list_textView.setVisibility(View.VISIBLE);
                unfollow_the_list_textView.setVisibility(View.GONE);
            }

            // Recyclerview Items
            JsonArray jsonArray_data = jsonObject_response.get("data").getAsJsonArray();
            // Each element becomes one UserContent, added in the order the server sent them.
            for (JsonElement jsonElement : jsonArray_data) {
                String type = jsonElement.getAsJsonObject().get("type").getAsString();
                int content_id = jsonElement.getAsJsonObject().get("id").getAsInt();
                String creator_photo = jsonElement.getAsJsonObject().get("creator_photo").getAsString();
                String creator_name = jsonElement.getAsJsonObject().get("creator_name").getAsString();
                String creator_tag_name = jsonElement.getAsJsonObject().get("creator_tag_name").getAsString();
                String content = jsonElement.getAsJsonObject().get("content").getAsString();
                String date_created = jsonElement.getAsJsonObject().get("date_created").getAsString();
                // Video and image are read but not shown on this list
                jsonElement.getAsJsonObject().get("video").getAsString();
                jsonElement.getAsJsonObject().get("image").getAsString();
                int reply_number = jsonElement.getAsJsonObject().get("reply_number").getAsInt();
                int retweet_number = jsonElement.getAsJsonObject().get("retweet_number").getAsInt();
                int liked_number = jsonElement.getAsJsonObject().get("liked_number").getAsInt();
                int share_number = jsonElement.getAsJsonObject().get("share_number").getAsInt();
                // Video and image are passed as empty strings, so list items carry no media.
                UserContent userContent = new UserContent(type, content_id, creator_photo, creator_name, creator_tag_name, content, date_created, "", "", reply_number, retweet_number, liked_number, share_number);
                arrayList.add(userContent);
            }
        }

        // Specify a layout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The LinearLayoutManager lays the posts out in a single vertical column.
        one_list_recyclerview.setLayoutManager(linearLayoutManager);
        UserContentRecyclerViewAdapter userContentRecyclerViewAdapter = new UserContentRecyclerViewAdapter(this, arrayList);
        one_list_recyclerview.setAdapter(userContentRecyclerViewAdapter);
        one_list_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                recyclerView.canScrollVertically(1);

            }
        });

        // Get the Intent
        int list_id = intent.getIntExtra("list_id", 1);
        String list_slug = intent.getStringExtra("list_slug");
        String list_creator_name = intent.getStringExtra("list_creator_name");
        String list_description = intent.getStringExtra("list_description");
        String list_creator_tag_name = intent.getStringExtra("list_creator_tag_name");
        // Defaults to 0, and setBackgroundResource(0) removes the background, so an absent extra
        // leaves the photo view with no background resource.
        int list_creator_profile_picture = intent.getIntExtra("list_creator_profile_picture", 0);
        int list_picture = intent.getIntExtra("list_picture", 0);
        String list_name = intent.getStringExtra("list_name");

        // Set the UI
        list_name_on_top_textView.setText(list_name);
        list_name_textView.setText(list_name);
        profile_photo_imageView.setBackgroundResource(list_creator_profile_picture);
        if (list_creator_name != null) account_name_textView.setText(list_creator_name);
        if (list_creator_tag_name != null) account_tag_name_textView.setText(list_creator_tag_name);

        // Edit your list
        String intent_list_name = intent.getStringExtra("list_name");
        String intent_list_description = intent.getStringExtra("list_description");
        // The default is the privacy from the server reply (false if the request failed), so the
        // caller's extra wins only when present.
        boolean intent_list_private_mode = intent.getBooleanExtra("list_private_mode", list_private_mode);

        // Get URIs
        chosen_picture = null;
        if (intent.getStringExtra("chosen_picture") != null) {
            chosen_picture = Uri.parse(intent.getStringExtra("chosen_picture"));
        }
        // With no chosen picture, the cover view keeps whatever the layout gives it.
        if(chosen_picture != null) {
            Glide.with(this)
                    .load(chosen_picture)
                    .into(list_cover_photo_imageView);
        }

        // Set the UI
        if (intent_list_name.equals("") == false) {
            list_name_on_top_textView.setText(intent_list_name);
            list_name_textView.setText(intent_list_name);
        }
        // Click of edit your list
        edit_the_list_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen always gets can_edit_list true plus the Intent-derived name,
                // description and privacy; the cover URI is added only when one was chosen.
                Intent intent = new Intent(getApplicationContext(), EditYourListActivity.class);
                intent.putExtra("list_id", list_id);
                intent.putExtra("can_edit_list", true);
                intent.putExtra("list_name", intent_list_name);
                intent.putExtra("list_description", intent_list_description);
                intent.putExtra("list_private_mode", intent_list_private_mode);
                if(chosen_picture != null) {
                    intent.putExtra("chosen_picture", chosen_picture.toString());
                }
                startActivity(intent);
            }
        });

        // Clear all
        no_tweets_on_this_list_textView.setVisibility(View.GONE);
        edit_the_list_textView.setVisibility(View.GONE);

        // Edit/view list
        if (can_edit_this_list == true) {
            edit_the_list_textView.setVisibility(View.VISIBLE);
            // Editors get no Follow button, while the Unfollow button keeps the state set from the
            // server reply.
            follow_the_list_textView.setVisibility(View.GONE);
        } else {
            edit_the_list_textView.setVisibility(View.GONE);
        }

        // Get the Intent that started this activity
        Intent intent_for_branch = getIntent();
        String action = intent_for_branch.getAction();
        Uri data = intent_for_branch.getData();
    }

    // Move to the selected profile
    private void go_to_the_selected_profile() {
        // Uses list_creator_id, which stays 1 when the server request failed.
        Intent intent = new Intent(getApplicationContext(),MyProfileActivity.class);
        intent.putExtra("current_chosen_user_id", list_creator_id);
        startActivity(intent);
    }

    /**
     * Public so the options sheet, which receives this activity, can store a new choice here; the
     * next sheet opened is given it.
     */
    public void user_choose_tweet(String top_or_latest_tweet) {

        this.top_or_latest_tweet = top_or_latest_tweet;
    }

    /**
     * Same role as user_choose_tweet for the home-display setting.
     */
    public void show_tweets_in_home(boolean show_tweets_in_home) {

        this.show_tweets_in_home = show_tweets_in_home;
    }
}
