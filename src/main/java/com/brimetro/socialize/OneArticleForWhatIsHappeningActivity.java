/*
 * Shows one "what is happening" article: a banner with a caption and header texts, then a list of
 * posts that belong to it, plus a share button. onCreate reads the "article_slug" extra and
 * fetches the article with it and the account id. It fills the banner and header views from the
 * response's top-level fields and turns each "data" element into a UserContent for
 * UserContentRecyclerViewAdapter. Afterwards the header title and subtitle are set again from
 * intent extras, so the caller's values are the ones left on screen. The slug kept in a field is
 * also handed to the share bottom sheet.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.bottomfragments.WhatIsHappeningShareOptionsBottomFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

public class OneArticleForWhatIsHappeningActivity extends AppCompatActivity {

    private RecyclerView recyclerview_for_content;

    private ImageView go_back_imageView;
    private ImageView top_banner_imageView;
    private ImageView share_icon_imageView;

    private TextView picture_text_textView;
    private TextView top_header_title_textView;
    private TextView top_header_subtitle_textView;
    private TextView top_header_description_textView;

    /**
     * Set from the intent in onCreate and read later by the share click listener; stays null if
     * the extra is absent, and is then sent to the server and to the sheet as null.
     */
    private String article_slug = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guards against a null support action bar; a failure here is ignored and the screen opens
        // with default window settings.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {}

        setContentView(R.layout.activity_one_article_for_what_is_happening);

        article_slug = getIntent().getStringExtra("article_slug");

        go_back_imageView = findViewById(R.id.go_back_imageView);
        top_banner_imageView = findViewById(R.id.top_banner_imageView);
        share_icon_imageView = findViewById(R.id.share_icon_imageView);

        picture_text_textView = findViewById(R.id.picture_text_textView);
        top_header_title_textView = findViewById(R.id.top_header_title_textView);
        top_header_subtitle_textView = findViewById(R.id.top_header_subtitle_textView);
        top_header_description_textView = findViewById(R.id.top_header_description_textView);

        recyclerview_for_content = findViewById(R.id.recyclerview_for_content);
        ArrayList<UserContent> userContent_arrayList = new ArrayList<>();


        // Synchronous request. On "fail" a toast appears, the header views keep their layout
        // defaults and the post list stays empty; any other text must be a JSON object with the
        // five header fields and a "data" array.
        String response = InternetConnection.OneArticleForWhatIsHappeningActivity__get_data(LocalData.get_account_id(), article_slug);
        if (response.equals("fail")){
            Toast.makeText( this, "Can't connect to server", Toast.LENGTH_SHORT ).show();
        } else{

            JsonParser parser = new JsonParser();
            JsonObject main_JsonObject = parser.parse(response).getAsJsonObject();

            String banner_image = main_JsonObject.get("banner_image").getAsString();
            String picture_text = main_JsonObject.get("picture_text").getAsString();
            String trend_header = main_JsonObject.get("trend_header").getAsString();
            String trend_title = main_JsonObject.get("trend_title").getAsString();
            String trend_description = main_JsonObject.get("trend_description").getAsString();

            // Glide loads the banner asynchronously, so the image may appear after onCreate has
            // returned.
            Glide.with(this).load(banner_image).into(top_banner_imageView);
            picture_text_textView.setText(picture_text);
            // The response's trend_header goes to the title view and trend_title to the subtitle
            // view; both are replaced again from the intent extras further down.
            top_header_title_textView.setText(trend_header);
            top_header_subtitle_textView.setText(trend_title);
            top_header_description_textView.setText(trend_description);

            JsonArray data_JsonArray = main_JsonObject.get("data").getAsJsonArray();
            // Every element needs all thirteen fields: a missing key makes get return null and the
            // next getAsString or getAsInt throws, ending onCreate before the adapter is attached.
            for (JsonElement data : data_JsonArray){

                String type = data.getAsJsonObject().get("type").getAsString();
                int id = data.getAsJsonObject().get("id").getAsInt();
                String creator_photo = data.getAsJsonObject().get("creator_photo").getAsString();
                String creator_name = data.getAsJsonObject().get("creator_name").getAsString();
                String creator_tag_name = data.getAsJsonObject().get("creator_tag_name").getAsString();
                String content = data.getAsJsonObject().get("content").getAsString();
                String date_created = data.getAsJsonObject().get("date_created").getAsString();

                String video = data.getAsJsonObject().get("video").getAsString();
                String image = data.getAsJsonObject().get("image").getAsString();

                int reply_number = data.getAsJsonObject().get("reply_number").getAsInt();
                int retweet_number = data.getAsJsonObject().get("retweet_number").getAsInt();
                int liked_number = data.getAsJsonObject().get("liked_number").getAsInt();
                int share_number = data.getAsJsonObject().get("share_number").getAsInt();

                // Arguments are positional and must follow UserContent's parameter order: type,
                // id, the three creator fields, content, date, video, image, then the reply,
                // retweet, like and share counts.
                UserContent userContent = new UserContent(type, id, creator_photo, creator_name, creator_tag_name, content, date_created, video, image, reply_number, retweet_number, liked_number, share_number);
                userContent_arrayList.add(userContent);
            }
        }

        // Attached even when the request failed, so an empty list is shown rather than no adapter.
        recyclerview_for_content.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        UserContentRecyclerViewAdapter adapter = new UserContentRecyclerViewAdapter(this, userContent_arrayList );
        recyclerview_for_content.setAdapter(adapter);




        // These extras overwrite the header title and subtitle taken from the response; when an
        // extra is absent getStringExtra returns null and setText(null) leaves that view empty.
        String article_subtitle = getIntent().getStringExtra("article_subtitle");
        String article_title = getIntent().getStringExtra("article_title");

        top_header_title_textView.setText(article_subtitle);
        top_header_subtitle_textView.setText(article_title);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        top_banner_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        share_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap with the current slug; setCancelable(true) lets
                // a back press or an outside touch dismiss it, and it is shown without a tag.
                WhatIsHappeningShareOptionsBottomFragment whatIsHappeningShareOptionsBottomFragment = new WhatIsHappeningShareOptionsBottomFragment(article_slug);
                whatIsHappeningShareOptionsBottomFragment.setCancelable(true);
                whatIsHappeningShareOptionsBottomFragment.show(getSupportFragmentManager(), null);
            }
        });

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
    }
}
