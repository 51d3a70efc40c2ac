/*
 * Lists the signed-in account's additional-message conversations and links to the direct-message
 * settings screen. Conversations are fetched once in onCreate, each JSON element becomes a
 * MessageData, and the resulting list is handed to MessageWithStrangerRecyclerViewAdapter for
 * display.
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
import com.brimetro.socialize.objects.MessageData;
import com.brimetro.socialize.recyclerview.MessageWithStrangerRecyclerViewAdapter;

import java.util.ArrayList;

public class AdditionalMessagesActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private ImageView additional_messages_settings_imageView;
    private RecyclerView additional_messages_recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }

        setContentView(R.layout.activity_additional_messages);
        back_image_view                           = (ImageView) findViewById(R.id.back_image_view);
        additional_messages_settings_imageView           = (ImageView) findViewById(R.id.additional_messages_settings_imageView);
        additional_messages_recycler_view                = (RecyclerView) findViewById(R.id.additional_messages_recycler_view);


        back_image_view.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   onBackPressed();
                                               }
                                           });

        // event: direct to next_activity when settings is clicked
        additional_messages_settings_imageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen opens with no extras, and this screen's list is not reloaded
                // on return, since loading happens only in onCreate.
                Intent next_activity               = new Intent(getApplicationContext(), DirectMessagesSettingsActivity.class);
                startActivity(next_activity);
            }
            });

        // setup for recycler_view
        ArrayList<MessageData> list = new ArrayList<>();
        // The call returns its reply before any row is built; on "fail" only a toast appears.
        String data = InternetConnection.AdditionalMessagesActivity__get_data(LocalData.get_account_id());
        if(data.equals("fail")){
            Toast.makeText(AdditionalMessagesActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else{
            // The reply must be a JSON object whose "data" field is an array; a missing field
            // makes get return null and the chain throw.
            JsonObject player_object        = new JsonParser().parse(data).getAsJsonObject();
            JsonArray get_json_data_array   = player_object.get("data").getAsJsonArray();
            for (JsonElement the_object : get_json_data_array) {
                // conversation_id is read as an int, so a non-numeric value makes getAsInt throw
                // and stops the rest of the loop.
                int conversation_id          = the_object.getAsJsonObject().get("conversation_id").getAsInt();
                String name                  = the_object.getAsJsonObject().get("account_name").getAsString();
                String tag                   = the_object.getAsJsonObject().get("account_tag_name").getAsString();
                String last_text             = the_object.getAsJsonObject().get("last_message").getAsString();
                String photo                 = the_object.getAsJsonObject().get("photo").getAsString();
                String last_message_date     = the_object.getAsJsonObject().get("last_message_date").getAsString();
                // The six values must follow the constructor's parameter order; swapping name and
                // tag, both Strings, would still compile but show each in the other's place.
                list.add(new MessageData(conversation_id, name,tag, last_text, photo, last_message_date));
            }
        }

        additional_messages_recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // After a failed fetch the list is empty but still bound, so the view shows no rows
        // instead of having no adapter.
        MessageWithStrangerRecyclerViewAdapter adapter = new MessageWithStrangerRecyclerViewAdapter(this, list);
        additional_messages_recycler_view.setAdapter(adapter);
    }

}
