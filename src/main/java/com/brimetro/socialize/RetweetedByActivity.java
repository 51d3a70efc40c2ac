/*
 * Fetches, once in onCreate, the accounts that retweeted the tweet whose id comes in the intent.
 * The JSON reply is parsed into AccountData items, which are shown in a vertical RecyclerView
 * through the followers and following adapter. On a "fail" reply a toast is shown and the list
 * stays empty.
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

/**
 * Lists the accounts that retweeted a tweet, like LikedByActivity does for likes.
 */
public class RetweetedByActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private RecyclerView recycler_view;

    /**
     * Default used when the intent carries no "tweet_id" extra; getIntExtra below falls back to
     * the same value.
     */
    private int tweet_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        // Read before the request further down, which sends it.
        tweet_id = getIntent().getIntExtra("tweet_id", 1);
        setContentView(R.layout.activity_reposted_by);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Stays empty when the request fails, so the adapter is still attached and the screen
        // simply shows no rows.
        ArrayList<AccountData> the_data = new ArrayList<>();
        String response = InternetConnection.RetweetedByActivity__get_retweeted_by_data(LocalData.get_account_id(), tweet_id);
        if (response.equals("fail")) { Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
        else {
            // Expects an object with a "data" array whose items each carry string fields name,
            // tag, description and photo.
            JsonObject all = new JsonParser().parse(response).getAsJsonObject();
            JsonArray data = all.get("data").getAsJsonArray();
            for (JsonElement element : data) {
                JsonObject object = element.getAsJsonObject();
                // Arguments go in the order name, tag, description, photo, matching the keys read
                // here.
                the_data.add(new AccountData(object.get("name").getAsString(), object.get("tag").getAsString(),
                        object.get("description").getAsString(), object.get("photo").getAsString()));
            }
        }

        // Layout manager and adapter are set even after a failed request, with the empty list.
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ProfileFollowersAndFollowingRecyclerViewAdapter adapter = new ProfileFollowersAndFollowingRecyclerViewAdapter(this, the_data);
        recycler_view.setAdapter(adapter);
    }
}
