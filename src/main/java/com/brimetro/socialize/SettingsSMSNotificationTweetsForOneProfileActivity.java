/*
 * Lets the user pick one of three SMS alert levels for tweets from a single account. onCreate
 * reads the account from the intent, then asks the server for the current name and level for this
 * viewer and target, and stores the level in chosen_value. The spinner is filled with the three
 * labels and preset to chosen_value. Each later choice updates the label text and is sent to the
 * server with both account ids.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;

import java.util.Arrays;

public class SettingsSMSNotificationTweetsForOneProfileActivity extends AppCompatActivity {

    /**
     * Label of the current level. It keeps "All Tweets" when the server can't be reached, and it
     * must match one of the spinner labels exactly to be found by indexOf.
     */
    private String chosen_value = "All Tweets";
    private int target_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception ex){}

        setContentView(R.layout.activity_settings_smsnotification_tweets_for_one_profile);

        //Get data from Intent
        Intent intent = getIntent();
        String account_data_object_in_Json = intent.getStringExtra("account_data");
        // Falls back to 2 when the intent has no account_id extra.
        target_user_id = intent.getIntExtra("account_id", 2);
        Gson gson = new Gson();
        // The intent must carry account_data as JSON, because account_name is read from the parsed
        // object at once for the title.
        AccountData accountData = gson.fromJson(account_data_object_in_Json, AccountData.class);

        //Start of Initialization
        ImageView back_image_view = findViewById(R.id.back_image_view);
        TextView title_textView = findViewById(R.id.textViewTitle);
        Spinner notification_spinner = findViewById(R.id.notification_spinner);
        TextView notification_value_textView = findViewById(R.id.notification_value_textView);
        ConstraintLayout notification_box = findViewById(R.id.notification_box);

        //Set Initial value
        title_textView.setText(accountData.account_name);

        //OnCLick
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A tap anywhere on the row opens the spinner, so the user does not have to hit the
        // spinner itself.
        notification_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification_spinner.performClick();
            }
        });
        //Load data from database
        String all_data = InternetConnection.SettingsSMSNotificationTweetsForOneProfileActivity__get_data(LocalData.get_account_id(),target_user_id);
        if (all_data.equals("fail")){
            Toast.makeText(SettingsSMSNotificationTweetsForOneProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            JsonElement jsonElement_all_data = new JsonParser().parse(all_data);
            JsonObject jsonObject_all_data = jsonElement_all_data.getAsJsonObject();
            // The server's name replaces the title set from the intent, so a successful load shows
            // the server's value.
            String name = jsonObject_all_data.get("name").getAsString();
            String notification_value = jsonObject_all_data.get("notification_value").getAsString();
            title_textView.setText(name);
            chosen_value = notification_value;
        }

        // notification_spinner Code
        final CharSequence[] notification_spinner_array = {"All Tweets", "Only live video", "Off"};
        ArrayAdapter adapter = new ArrayAdapter<CharSequence>(getApplicationContext(),
                android.R.layout.simple_spinner_item, notification_spinner_array);
        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        notification_spinner.setAdapter(adapter);
        // Without animation the spinner is laid out at once, so the listener below runs only on a
        // choice, not on open.
        notification_spinner.setSelection(Arrays.asList(notification_spinner_array).indexOf(chosen_value), false);
        // indexOf maps the label to its position; for example, "Only live video" gives 1. The text
        // is set by hand here because the listener is attached after the first selection and so
        // does not run for it.
        notification_value_textView.setText(chosen_value);
        notification_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // position indexes the same array the adapter shows, so the label shown and the value
            // sent are the same string.
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                notification_value_textView.setText(notification_spinner_array[position]);
                chosen_value = (String)notification_spinner_array[position];
                // Each choice is saved at once. On "fail" only a toast appears, and the new choice
                // stays on screen.
                String status = InternetConnection.SettingsSMSNotificationTweetsForOneProfileActivity__update_settings(LocalData.get_account_id(),target_user_id,chosen_value);
                if (status.equals("fail")){
                    Toast.makeText(SettingsSMSNotificationTweetsForOneProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }

            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
}
