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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.MessageData;
import com.brimetro.socialize.recyclerview.MessageWithStrangerRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The request list is loaded once in onCreate. When the server call fails, the adapter receives an
 * empty list, so the screen shows no rows along with the toast.
 */
public class MessageRequestsActivity extends AppCompatActivity {

    /**
     *
     * An activity that shows the list of message requests from strangers.
     *
     * you can also go to the DirectMessagesSettingsActivity to change the settings of direct messages,
     * or go to the AdditionalMessagesActivity to see the additional messages.
     * */

    private ImageView back_image_view;
    private ImageView settings_imageView;
    private RecyclerView message_requests_recycler_view;
    private TextView show_text_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exceptions from hiding the action bar are ignored, so the layout still loads on themes
        // without one.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){}
        setContentView(R.layout.activity_message_requests);

        //initialize the ImageView with layout
        back_image_view = (ImageView)findViewById(R.id.back_image_view);
        settings_imageView = (ImageView)findViewById(R.id.settings_imageView);
        message_requests_recycler_view = (RecyclerView)findViewById(R.id.message_requests_recycler_view);
        show_text_view = (TextView)findViewById(R.id.show_text_view);

        message_requests_recycler_view.setNestedScrollingEnabled(false);

        //show the message from the strangers
        //get the message requests
        ArrayList<MessageData> each_message_request_data = new ArrayList<>();
        String message_requests_person_json = InternetConnection.MessageRequestsActivity__show_messages_from_strangers(
                LocalData.get_account_id());
        // "fail" is the failure marker. Any other string is parsed as JSON.
        if(message_requests_person_json.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else{
            JsonParser parser = new JsonParser();
            // The response must be an object with a "data" array. Each element needs "id" as an
            // int plus five string keys. A missing key makes get return null, and the next call
            // throws.
            JsonObject json_object = parser.parse(message_requests_person_json).getAsJsonObject();
            //get the information about the message
            JsonArray message_array_from_server = json_object.get("data").getAsJsonArray();
            // These variables are declared once and overwritten for each element. No value carries
            // over, because every key is read again.
            int message_id;
            String name , tag_name, content ,photo , date_created;
            //make the set of messages
            for (JsonElement jsonElement : message_array_from_server) {
                //get the message id
                message_id = jsonElement.getAsJsonObject().get("id").getAsInt();
                name = jsonElement.getAsJsonObject().get("name").getAsString();
                tag_name = jsonElement.getAsJsonObject().get("tag_name").getAsString();
                content = jsonElement.getAsJsonObject().get("content").getAsString();
                photo = jsonElement.getAsJsonObject().get("photo").getAsString();
                date_created = jsonElement.getAsJsonObject().get("date_created").getAsString();
                each_message_request_data.add(new MessageData(message_id, name, tag_name, content, photo, date_created));
            }
        }
        //show the message and change the data

        message_requests_recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is built after the loop, so it starts with every parsed request, or none
        // after a failure.
        MessageWithStrangerRecyclerViewAdapter adapter = new MessageWithStrangerRecyclerViewAdapter(this , each_message_request_data);
        message_requests_recycler_view.setAdapter(adapter);

        // when the back_image_view is clicked , just go back to the previous activity
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // when the settings_imageView is clicked ,go to the DirectMessagesSettingsActivity
        settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent privacy_and_safety_activity = new Intent(getApplicationContext(), DirectMessagesSettingsActivity.class);
                startActivity(privacy_and_safety_activity);
            }
        });

        // when the show_text_view is clicked , will go to the AdditionalMessagesActivity
        show_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent additional_intent = new Intent(getApplicationContext() , AdditionalMessagesActivity.class);
                startActivity(additional_intent);
            }
        });


    }

}
