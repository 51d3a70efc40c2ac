/*
 * Lists accounts the server suggests the user connect with. onCreate asks the server for
 * suggestions for the account id held in LocalData. It turns each entry of the reply's "data"
 * array into an AccountData built from its name, tag, description and photo fields. The finished
 * list goes to the adapter also used for follower and following lists. When the call fails a toast
 * appears and the list stays empty, so the recycler view shows no rows.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class ConnectActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private RecyclerView suggested_contacts_for_you_recyclerview;
    private ConstraintLayout find_friends_box;
    private TextView get_started_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the action bar and pans rather than resizes for the keyboard. A null action bar
        // throws, the exception is swallowed and the input mode is skipped.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_connect);

        back_image_view = findViewById(R.id.back_image_view);
        suggested_contacts_for_you_recyclerview = (RecyclerView)findViewById(R.id.suggested_contacts_for_you_recyclerview);
        find_friends_box = findViewById(R.id.find_friends_box);
        get_started_textView = findViewById(R.id.get_started_textView);


        //Hide this function
        find_friends_box.setVisibility(View.GONE);


        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectActivity.this.onBackPressed();
            }
        });




        // The list is filled completely before the adapter is created, so no notifyDataSetChanged
        // call is needed afterwards.
        ArrayList<AccountData> list = new ArrayList<>();
        //get recommendations list from server

            String server_response = InternetConnection.ConnectActivity__suggested_contact(LocalData.get_account_id());
            if(server_response.equals("fail")){
                Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            } else {
                // A reply other than "fail" must be a JSON object with a "data" array whose items
                // each have string fields name, tag, description and photo. A missing field throws
                // inside onCreate.
                JsonObject response = new JsonParser().parse(server_response).getAsJsonObject();

                //find the JSONarray and loop through it
                JsonArray results = response.get("data").getAsJsonArray();
                for(JsonElement result : results){
                    String name = result.getAsJsonObject().get("name").getAsString();
                    String tag = result.getAsJsonObject().get("tag").getAsString();
                    String description = result.getAsJsonObject().get("description").getAsString();
                    String imageUrl = result.getAsJsonObject().get("photo").getAsString();

                    list.add(new AccountData(name, tag, description, imageUrl));
                }
            }



        // LinearLayoutManager with no orientation argument lays the rows out vertically.
        suggested_contacts_for_you_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ProfileFollowersAndFollowingRecyclerViewAdapter adapter = new ProfileFollowersAndFollowingRecyclerViewAdapter(this, list);
        suggested_contacts_for_you_recyclerview.setAdapter(adapter);








    }








}
