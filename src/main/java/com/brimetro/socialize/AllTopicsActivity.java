/*
 * Loads five titled groups of topics for the current account and shows each as a label above a
 * three-row grid that scrolls sideways. onCreate makes one InternetConnection request and expects
 * an object with members topic_1 to topic_5, each holding a "title" and a "data" array. Every
 * array entry becomes a TopicData in that group's list. The lists are created before the request
 * and the grids are built after it, so on a "fail" reply every grid still gets an adapter over an
 * empty list. The five groups use five copies of the same code, so any change to parsing or grid
 * setup must be repeated in each.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.TopicData;
import com.brimetro.socialize.recyclerview.TopicsSuggestedRecyclerViewAdapter;

import java.util.ArrayList;

public class AllTopicsActivity extends AppCompatActivity {

    private ImageView back_image_view;

    /**
     * Fields come in numbered label-and-grid pairs, and pair k shows the group read from response
     * key "topic_k".
     */
    private TextView topic_1_textView;
    private RecyclerView topic_1_recyclerview;

    private TextView topic_2_textView;
    private RecyclerView topic_2_recyclerview;

    private TextView topic_3_textView;
    private RecyclerView topic_3_recyclerview;

    private TextView topic_4_textView;
    private RecyclerView topic_4_recyclerview;

    private TextView topic_5_textView;
    private RecyclerView topic_5_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Catching the exception keeps onCreate running when getSupportActionBar() returns null,
        // though the soft input mode is then skipped too.
        try{getSupportActionBar().hide();this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch (Exception e){}
        setContentView(R.layout.activity_all_topics);

        back_image_view= findViewById(R.id.back_image_view);

        topic_1_textView= findViewById(R.id.topic_1_textView);
        topic_1_recyclerview= findViewById(R.id.topic_1_recyclerview);

        topic_2_textView= findViewById(R.id.topic_2_textView);
        topic_2_recyclerview= findViewById(R.id.topic_2_recyclerview);

        topic_3_textView= findViewById(R.id.topic_3_textView);
        topic_3_recyclerview= findViewById(R.id.topic_3_recyclerview);

        topic_4_textView= findViewById(R.id.topic_4_textView);
        topic_4_recyclerview= findViewById(R.id.topic_4_recyclerview);

        topic_5_textView= findViewById(R.id.topic_5_textView);
        topic_5_recyclerview= findViewById(R.id.topic_5_recyclerview);

        // Closes the screen through onBackPressed.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These are made before the request so the adapter setup below always has a list, even
        // when the request fails and nothing is added.
        ArrayList<TopicData> topic1_arraylist= new ArrayList<>();
        ArrayList<TopicData> topic2_arraylist= new ArrayList<>();
        ArrayList<TopicData> topic3_arraylist= new ArrayList<>();
        ArrayList<TopicData> topic4_arraylist= new ArrayList<>();
        ArrayList<TopicData> topic5_arraylist= new ArrayList<>();

        // Only the exact reply "fail" counts as failure; any other text goes to the JSON parser.
        String result= InternetConnection.AllTopicsActivity__get_topics_title_and_data_to_show(LocalData.get_account_id());
        if (result.equals("fail")){
            Toast.makeText(AllTopicsActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
        }else{
            // The parsed object must hold all five topic keys. If one is missing, get() returns
            // null and the next call throws, ending onCreate before any grid is set up.
            JsonObject object= new JsonParser().parse(result).getAsJsonObject();

            // Each group's title goes straight to its label, and its entries are gathered into the
            // matching list.
            JsonObject topic1_object= object.get("topic_1").getAsJsonObject();
            String topic1_title= topic1_object.get("title").getAsString();
            JsonArray topic1_object_data_array= topic1_object.getAsJsonArray("data");
            topic_1_textView.setText(topic1_title);
            // Every entry in "data" needs "id", "name", "slug", "description" and "picture". An empty
            // array is allowed and gives an empty row.
            for (JsonElement data_element:topic1_object_data_array){
                String topic_name= data_element.getAsJsonObject().get("name").getAsString();
                String topic_slug= data_element.getAsJsonObject().get("slug").getAsString();
                String topic_description= data_element.getAsJsonObject().get("description").getAsString();
                String topic_picture= data_element.getAsJsonObject().get("picture").getAsString();

                // TopicData takes the id first, as an int, then name, slug, description and
                // picture. getAsInt() also accepts a numeric string such as "42", but text like
                // "abc" throws NumberFormatException.
                topic1_arraylist.add(new TopicData(data_element.getAsJsonObject().get("id").getAsInt(),topic_name,topic_slug,topic_description,topic_picture));
            }

            // Repeats the topic_1 steps for topic_2 into topic2_arraylist; the five blocks differ
            // only in key, label and list.
            JsonObject topic2_object= object.get("topic_2").getAsJsonObject();
            String topic2_title= topic2_object.get("title").getAsString();
            JsonArray topic2_object_data_array= topic2_object.getAsJsonArray("data");
            topic_2_textView.setText(topic2_title);
            for (JsonElement data_element:topic2_object_data_array){
                String topic_name= data_element.getAsJsonObject().get("name").getAsString();
                String topic_slug= data_element.getAsJsonObject().get("slug").getAsString();
                String topic_description= data_element.getAsJsonObject().get("description").getAsString();
                String topic_picture= data_element.getAsJsonObject().get("picture").getAsString();

                topic2_arraylist.add(new TopicData(data_element.getAsJsonObject().get("id").getAsInt(),topic_name,topic_slug,topic_description,topic_picture));
            }

            JsonObject topic3_object= object.get("topic_3").getAsJsonObject();
            String topic3_title= topic3_object.get("title").getAsString();
            JsonArray topic3_object_data_array= topic3_object.getAsJsonArray("data");
            topic_3_textView.setText(topic3_title);
            for (JsonElement data_element:topic3_object_data_array){
                String topic_name= data_element.getAsJsonObject().get("name").getAsString();
                String topic_slug= data_element.getAsJsonObject().get("slug").getAsString();
                String topic_description= data_element.getAsJsonObject().get("description").getAsString();
                String topic_picture= data_element.getAsJsonObject().get("picture").getAsString();

                topic3_arraylist.add(new TopicData(data_element.getAsJsonObject().get("id").getAsInt(),topic_name,topic_slug,topic_description,topic_picture));
            }

            JsonObject topic4_object= object.get("topic_4").getAsJsonObject();
            String topic4_title= topic4_object.get("title").getAsString();
            JsonArray topic4_object_data_array= topic4_object.getAsJsonArray("data");
            topic_4_textView.setText(topic4_title);
            for (JsonElement data_element:topic4_object_data_array){
                String topic_name= data_element.getAsJsonObject().get("name").getAsString();
                String topic_slug= data_element.getAsJsonObject().get("slug").getAsString();
                String topic_description= data_element.getAsJsonObject().get("description").getAsString();
                String topic_picture= data_element.getAsJsonObject().get("picture").getAsString();

                topic4_arraylist.add(new TopicData(data_element.getAsJsonObject().get("id").getAsInt(),topic_name,topic_slug,topic_description,topic_picture));
            }

            // This is the last group, so after this loop all five lists are complete before any
            // adapter is built.
            JsonObject topic5_object= object.get("topic_5").getAsJsonObject();
            String topic5_title= topic5_object.get("title").getAsString();
            JsonArray topic5_object_data_array= topic5_object.getAsJsonArray("data");
            topic_5_textView.setText(topic5_title);
            for (JsonElement data_element:topic5_object_data_array){
                String topic_name= data_element.getAsJsonObject().get("name").getAsString();
                String topic_slug= data_element.getAsJsonObject().get("slug").getAsString();
                String topic_description= data_element.getAsJsonObject().get("description").getAsString();
                String topic_picture= data_element.getAsJsonObject().get("picture").getAsString();

                topic5_arraylist.add(new TopicData(data_element.getAsJsonObject().get("id").getAsInt(),topic_name,topic_slug,topic_description,topic_picture));
            }
        }

        // A span count of 3 with horizontal orientation gives three rows that scroll sideways.
        // LinearLayoutManager.HORIZONTAL and StaggeredGridLayoutManager.HORIZONTAL both equal
        // RecyclerView.HORIZONTAL, so this constant works here.
        topic_1_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.HORIZONTAL));
        // Grid 1's adapter gets the application context while grids 2 to 5 get getBaseContext().
        // Each adapter receives a list that nothing later adds to.
        TopicsSuggestedRecyclerViewAdapter topic_1_adapter = new TopicsSuggestedRecyclerViewAdapter(getApplicationContext(), topic1_arraylist);
        topic_1_recyclerview.setAdapter(topic_1_adapter);

        // Grids 2 to 5 repeat the same three-row horizontal setup, each with its own group's list.
        topic_2_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.HORIZONTAL));
        TopicsSuggestedRecyclerViewAdapter topic_2_adapter = new TopicsSuggestedRecyclerViewAdapter(getBaseContext(), topic2_arraylist);
        topic_2_recyclerview.setAdapter(topic_2_adapter);

        topic_3_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.HORIZONTAL));
        TopicsSuggestedRecyclerViewAdapter topic_3_adapter = new TopicsSuggestedRecyclerViewAdapter(getBaseContext(), topic3_arraylist);
        topic_3_recyclerview.setAdapter(topic_3_adapter);

        topic_4_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.HORIZONTAL));
        TopicsSuggestedRecyclerViewAdapter topic_4_adapter = new TopicsSuggestedRecyclerViewAdapter(getBaseContext(), topic4_arraylist);
        topic_4_recyclerview.setAdapter(topic_4_adapter);

        topic_5_recyclerview.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.HORIZONTAL));
        TopicsSuggestedRecyclerViewAdapter topic_5_adapter = new TopicsSuggestedRecyclerViewAdapter(getBaseContext(), topic5_arraylist);
        topic_5_recyclerview.setAdapter(topic_5_adapter);

    }
}
