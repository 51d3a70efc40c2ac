/*
 * Shows the lists that the signed-in account has been added to. The account id comes from
 * LocalData, the server reply is either "fail" or a JSON object with a "data" array, and each
 * array element is copied into a ListData row for ListYouAreOnRecyclerViewAdapter. Everything runs
 * once in onCreate.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.brimetro.socialize.objects.ListData;
import com.brimetro.socialize.recyclerview.ListYouAreOnRecyclerViewAdapter;

import java.util.ArrayList;

public class ListYouAreOnActivity extends AppCompatActivity {

    private ImageView back_image_view;
    /**
     * Both text views are looked up; only the RecyclerView is filled by the code below.
     */
    private TextView account_tag_name_textView, no_list_textView;
    private RecyclerView lists_you_are_on_recyclerview;
    private ArrayList<ListData> the_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_list_you_are_on);

        back_image_view = findViewById(R.id.back_image_view);
        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
        no_list_textView = findViewById(R.id.no_list_textView);
        lists_you_are_on_recyclerview = findViewById(R.id.lists_you_are_on_recyclerview);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        the_data = new ArrayList<>();

        // Same request that ListTheyAreOnActivity sends with another account's id; here it is the
        // signed-in account's.
        String result = InternetConnection.ListYouAreOnActivity__list_i_am_on(LocalData.get_account_id());

        // On "fail" a toast is shown and parsing is skipped, leaving the_data empty.
        if (result.equals("fail")) {
            Toast.makeText(ListYouAreOnActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonParser parser = new JsonParser();

            // The reply must be a JSON object with a "data" array; that array's text is parsed
            // again to get a JsonArray.
            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            // Each element must hold name, slug, description, creator_name, creator_tag_name,
            // creator_photo and list_photo as strings and id and creator_id as integers.
            for (JsonElement thing : jsonArray) {
                jsonObject = thing.getAsJsonObject();

                String name = jsonObject.get("name").getAsString();
                String slug = jsonObject.get("slug").getAsString();
                String description = jsonObject.get("description").getAsString();
                String creator_name = jsonObject.get("creator_name").getAsString();
                String creator_tag_name = jsonObject.get("creator_tag_name").getAsString();
                String creator_photo = jsonObject.get("creator_photo").getAsString();
                String list_photo = jsonObject.get("list_photo").getAsString();
                int list_id = jsonObject.get("id").getAsInt();
                int creator_id = jsonObject.get("creator_id").getAsInt();

                the_data.add(
                        new ListData(name, slug, description, creator_name, creator_tag_name, creator_photo, list_photo, list_id, creator_id)
                );
            }
        }

        // Set up after the request on both paths, so a failed request still yields an empty,
        // working list.
        lists_you_are_on_recyclerview.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        ListYouAreOnRecyclerViewAdapter adapter = new ListYouAreOnRecyclerViewAdapter(this, the_data);
        lists_you_are_on_recyclerview.setAdapter(adapter);
    }
}
