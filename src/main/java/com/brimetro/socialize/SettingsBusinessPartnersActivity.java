/*
 * Shows one switch that controls sharing the account's information with business partners. On
 * create it reads the value from the server through InternetConnection, and it uses the
 * SharedPreferences copy instead when the call returns "fail". Every later change is saved to
 * preferences first and then sent to the server, and a failed send only shows a toast. The row
 * around the switch toggles it, so both taps take the same save-and-send path.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsBusinessPartnersActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout allow_information_sharing_with_business_partners_box;
    private SwitchCompat share_information_with_business_partners_switch;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide top app title bar
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {}

        setContentView(R.layout.activity_settings_business_partners);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        allow_information_sharing_with_business_partners_box = findViewById(R.id.allow_information_sharing_with_business_partners_box);
        share_information_with_business_partners_switch = findViewById(R.id.share_information_with_business_partners_switch);




        // The key read here must match the one written in the checked-change listener below.
        // Otherwise the fallback value would always be the default false.
        SharedPreferences preferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);

        //Load data from shared preference
        Boolean share_information_with_business_partners__preference = preferences.getBoolean("settings_business_partners__share_information_with_business_partners_switch", false);

        //Load data from internet server
        String data =  InternetConnection.SettingsBusinessPartnersActivity__get_data(LocalData.get_account_id());
        // The string "fail" counts as a failed call. Any other reply is parsed as a JSON object
        // holding this key; a reply without it makes the get and getAsInt calls throw.
        if(data.equals("fail")) {

            Toast.makeText(SettingsBusinessPartnersActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();

        } else {

            //Change data format string to JsonObject
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(data).getAsJsonObject();

            // The flag is an int. For example, 1 checks the switch, while 0 or 2 leaves it
            // unchecked.
            int share_information_with_business_partners__internet = object.get("share_information_with_business_partners").getAsInt();


            // Only 1 means checked.
            if(share_information_with_business_partners__internet == 1) {
                share_information_with_business_partners_switch.setChecked(true);
            } else {
                share_information_with_business_partners_switch.setChecked(false);
            }

        }


        //the stored choice stands in only when the server can't be reached
        if(data.equals("fail")) {
            share_information_with_business_partners_switch.setChecked(share_information_with_business_partners__preference);
        }



        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        // Tapping the row toggles the switch, which fires the same listener as tapping the switch
        // directly.
        allow_information_sharing_with_business_partners_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                share_information_with_business_partners_switch.toggle();

            }
        });

        // Set only after the initial value is applied, so loading neither saves nor resends it.
        // Only later user changes reach the preference and the server.
        share_information_with_business_partners_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                //Save data to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE).edit();
                editor.putBoolean("settings_business_partners__share_information_with_business_partners_switch", b);
                editor.apply();

                // Saved locally before sending, so a failed update keeps the new value, shown on
                // a load that can't reach the server.
                update_settings();

            }
        });



    }



    /**
     * Sends the switch's current state, so it must run after the change has landed on the switch,
     * as it does inside the listener.
     */
    private void update_settings() {

        //Update to server database
        String update_result =  InternetConnection.SettingsBusinessPartnersActivity__update_settings(LocalData.get_account_id(), share_information_with_business_partners_switch.isChecked());
        if(update_result.equals("fail")) {
            Toast.makeText(SettingsBusinessPartnersActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

    }

}
