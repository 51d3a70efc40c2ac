/*
 * Shows one privacy toggle for spaces and keeps it in step with the app's private preferences and
 * the server. onCreate reads the saved value, replaces it with the server's value when the request
 * does not return "fail", sets the switch, and only then attaches the listeners. A change, made on
 * the switch or on its row, saves the new value to preferences and sends it to the server through
 * update_settings.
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

public class SettingsSpacesActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout let_followers_see_which_spaces_you_are_listening_to_box;
    private SwitchCompat let_followers_see_which_spaces_you_are_listening_to_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide top action bar and adjust view for keyboard
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch(Exception ignored) { }

        // set view
        setContentView(R.layout.activity_settings_spaces);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        let_followers_see_which_spaces_you_are_listening_to_box = findViewById(R.id.let_followers_see_which_spaces_you_are_listening_to_box);
        let_followers_see_which_spaces_you_are_listening_to_switch = findViewById(R.id.let_followers_see_which_spaces_you_are_listening_to_switch);

        // restore from shared preference
        SharedPreferences prefs = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // Defaults to false when the key has never been saved.
        Boolean _let_followers_see_which_spaces_you_are_listening_to_switch = prefs.getBoolean("settings_spaces__let_followers_see_which_spaces_you_are_listening_to_switch", false);

        // restore data from online
        String data = InternetConnection.SettingsSpacesActivity__get_data(LocalData.get_account_id());
        if(data.equals("fail")) {
            String data_text = "Can't connect to server";
            Toast toast = Toast.makeText(this, data_text, Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            JsonObject jsonobject = new JsonParser().parse(data).getAsJsonObject();
            // A value of 1 turns the switch on and any other number turns it off; the server value
            // is not written back to preferences here.
            int _let_followers_see_which_spaces_you_are_listening_to_switch_1 = jsonobject.get("let_followers_see_which_spaces_you_are_listening_to").getAsInt();
            if(_let_followers_see_which_spaces_you_are_listening_to_switch_1 == 1) {
                _let_followers_see_which_spaces_you_are_listening_to_switch = true;
            }
            else {
                _let_followers_see_which_spaces_you_are_listening_to_switch = false;
            }
        }

        // activate components
        let_followers_see_which_spaces_you_are_listening_to_switch.setChecked(_let_followers_see_which_spaces_you_are_listening_to_switch);

        // listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        let_followers_see_which_spaces_you_are_listening_to_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle changes the switch state, which runs the listener below, so a tap on the
                // row both saves and pushes the setting.
                let_followers_see_which_spaces_you_are_listening_to_switch.toggle();
            }
        });
        let_followers_see_which_spaces_you_are_listening_to_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_spaces__let_followers_see_which_spaces_you_are_listening_to_switch", isChecked);
                editor.apply();
                // update to server
                update_settings();
            }
        });
    }

    /**
     * Sends the switch's current state with the account id; only a "fail" reply is reported, with
     * a toast, and the locally saved value stays as it is.
     */
    private void update_settings() {
        String data = InternetConnection.SettingsSpacesActivity__update_settings(
                LocalData.get_account_id(),
                let_followers_see_which_spaces_you_are_listening_to_switch.isChecked()
        );
        if(data.equals("fail")) {
            String data_text = "Can't connect to server";
            Toast toast = Toast.makeText(this, data_text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
