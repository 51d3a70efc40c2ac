/*
 * Lists the accounts that follow the current user. onCreate binds the views and wires up the back
 * button and the shortcut to ConnectActivity. It then fetches the followers for LocalData's
 * account id through InternetConnection. The returned text is either "fail", which leaves the list
 * empty and shows a toast, or JSON whose data array is turned into AccountData objects. That list
 * feeds ProfileFollowersAndFollowingRecyclerViewAdapter. Fetching and parsing both finish inside
 * onCreate, before the adapter is attached.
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

public class ProfileFollowersActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private ImageView follow_other_profile_imageView;
    private RecyclerView followers_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar call and the soft input mode share one try. A null action bar throws, and
        // the exception is ignored, so pan mode is then skipped as well.
        try{
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}
        setContentView(R.layout.activity_profile_followers);

        back_image_view = findViewById(R.id.back_image_view);
        follow_other_profile_imageView = findViewById(R.id.follow_other_profile_imageView);
        followers_recyclerview = findViewById(R.id.followers_recyclerview);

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


        //Generate list of profile followers RecyclerView
        ArrayList<AccountData> profile_followers_accounts_list = new ArrayList<>();

        //generate followers list
        String return_string_profile_followers_account_data = InternetConnection.ProfileFollowersActivity__get_profile_followers(LocalData.get_account_id());
        // The check is an exact match on "fail", so any other text, including an empty one, goes
        // to the JSON parser.
        if(return_string_profile_followers_account_data.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            //create followers list from server
            JsonParser parser = new JsonParser();
            // Text that is not a JSON object, or an object without an array under "data", makes
            // Gson throw here. onCreate then stops before the RecyclerView gets its adapter.
            JsonObject jsonObject = parser.parse(return_string_profile_followers_account_data).getAsJsonObject();
            JsonArray data = jsonObject.get("data").getAsJsonArray();
            // Every element must be an object with string values for name, tag, description and
            // photo. A missing key makes get return null, and the following getAsString then
            // throws. An empty data array simply leaves the list empty.
            for(JsonElement account_data : data){
                //add each account data from server
                String name = account_data.getAsJsonObject().get("name").getAsString();
                String tag = account_data.getAsJsonObject().get("tag").getAsString();
                String description = account_data.getAsJsonObject().get("description").getAsString();
                String photo = account_data.getAsJsonObject().get("photo").getAsString();
                //add to custom object
                AccountData account = new AccountData(name, tag, description, photo);
                profile_followers_accounts_list.add(account);
            }
        }


        //Initialize recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        followers_recyclerview.setLayoutManager(layoutManager);
        // The adapter is attached even after a "fail", so in that case the RecyclerView shows an
        // empty list. The list is built once here and not refreshed while the activity stays open.
        ProfileFollowersAndFollowingRecyclerViewAdapter adapter = new ProfileFollowersAndFollowingRecyclerViewAdapter(this, profile_followers_accounts_list);
        followers_recyclerview.setAdapter(adapter);


    }
}
