/*
 * Shows the lists that another account has been added to, reusing the "lists you are on" layout
 * and adapter. The target account id and tag name come from the starting intent, and the tag name
 * is shown as the header. The same server request as the own-account screen is sent with the
 * target id, and each record in the reply's "data" array becomes a ListData row. A "fail" reply
 * only shows a toast and leaves the list empty.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.objects.ListData;
import com.brimetro.socialize.recyclerview.ListYouAreOnRecyclerViewAdapter;

import java.util.ArrayList;

public class ListTheyAreOnActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView account_tag_name_textView, no_list_textView;
    /**
     * Overwritten in onCreate from the "target_user_id" extra, which also falls back to 2.
     */
    private int target_account_id = 2;
    /**
     * Replaced by the "target_user_tag_name" extra, which is null when the caller leaves it out.
     */
    private String target_user_tag_name = "";
    private RecyclerView lists_they_are_on_recyclerview;
    private ArrayList<ListData> the_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        // This screen shares its layout with ListYouAreOnActivity, so the view ids below must
        // exist in that layout.
        setContentView(R.layout.activity_list_you_are_on);

        back_image_view = findViewById(R.id.back_image_view);
        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
        no_list_textView = findViewById(R.id.no_list_textView);
        lists_they_are_on_recyclerview = findViewById(R.id.lists_they_are_on_recyclerview);

        target_account_id = getIntent().getIntExtra("target_user_id", 2);
        target_user_tag_name = getIntent().getStringExtra("target_user_tag_name");

        account_tag_name_textView.setText(target_user_tag_name);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        the_data = new ArrayList<>();

        // The account whose memberships are fetched is the target from the intent, not the
        // signed-in account.
        String result = InternetConnection.ListYouAreOnActivity__list_i_am_on(target_account_id);

        if (result.equals("fail")) {
            Toast.makeText(ListTheyAreOnActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonParser parser = new JsonParser();

            // The reply must be an object whose "data" member is an array; that member's text is
            // parsed a second time as an array.
            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            // Each element needs seven string fields and two integer fields; the list's own id
            // arrives as "id" and is stored as list_id.
            for (JsonElement thing : jsonArray) {
                jsonObject = thing.getAsJsonObject();

                String name = jsonObject.get("name").getAsString();
                String slug = jsonObject.get("slug").getAsString();
                String description = jsonObject.get("description").getAsString();
                String creator_name = jsonObject.get("creator_name").getAsString();
                String creator_tag_name = jsonObject.get("creator_tag_name").getAsString();
                String creator_photo = jsonObject.get("creator_photo").getAsString();
                String list_photo = jsonObject.get("list_photo").getAsString();
                int list_id = jsonObject.get("id").getAsInt();
                int creator_id = jsonObject.get("creator_id").getAsInt();

                // Argument order must match the ListData constructor: names and photos first, then
                // list_id, then creator_id.
                the_data.add(
                        new ListData(name, slug, description, creator_name, creator_tag_name, creator_photo, list_photo, list_id, creator_id)
                );
            }
        }

        // The adapter is attached even when the request failed, so an empty list is shown.
        lists_they_are_on_recyclerview.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        ListYouAreOnRecyclerViewAdapter adapter = new ListYouAreOnRecyclerViewAdapter(this, the_data);
        lists_they_are_on_recyclerview.setAdapter(adapter);
    }
}
