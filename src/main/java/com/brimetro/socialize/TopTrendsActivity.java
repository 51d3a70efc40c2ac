/*
 * Shows a list of trends for the signed-in account, fetched from the server when the screen is
 * created. onCreate hides the action bar, binds the views and their click handlers, and asks
 * InternetConnection for the account's trends. It then parses the JSON reply into TrendData
 * objects and hands the list to TopTrendsRecyclerViewAdapter. The list is built only in onCreate,
 * so it is not refreshed when the user comes back from the settings screen.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.TrendData;
import com.brimetro.socialize.recyclerview.TopTrendsRecyclerViewAdapter;

import java.util.ArrayList;

public class TopTrendsActivity extends AppCompatActivity
{
    private ImageView back_image_view;
    private ImageView top_trends_settings_imageView;
    private RecyclerView top_trends_recyclerview;
    private FloatingActionButton create_new_tweet_floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both calls share one try block. If hide throws, for example because getSupportActionBar
        // returns null when the theme has no action bar, the soft-input mode is not set either and
        // onCreate carries on.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}

        setContentView(R.layout.activity_top_trends);

        back_image_view = findViewById(R.id.back_image_view);
        top_trends_settings_imageView = findViewById(R.id.top_trends_settings_imageView);
        top_trends_recyclerview = findViewById(R.id.top_trends_recyclerview);
        create_new_tweet_floatingActionButton = findViewById(R.id.create_new_tweet_floatingActionButton);


        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        top_trends_settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explore settings screen on top of this one, which stays on the back
                // stack.
                Intent intent = new Intent(getApplicationContext(), ExploreSettingsActivity.class);
                startActivity(intent);
            }
        });

        create_new_tweet_floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Create a list
        ArrayList<TrendData> tdata = new ArrayList<>();

        String RequestResult = InternetConnection.TopTrendsActivity__get_data(LocalData.get_account_id());
        // The literal reply "fail" marks a connection failure. In that case tdata stays empty and
        // the recycler view still gets an adapter, so it shows no rows.
        if(RequestResult.equals("fail"))
        {
            Toast toast = Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
        else
        {
            // Expects a JSON object whose "data" field is an array of objects, each holding the
            // six fields read below. Rows keep the server's order.
            JsonArray ja = new JsonParser().parse(RequestResult).getAsJsonObject().get("data").getAsJsonArray();
            for(JsonElement je : ja)
            {

                String top_name = je.getAsJsonObject().get("top_name").getAsString();
                String trend_name = je.getAsJsonObject().get("trend_name").getAsString();
                String trend_slug = je.getAsJsonObject().get("trend_slug").getAsString();
                String trend_description = je.getAsJsonObject().get("trend_description").getAsString();
                // getAsString turns a numeric value into its text, so a count of 1500 becomes
                // "1500" with no formatting.
                String how_many_tweets = je.getAsJsonObject().get("how_many_tweets").getAsString();
                String promoted_by = je.getAsJsonObject().get("promoted_by").getAsString();
                tdata.add(new TrendData(top_name, trend_name, trend_slug, trend_description, how_many_tweets, promoted_by));
            }
        }

        // LinearLayoutManager lays the rows out as a vertical list, one trend per row.
        top_trends_recyclerview.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        TopTrendsRecyclerViewAdapter topTrendsRecyclerViewAdapter = new TopTrendsRecyclerViewAdapter(this, tdata, "TopTrendsActivity");

        top_trends_recyclerview.setAdapter(topTrendsRecyclerViewAdapter);


    }
}
