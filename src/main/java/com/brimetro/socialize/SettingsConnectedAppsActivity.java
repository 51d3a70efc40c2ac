/*
 * Lists the apps connected to the current account. It fetches a JSON reply from the server through
 * InternetConnection and turns each element of its "data" array into an AppData in server order.
 * The list goes to ConnectedAppsRecyclerViewAdapter once, at the end of onCreate. When the call
 * returns "fail", a toast appears and the list stays empty.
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
import com.brimetro.socialize.objects.AppData;
import com.brimetro.socialize.recyclerview.ConnectedAppsRecyclerViewAdapter;

import java.util.ArrayList;

public class SettingsConnectedAppsActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private RecyclerView connected_apps_recyclerview;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide top app title bar
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {}

        setContentView(R.layout.activity_settings_connected_apps);

        back_image_view = findViewById(R.id.back_image_view);
        connected_apps_recyclerview = findViewById(R.id.connected_apps_recyclerview);


        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });



        // The list is created before the request, so a failed call still hands the adapter an
        // empty list and the screen shows no rows.
        ArrayList<AppData> app_data_list_view = new ArrayList<AppData>();



        String data =  InternetConnection.SettingsConnectedAppsActivity__get_connected_apps(LocalData.get_account_id());
        if(data.equals("fail")) {

            Toast.makeText(SettingsConnectedAppsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();

        } else {

            //Change data format string to JsonObject
            JsonParser parser = new JsonParser();
            // Any reply other than "fail" must be a JSON object with a "data" array; anything else
            // makes the parse or getAsJsonArray call throw.
            JsonObject object = parser.parse(data).getAsJsonObject();

            JsonArray array = object.get("data").getAsJsonArray();

            for(JsonElement the_object : array) {

                // Every element must be an object holding all six keys. A missing key makes get
                // return null, and the getAs call on it throws, so one bad entry stops the whole
                // screen from loading.
                int app_id = the_object.getAsJsonObject().get("id").getAsInt();
                String app_name = the_object.getAsJsonObject().get("app_name").getAsString();
                String app_full_name = the_object.getAsJsonObject().get("app_full_name").getAsString();
                String photo = the_object.getAsJsonObject().get("photo").getAsString();
                String app_description = the_object.getAsJsonObject().get("app_description").getAsString();
                String link = the_object.getAsJsonObject().get("link").getAsString();

                //Add every app to app_data_list_view variable
                app_data_list_view.add(new AppData(app_id, app_name, app_full_name, photo, app_description, link));

            }

        }



        //Initialise recyclerview
        connected_apps_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter receives the finished list once; nothing here refreshes it later, so the
        // rows change only when the screen is created again.
        ConnectedAppsRecyclerViewAdapter adapter = new ConnectedAppsRecyclerViewAdapter(this, app_data_list_view);
        connected_apps_recyclerview.setAdapter(adapter);



    }

}
