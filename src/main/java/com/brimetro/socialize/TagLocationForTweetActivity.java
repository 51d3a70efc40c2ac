package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.LocationData;
import com.brimetro.socialize.recyclerview.TweetLocationRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Lets the user pick a location for a tweet and hands it back to the calling activity through
 * setResult.
 */
public class TagLocationForTweetActivity extends AppCompatActivity {
    private TextView done_textView;
    private EditText find_location_editText;
    private RecyclerView recycler_view;
    private TweetLocationRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  For Hide ActionBar
        try {
            // getSupportActionBar() returns null when the theme has no action bar. The exception
            // is swallowed, which also skips the soft input mode call.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) { }

        //  Link this to the related XML
        setContentView(R.layout.activity_tag_location_for_tweet);

        //  Link XML View to this
        done_textView = findViewById(R.id.done_textView);
        find_location_editText = findViewById(R.id.find_location_editText);
        recycler_view = findViewById(R.id.recycler_view);



        //  When the Done is clicked
        done_textView.setOnClickListener(new View.OnClickListener() {
            // Done only goes back. With no setResult call, the caller receives RESULT_CANCELED and
            // no data.
            @Override
            public void onClick(View v) {
                //  Go back to recently activity
                onBackPressed();
            }
        });


        //  Filter the locations while typing
        find_location_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters through adapter, which is assigned only at the end of onCreate, after
                // this watcher is registered.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });



        //  Get data from previously activity
        Intent previous_page = getIntent();
        // This is null when the caller sent no "selected_address". It is passed to the adapter as
        // is.
        String the_selected_address = previous_page.getStringExtra("selected_address");

        //  Get the data
        ArrayList<LocationData> data = new ArrayList<>();

        //  Get the get_data
        String the_get_data = InternetConnection.TagLocationForTweetActivity__get_data(LocalData.get_account_id());
        // On "fail" the adapter is still created, with an empty list, so filtering runs over no
        // rows.
        if (the_get_data.equals("fail")){
            //  If the request failed
            Toast toast = Toast.makeText(TagLocationForTweetActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            //  If data exists
            JsonObject get_data = new JsonParser().parse(the_get_data).getAsJsonObject();

            //  Set the data to array
            JsonArray json_array_get_data = get_data.get("data").getAsJsonArray();

            //  Get the data
            for (JsonElement row : json_array_get_data) {
                // Each row needs a numeric "id" and string "title" and "detail".
                int db_id = row.getAsJsonObject().get("id").getAsInt();
                String db_title = row.getAsJsonObject().get("title").getAsString();
                String db_detail = row.getAsJsonObject().get("detail").getAsString();

                data.add(new LocationData(db_id, db_title, db_detail));
            }
        }



        //  Show the data
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new TweetLocationRecyclerViewAdapter(this, data, the_selected_address);
        recycler_view.setAdapter(adapter);
    }


    //  For Select The Item List Clicked
    public void select_new_location(String selected_address) {
        //  Go to the previously activity
        Intent previously_activity = getIntent();

        //  Send picked_location
        previously_activity.putExtra("picked_location", selected_address);

        //  Go to previously activity
        setResult(RESULT_OK, previously_activity);
        // The result data is the incoming intent itself, so its original extras, such as
        // "selected_address", go back along with "picked_location".
        finish();
    }



    //  For Cancel the Selected Item List
    public void cancel_selected_location() {
        //  Go to the previously activity
        Intent previously_activity = getIntent();

        //  Send cancel_location
        previously_activity.putExtra("cancel_location", true);

        //  Go to previously activity
        setResult(RESULT_OK, previously_activity);
        // This is also RESULT_OK, so the caller tells a cancel from a pick only by which extra is
        // present: "cancel_location" or "picked_location".
        finish();
    }
}
