/*
 * Shows the quote tweets of one tweet. The tweet id comes from the launching intent. The list is
 * fetched through InternetConnection inside onCreate, and the call returns its text directly, so
 * onCreate waits for it. Each element of the reply's "data" array becomes a QuoteTweetData, and
 * the list is given to QuotedTweetRecyclerViewAdapter in a vertical LinearLayoutManager. When the
 * fetch returns "fail", a toast is shown and the adapter still gets attached, with an empty list.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.QuoteTweetData;
import com.brimetro.socialize.recyclerview.QuotedTweetRecyclerViewAdapter;

import java.util.ArrayList;

public class QuoteTweetsActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private RecyclerView recycler_view;

    /**
     * Used when the launching intent carries no "tweet_id" extra.
     */
    private int tweet_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e) {}
        // Read before the request below, which sends this id along with the account id.
        tweet_id = getIntent().getIntExtra("tweet_id", 1);
        setContentView(R.layout.activity_quote_socialize);

        back_image_view = findViewById(R.id.back_image_view);
        recycler_view = findViewById(R.id.recycler_view);


        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Stays empty when the request fails, so the list simply shows no rows.
        ArrayList<QuoteTweetData> quote_tweet_data_arrayList = new ArrayList<>();

        //parsing the API GET of the profiles that quote the tweet
        String result = InternetConnection.QuoteTweetsActivity__get_profiles_that_quotes_the_tweet(LocalData.get_account_id(), tweet_id);
        if (result.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else {
            // The reply must be a JSON object with a "data" array. Malformed JSON makes Gson's
            // parse throw, and a missing "data" makes get return null, so either case ends
            // onCreate with an exception.
            JsonParser json_parser = new JsonParser();
            JsonObject json_object = json_parser.parse(result).getAsJsonObject();

            JsonArray data_json_array = json_object.get("data").getAsJsonArray();
            for (int index = 0; index < data_json_array.size(); ++index) {
                // Every entry must carry each of the fields read here. A missing key makes get
                // return null, and the following getAs call throws.
                int id = data_json_array.get(index).getAsJsonObject().get("id").getAsInt();
                String profile_photo = data_json_array.get(index).getAsJsonObject().get("profile_photo").getAsString();
                String name = data_json_array.get(index).getAsJsonObject().get("name").getAsString();
                String tag_name = data_json_array.get(index).getAsJsonObject().get("tag_name").getAsString();
                String created_at = data_json_array.get(index).getAsJsonObject().get("created_at").getAsString();
                String content_photo = data_json_array.get(index).getAsJsonObject().get("content_photo").getAsString();
                String content = data_json_array.get(index).getAsJsonObject().get("content").getAsString();
                int quoted_tweet_id = data_json_array.get(index).getAsJsonObject().get("quoted_tweet_id").getAsInt();
                String quoted_tweet_profile_photo = data_json_array.get(index).getAsJsonObject().get("quoted_tweet_profile_photo").getAsString();
                String quoted_tweet_name = data_json_array.get(index).getAsJsonObject().get("quoted_tweet_name").getAsString();
                String quoted_tweet_tag_name = data_json_array.get(index).getAsJsonObject().get("quoted_tweet_tag_name").getAsString();
                String quoted_tweet_created_at = data_json_array.get(index).getAsJsonObject().get("quoted_tweet_created_at").getAsString();
                String quoted_tweet_content_photo = data_json_array.get(index).getAsJsonObject().get("quoted_tweet_content_photo").getAsString();
                String quoted_tweet_content = data_json_array.get(index).getAsJsonObject().get("quoted_tweet_content").getAsString();
                int reply_number = data_json_array.get(index).getAsJsonObject().get("reply_number").getAsInt();
                int retweet_number = data_json_array.get(index).getAsJsonObject().get("retweet_number").getAsInt();
                // The server key is "liked_number", but the value is stored as like_number.
                int like_number = data_json_array.get(index).getAsJsonObject().get("liked_number").getAsInt();
                int share_number = data_json_array.get(index).getAsJsonObject().get("share_number").getAsInt();

                // Arguments follow the order of the values read above. QuoteTweetData's
                // constructor must take them in this same order.
                quote_tweet_data_arrayList.add(new QuoteTweetData(
                        id, profile_photo, name, tag_name,
                        created_at, content_photo, content,
                        quoted_tweet_id, quoted_tweet_profile_photo, quoted_tweet_name,
                        quoted_tweet_tag_name, quoted_tweet_created_at,
                        quoted_tweet_content_photo, quoted_tweet_content,
                        reply_number, retweet_number, like_number, share_number));
            }
        }

        // Runs on both paths, so the screen always gets a layout manager and an adapter.
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        QuotedTweetRecyclerViewAdapter adapter = new QuotedTweetRecyclerViewAdapter(this, quote_tweet_data_arrayList);
        recycler_view.setAdapter(adapter);
    }
}
