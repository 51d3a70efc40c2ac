/*
 * Shows the members of one list: it reads a list id from the starting intent, asks the server for
 * that list's members for the signed-in account, and turns each JSON record into an AccountData
 * row. The reply string is either the literal "fail", which only shows a toast, or a JSON object
 * whose "data" member is an array of member objects. All work happens once in onCreate, and the
 * list is not refreshed afterwards.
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

public class ListMembersActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private RecyclerView list_members_recyclerview;
    private FloatingActionButton create_tweet_floatingActionButton;
    /**
     * Id of the list whose members are shown, taken from the "list_id" intent extra.
     */
    private int list_id;
    /**
     * Rows handed to the adapter; it stays empty when the request fails.
     */
    private ArrayList<AccountData> the_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_list_members);

        back_image_view = findViewById(R.id.back_image_view);
        list_members_recyclerview = findViewById(R.id.list_members_recyclerview);
        create_tweet_floatingActionButton = findViewById(R.id.create_tweet_floatingActionButton);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        the_data = new ArrayList<>();
        // When the caller passes no "list_id" extra, list 1 is requested.
        list_id = getIntent().getIntExtra("list_id", 1);

        // The reply is used straight away, so the rows exist only after this call returns, and the
        // RecyclerView is set up after it.
        String result = InternetConnection.ListMembersActivity__get_list_members(LocalData.get_account_id(), list_id);

        if (result.equals("fail")) {
            Toast.makeText(ListMembersActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonParser parser = new JsonParser();

            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            // The reply must be an object with a "data" array; the array's text is parsed again to
            // get a JsonArray.
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            // Each element must carry string fields name, tag, description and photo, or
            // getAsString fails on a missing or non-string value.
            for (JsonElement thing : jsonArray) {
                jsonObject = thing.getAsJsonObject();

                String name = jsonObject.get("name").getAsString();
                String tag = jsonObject.get("tag").getAsString();
                String description = jsonObject.get("description").getAsString();
                String photo = jsonObject.get("photo").getAsString();

                the_data.add(
                        new AccountData(name, tag, description, photo)
                );
            }
        }

        // The adapter is attached on both paths, so after a failure the screen shows an empty list
        // rather than nothing at all.
        list_members_recyclerview.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        ListMembersAndFollowersRecyclerViewAdapter adapter = new ListMembersAndFollowersRecyclerViewAdapter(this, the_data);
        list_members_recyclerview.setAdapter(adapter);
    }
}
