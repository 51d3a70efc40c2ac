/*
 * Shows the accounts that liked one post. The post id comes in through the 'tweet_id' extra, the
 * server returns those accounts, and each one becomes an AccountData shown through the
 * followers-and-following adapter. The request runs once in onCreate, after the layout and back
 * icon are set up; on a 'fail' response a toast is shown and the list is left empty.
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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.ProfileFollowersAndFollowingRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class LikedByActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private RecyclerView recycler_view;

    /**
     * Starts at 1 and is overwritten in onCreate; an intent without 'tweet_id' keeps 1, so the
     * screen then asks for the likes of post 1.
     */
    private int tweet_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        tweet_id = getIntent().getIntExtra("tweet_id", 1);
        setContentView(R.layout.activity_liked_by);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ArrayList<AccountData> the_data = new ArrayList<>();
        String response = InternetConnection.LikedByActivity__get_liked_by_data(LocalData.get_account_id(), tweet_id);
        if (response.equals("fail")) { Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
        else {
            JsonParser parser = new JsonParser();
            // Expects {"data":[...]} where each element is an object with string members name,
            // tag, description and photo. A missing member makes get return null, so its
            // getAsString call fails, and an element that is not an object throws in
            // getAsJsonObject.
            JsonObject all = parser.parse(response).getAsJsonObject();
            JsonArray data = all.get("data").getAsJsonArray();
            for (Iterator<JsonElement> it = data.iterator(); it.hasNext(); ) {
                JsonObject object = it.next().getAsJsonObject();
                String name = object.get("name").getAsString();
                String tag = object.get("tag").getAsString();
                String description = object.get("description").getAsString();
                String photo = object.get("photo").getAsString();
                // The arguments go in the order name, tag, description, photo, the same order the
                // followers screen uses.
                the_data.add(new AccountData(name, tag, description, photo));
            }
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ProfileFollowersAndFollowingRecyclerViewAdapter adapter = new ProfileFollowersAndFollowingRecyclerViewAdapter(this, the_data);
        recycler_view.setAdapter(adapter);
    }
}
