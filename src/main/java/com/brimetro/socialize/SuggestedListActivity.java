/*
 * Loads the suggested lists for the current account from the server and shows them in a vertical
 * RecyclerView. In onCreate, the layout is set, the views are bound and the click handlers are
 * attached, in that order. After that the data is fetched, each row of the reply's "data" array is
 * turned into a ListData object, and the filled list is handed to
 * SelectSuggestedListDataRecyclerViewAdapter. The back icon returns to the previous screen, and
 * "Get started" opens CreateYourListActivity.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.brimetro.socialize.objects.ListData;
import com.brimetro.socialize.recyclerview.SelectSuggestedListDataRecyclerViewAdapter;

import java.util.ArrayList;

public class SuggestedListActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private RecyclerView suggested_list_discover_list;
    private TextView get_started_textView;
    private FloatingActionButton add_list_floatingActionButton;
    /**
     * Filled only during onCreate and then passed to the adapter. It stays empty when the request
     * fails.
     */
    private ArrayList<ListData> the_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  For Hide ActionBar
        try {
            // Hiding the action bar and setting the soft input mode share one try block. If hide()
            // throws, for example because there is no action bar, the soft input mode is never
            // set.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) { }

        //  Link this to the related XML
        setContentView(R.layout.activity_suggested_list);

        //  Link XML View to this
        back_image_view = findViewById(R.id.back_image_view);
        suggested_list_discover_list = findViewById(R.id.suggested_list_discover_list);
        get_started_textView = findViewById(R.id.get_started_textView);
        add_list_floatingActionButton = findViewById(R.id.add_list_floatingActionButton);


        //  When the Back Image View is clicked
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go back to recently activity
                onBackPressed();
            }
        });


        //  When the Get Started is clicked
        get_started_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go to the Create Your List page
                Intent main_page = new Intent(getApplicationContext(), CreateYourListActivity.class);
                // No finish() follows this call, so this screen stays underneath the list-creation
                // screen and back returns here.
                startActivity(main_page);
            }
        });



        //  Set the data to variable
        this.the_data = new ArrayList<>();

        //  Get the list_suggested
        String the_data__list_suggested = InternetConnection.SuggestedListActivity__get_data(LocalData.get_account_id());
        // "fail" is the only reply treated as an error. Any other reply must be a JSON object with
        // a "data" array, or parsing will throw.
        if (the_data__list_suggested.equals("fail")){
            //  If the request failed
            Toast toast = Toast.makeText(SuggestedListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            //  If data exists
            JsonObject get_data = new JsonParser().parse(the_data__list_suggested).getAsJsonObject();

            //  Set the data to array
            JsonArray json_array_get_data = get_data.get("data").getAsJsonArray();

            //  Get the data
            for (JsonElement row : json_array_get_data) {
                // Every row must carry all nine keys, with seven string values and two numeric
                // ones. A missing key or a JSON null makes these getters throw.
                String db_name = row.getAsJsonObject().get("name").getAsString();
                String db_slug = row.getAsJsonObject().get("slug").getAsString();
                String db_description = row.getAsJsonObject().get("description").getAsString();
                String db_creator_name = row.getAsJsonObject().get("creator_name").getAsString();
                String db_creator_tag_name = row.getAsJsonObject().get("creator_tag_name").getAsString();
                String db_creator_photo = row.getAsJsonObject().get("creator_photo").getAsString();
                String db_list_photo = row.getAsJsonObject().get("list_photo").getAsString();
                int db_id = row.getAsJsonObject().get("id").getAsInt();
                int db_creator_id = row.getAsJsonObject().get("creator_id").getAsInt();

                //  Add the row to the list
                the_data.add(new ListData(db_name, db_slug, db_description, db_creator_name, db_creator_tag_name, db_creator_photo, db_list_photo, db_id, db_creator_id));
            }
        }


        //  Show all list
        suggested_list_discover_list.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // This runs after both branches. A failed request or a reply like {"data": []} gives the
        // adapter zero rows, so the screen shows an empty list rather than no adapter at all.
        SelectSuggestedListDataRecyclerViewAdapter obj_adapter = new SelectSuggestedListDataRecyclerViewAdapter(this, the_data);
        suggested_list_discover_list.setAdapter(obj_adapter);
    }
}
