/*
 * Lists the accounts taking part in a post's conversation. onCreate reads the post id from the
 * intent and makes one server call that returns its reply as a string. It parses the reply's
 * "data" array into AccountData items (name, tag, description, photo) and hands the list to the
 * adapter. On "fail" it shows a toast and the list stays empty.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.PeopleInThisConversationRecyclerViewAdapter;

import java.util.ArrayList;

public class PeopleInThisConversationActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private RecyclerView recycler_view_for_people_in_this_conversation;

    /**
     * 2 is also the fallback when the "target_tweet_id" extra is missing; OneTweetActivity sends
     * its post_id.
     */
    private int target_tweet_id = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the action bar, ignoring any exception such as the theme having no action bar, so
        // the screen still opens.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception f) {
        }

        setContentView(R.layout.activity_people_in_this_conversation);

        back_image_view = findViewById(R.id.back_image_view);
        recycler_view_for_people_in_this_conversation = findViewById(R.id.recycler_view_for_people_in_this_conversation);

        target_tweet_id = getIntent().getIntExtra("target_tweet_id", 2);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ArrayList<AccountData> all_the_people_accounts = new ArrayList<>();

        // "fail" marks a failed request; otherwise the reply is a JSON object whose "data" array
        // items must each have all four keys.
        String data = InternetConnection.PeopleInThisConversationActivity__get_data(LocalData.get_account_id(), target_tweet_id);
        boolean is_success = true;

        if (data.equals("fail")) {
            is_success = false;
        }

        if (is_success) {
            JsonParser parser = new JsonParser();
            JsonObject json_object = parser.parse(data).getAsJsonObject();

            JsonElement the_data_array = json_object.get("data");

            for (JsonElement listItem : the_data_array.getAsJsonArray()) {
                String name = listItem.getAsJsonObject().get("name").getAsString();
                String tag = listItem.getAsJsonObject().get("tag").getAsString();
                String description = listItem.getAsJsonObject().get("description").getAsString();
                String photo = listItem.getAsJsonObject().get("photo").getAsString();

                all_the_people_accounts.add(new AccountData(name, tag, description, photo));
            }
        } else {
            Toast.makeText(PeopleInThisConversationActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

        // The adapter is set whether or not the request worked, so a failure shows an empty list.
        recycler_view_for_people_in_this_conversation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        PeopleInThisConversationRecyclerViewAdapter adapter2 = new PeopleInThisConversationRecyclerViewAdapter(this, all_the_people_accounts);
        recycler_view_for_people_in_this_conversation.setAdapter(adapter2);
    }
}
