/*
 * Lists the account's sessions in two recycler views and offers a logout dialog. onCreate fetches
 * one JSON string for the current account. Its "data_1" array fills the top list and "data_2"
 * fills the lower one, and every entry is parsed into a SessionData with the same six fields. Each
 * list gets its own ConnectedSessionsRecyclerViewAdapter, even when the fetch fails and both stay
 * empty. The logout text only opens a LogoutDeviceShown_DialogFragment; this screen does no logout
 * itself.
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
import com.brimetro.socialize.dialogfragments.LogoutDeviceShown_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.SessionData;
import com.brimetro.socialize.recyclerview.ConnectedSessionsRecyclerViewAdapter;

import java.util.ArrayList;

public class SettingsSessionsActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView currently_logged_in_textView;
    private TextView log_out_of_all_other_sessions_textView;
    private TextView how_many_sessions_textView;
    /**
     * Top list, filled from "data_1".
     */
    private RecyclerView currently_active_sessions_recyclerview;
    /**
     * Lower list, filled from "data_2".
     */
    private RecyclerView sessions_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception ex){}

        setContentView(R.layout.activity_settings_sessions);

        back_image_view = findViewById(R.id.back_image_view);
        currently_logged_in_textView = findViewById(R.id.currently_logged_in_textView);
        log_out_of_all_other_sessions_textView = findViewById(R.id.log_out_of_all_other_sessions_textView);
        how_many_sessions_textView = findViewById(R.id.how_many_sessions_textView);
        currently_active_sessions_recyclerview = findViewById(R.id.currently_active_sessions_recyclerview);
        sessions_recyclerview = findViewById(R.id.sessions_recyclerview);

        //OnCLick
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Load data for sessions_recyclerview_objects
        ArrayList<SessionData> currently_active_sessions_recyclerview_objects = new ArrayList<>();
        ArrayList<SessionData> sessions_recyclerview_objects = new ArrayList<>();
        // The returned string is either JSON or the literal "fail", and nothing is parsed on
        // "fail".
        String current_user_all_sessions = InternetConnection.SettingsSessionsActivity__get_data(LocalData.get_account_id());
        if (current_user_all_sessions.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            JsonElement jsonElement_status = new JsonParser().parse(current_user_all_sessions);
            JsonObject jsonObject_status = jsonElement_status.getAsJsonObject();
            // Both keys must be present and hold arrays, or the Gson calls throw before either
            // list is filled.
            JsonArray jsonArray_item_list_1 = jsonObject_status.get("data_1").getAsJsonArray();
            JsonArray jsonArray_item_list_2 = jsonObject_status.get("data_2").getAsJsonArray();
            // Each entry needs an int id and all five string fields, or get or getAsString throws
            // partway through the list.
            for (JsonElement jsonElement_item:jsonArray_item_list_1){
                int id = jsonElement_item.getAsJsonObject().get("id").getAsInt();
                String device_type = jsonElement_item.getAsJsonObject().get("device_type").getAsString();
                String device_name = jsonElement_item.getAsJsonObject().get("device_name").getAsString();
                String device_details = jsonElement_item.getAsJsonObject().get("device_details").getAsString();
                String date = jsonElement_item.getAsJsonObject().get("date").getAsString();
                String location = jsonElement_item.getAsJsonObject().get("location").getAsString();
                // date is read before location, but SessionData takes location fifth and date
                // sixth, so the argument order differs from the read order.
                currently_active_sessions_recyclerview_objects.add(new SessionData(id,device_type,device_name,device_details,location,date));
            }
            for (JsonElement jsonElement_item_2:jsonArray_item_list_2){
                int id = jsonElement_item_2.getAsJsonObject().get("id").getAsInt();
                String device_type = jsonElement_item_2.getAsJsonObject().get("device_type").getAsString();
                String device_name = jsonElement_item_2.getAsJsonObject().get("device_name").getAsString();
                String device_details = jsonElement_item_2.getAsJsonObject().get("device_details").getAsString();
                String date = jsonElement_item_2.getAsJsonObject().get("date").getAsString();
                String location = jsonElement_item_2.getAsJsonObject().get("location").getAsString();
                // Same field mapping as the first loop, with location passed before date.
                sessions_recyclerview_objects.add(new SessionData(id,device_type,device_name,device_details,location,date));
            }
        }

        //recyclerview
        currently_active_sessions_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapters receive the activity as their context, while the layout managers use the
        // application context.
        ConnectedSessionsRecyclerViewAdapter ConnectedSessionsRecyclerViewAdapter_object = new ConnectedSessionsRecyclerViewAdapter(SettingsSessionsActivity.this,currently_active_sessions_recyclerview_objects);
        currently_active_sessions_recyclerview.setAdapter(ConnectedSessionsRecyclerViewAdapter_object);

        sessions_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ConnectedSessionsRecyclerViewAdapter sessions_ConnectedSessionsRecyclerViewAdapter_object = new ConnectedSessionsRecyclerViewAdapter(SettingsSessionsActivity.this,sessions_recyclerview_objects);
        sessions_recyclerview.setAdapter(sessions_ConnectedSessionsRecyclerViewAdapter_object);

        // Shows the dialog under the tag "logout" each time the text is tapped.
        log_out_of_all_other_sessions_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutDeviceShown_DialogFragment logoutDeviceShown_dialogFragment = new LogoutDeviceShown_DialogFragment();
                logoutDeviceShown_dialogFragment.show(getSupportFragmentManager(), "logout");
            }
        });
    }
}
