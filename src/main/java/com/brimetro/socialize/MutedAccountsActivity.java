/*
 * Fetches the signed-in account's muted accounts from the server once in onCreate and lists them
 * in a RecyclerView using the profile followers/following adapter. The reply's "data" array
 * becomes AccountData rows in array order. On a "fail" reply a toast is shown and the list stays
 * empty. The back image returns to the previous screen.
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

public class MutedAccountsActivity extends AppCompatActivity {

    /**
     *
     * an activity which have the list of accounts you have muted.
     */

     private ImageView back_image_view;
     private RecyclerView recycler_view_for_muted_accounts;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar and soft-input calls sit in a try with an empty catch, so any exception
        // there is ignored and layout setup still runs.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }

        // This must run before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_muted_accounts);

        //initialize the components with element on the XML layout

        back_image_view = (ImageView)findViewById(R.id.back_image_view);
        recycler_view_for_muted_accounts = (RecyclerView)findViewById(R.id.recycler_view_for_muted_accounts);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // in the following code ,create a recycler view to show the people
        ArrayList<AccountData> the_username_data =new ArrayList<>();

        //get the muted accounts from backend
        String json_string_of_muted_accounts = InternetConnection.MutedAccountsActivity__get_muted_accounts(
                LocalData.get_account_id());
        // "fail" is the only error value checked; any other reply is parsed as a JSON object, so
        // malformed text or a missing "data" key throws here.
        if(json_string_of_muted_accounts.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else{
            JsonParser parser = new JsonParser();
            JsonObject json_object = parser.parse(json_string_of_muted_accounts).getAsJsonObject();
            //get the information about the muted accounts
            JsonArray muted_accounts_array_from_server = json_object.get("data").getAsJsonArray();
            String name , tag , description ,photo;


            // Each element must be an object holding string "name", "tag", "description" and
            // "photo" members; a missing one makes get return null and the next call throws. An
            // empty array gives an empty list.
            for (JsonElement jsonElement : muted_accounts_array_from_server) {

                name = jsonElement.getAsJsonObject().get("name").getAsString();
                tag = jsonElement.getAsJsonObject().get("tag").getAsString();
                description = jsonElement.getAsJsonObject().get("description").getAsString();
                photo = jsonElement.getAsJsonObject().get("photo").getAsString();

                the_username_data.add(new AccountData(name , tag , description , photo));
            }
        }

        // The layout manager and adapter are set even after a failed fetch, so the list shows
        // empty rather than unset.
        recycler_view_for_muted_accounts.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        //show the muted accounts
        ProfileFollowersAndFollowingRecyclerViewAdapter adapter = new ProfileFollowersAndFollowingRecyclerViewAdapter(this ,the_username_data);
        recycler_view_for_muted_accounts.setAdapter(adapter);




    }

}
