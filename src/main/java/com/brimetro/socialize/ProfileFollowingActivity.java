/*
 * Lists the accounts the current user follows. It works the same way as the followers screen but
 * calls the following endpoint and uses its own layout. onCreate wires the back button and the
 * ConnectActivity shortcut, and then fetches the list for LocalData's account id. A "fail" reply
 * gives a toast and an empty list. Any other reply is parsed as JSON, and each element of its data
 * array becomes an AccountData. The resulting list is given to
 * ProfileFollowersAndFollowingRecyclerViewAdapter once, at the end of onCreate.
 */
package com.brimetro.socialize;

import android.content.Intent;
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

public class ProfileFollowingActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private ImageView follow_other_profile_imageView;
    private RecyclerView following_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One try covers both calls. When the action bar is null, the thrown exception is ignored,
        // and setSoftInputMode after it never runs.
        try{
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}
        setContentView(R.layout.activity_profile_following);

        back_image_view = findViewById(R.id.back_image_view);
        follow_other_profile_imageView = findViewById(R.id.follow_other_profile_imageView);
        following_recyclerview = findViewById(R.id.following_recyclerview);


        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        follow_other_profile_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open connect activity
                Intent intent = new Intent(getApplicationContext(), ConnectActivity.class);
                startActivity(intent);
            }
        });

        //Generate list of profile following accounts RecyclerView
        ArrayList<AccountData> profile_following_accounts_list = new ArrayList<>();

        //generate following list
        String return_string_profile_following_account_data = InternetConnection.ProfileFollowingActivity__get_profile_following(LocalData.get_account_id());
        // Only the exact string "fail" counts as an error, and everything else is handed to the
        // parser.
        if(return_string_profile_following_account_data.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            //create following list from server
            JsonParser parser = new JsonParser();
            // The reply must be a JSON object holding an array under "data". Otherwise Gson throws
            // here, and the rest of onCreate, including the adapter setup, does not run.
            JsonObject jsonObject = parser.parse(return_string_profile_following_account_data).getAsJsonObject();
            JsonArray data = jsonObject.get("data").getAsJsonArray();
            // Each element needs name, tag, description and photo as strings. A missing key
            // returns null from get, and the following getAsString fails. An empty array yields an
            // empty list and no rows.
            for(JsonElement account_data : data){
                //add each account data from server
                String name = account_data.getAsJsonObject().get("name").getAsString();
                String tag = account_data.getAsJsonObject().get("tag").getAsString();
                String description = account_data.getAsJsonObject().get("description").getAsString();
                String photo = account_data.getAsJsonObject().get("photo").getAsString();
                //add to custom object
                AccountData account = new AccountData(name, tag, description, photo);
                profile_following_accounts_list.add(account);
            }
        }

        //Initialize recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        following_recyclerview.setLayoutManager(layoutManager);
        // The adapter is set on both paths, so after a failure the RecyclerView shows an empty
        // list. The data is loaded once per onCreate and not reloaded.
        ProfileFollowersAndFollowingRecyclerViewAdapter adapter = new ProfileFollowersAndFollowingRecyclerViewAdapter(this, profile_following_accounts_list);
        following_recyclerview.setAdapter(adapter);


    }
}
