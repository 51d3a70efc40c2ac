/*
 * Lists the account's access history. onCreate fetches entries from the server for the current
 * account id and turns each JSON element into an AccountAccessHistoryData. It then hands the list
 * to AccountAccessHistoryRecyclerViewAdapter, shown in a LinearLayoutManager. The list is built
 * once, when the screen is created, and nothing here refreshes it afterwards.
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
import com.brimetro.socialize.objects.AccountAccessHistoryData;
import com.brimetro.socialize.recyclerview.AccountAccessHistoryRecyclerViewAdapter;

import java.util.ArrayList;

public class SettingsAccountAccessHistoryActivity extends AppCompatActivity {

    private ImageView back_image_view;

    /**
     * Receives its layout manager and adapter at the end of onCreate, after the data list is
     * complete.
     */
    private RecyclerView account_access_history_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide the title bar on this activity and prevent keyboard from pushing up the layout
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception e) {
        }

        // set activity layout
        setContentView(R.layout.activity_settings_account_access_history);

        // initialize layout view widgets
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        account_access_history_recyclerview = (RecyclerView) findViewById(R.id.account_access_history_recyclerview);

        // event listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // initialize data array
        ArrayList<AccountAccessHistoryData> data_array = new ArrayList<>();

        //get data from backend server
        String data = InternetConnection.SettingsAccountAccessHistoryActivity__get_data(LocalData.get_account_id());
        // On "fail" only a toast is shown and data_array stays empty. The adapter below is still
        // attached, so the list simply shows no rows.
        if (data.equals("fail")) {
            Toast.makeText(SettingsAccountAccessHistoryActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else {
            JsonObject json_object = new JsonParser().parse(data).getAsJsonObject();
            // The reply must be an object whose "data" member is an array; an empty array gives an
            // empty list.
            JsonArray json_array_data = json_object.get("data").getAsJsonArray();
            for (JsonElement json_element_data : json_array_data) {
                // Each element is read as an object with an integer id and string app_name,
                // last_access_date and ip_address. Entries keep the order the server sends them
                // in.
                int id = json_element_data.getAsJsonObject().get("id").getAsInt();
                String app_name = json_element_data.getAsJsonObject().get("app_name").getAsString();
                String last_access_date = json_element_data.getAsJsonObject().get("last_access_date").getAsString();
                String ip_address = json_element_data.getAsJsonObject().get("ip_address").getAsString();

                data_array.add(new AccountAccessHistoryData(id, app_name, last_access_date, ip_address));
            }
        }

        // set recyclerview adapter
        account_access_history_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter gets this activity as its context, plus the list built above. The layout
        // manager is set first, because RecyclerView lays out nothing without one.
        AccountAccessHistoryRecyclerViewAdapter account_access_history_recycler_view_adapter = new AccountAccessHistoryRecyclerViewAdapter(SettingsAccountAccessHistoryActivity.this, data_array);
        account_access_history_recyclerview.setAdapter(account_access_history_recycler_view_adapter);
    }
}
