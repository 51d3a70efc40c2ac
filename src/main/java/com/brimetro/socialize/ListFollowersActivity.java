/*
 * Lists the followers of one list: the list id arrives in the 'list_id' extra, the server returns
 * the follower accounts for it, and they are shown through the members-and-followers adapter. The
 * response is parsed as on the liked-by screen: a JSON object whose 'data' array holds objects
 * with name, tag, description and photo strings.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.ListMembersAndFollowersRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class ListFollowersActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private RecyclerView follower_recyclerview;
    private FloatingActionButton create_tweet_floatingActionButton;

    /**
     * Set from the intent before the request, and 1 when the 'list_id' extra is missing.
     */
    private int list_id;

    /**
     * Filled once in onCreate and handed to the adapter; it is empty when the request fails, so
     * the list shows no rows.
     */
    private ArrayList<AccountData> the_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_list_followers);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        follower_recyclerview = (RecyclerView) findViewById(R.id.follower_recyclerview);
        create_tweet_floatingActionButton = (FloatingActionButton) findViewById(R.id.create_tweet_floatingActionButton);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        the_data = new ArrayList<>();
        // The extra must be read before the request line, which uses list_id; an intent with
        // list_id 7, for example, fetches the followers of list 7.
        list_id = getIntent().getIntExtra("list_id", 1);
        String response = InternetConnection.ListFollowersActivity__get_list_followers(LocalData.get_account_id(), list_id);
        if (response.equals("fail")) { Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
        else {
            JsonParser parser = new JsonParser();
            JsonObject all = parser.parse(response).getAsJsonObject();
            // Elements are added to the_data in the server's order, so rows appear as the server
            // sent them.
            JsonArray data = all.get("data").getAsJsonArray();
            for (Iterator<JsonElement> it = data.iterator(); it.hasNext(); ) {
                JsonObject object = it.next().getAsJsonObject();
                String name = object.get("name").getAsString();
                String tag = object.get("tag").getAsString();
                String description = object.get("description").getAsString();
                String photo = object.get("photo").getAsString();
                the_data.add(new AccountData(name, tag, description, photo));
            }
        }

        // The layout manager is built with the base context, while the adapter is given the
        // activity itself as its context.
        follower_recyclerview.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        ListMembersAndFollowersRecyclerViewAdapter adapter = new ListMembersAndFollowersRecyclerViewAdapter(this, the_data);
        follower_recyclerview.setAdapter(adapter);
    }
}
