/*
 * Shows two on/off switches for tracking and personalisation. The switches are filled from the
 * server when it answers and from values saved on the device when it does not. At startup it reads
 * both saved booleans, asks InternetConnection for this account's settings, and sets the switches
 * from the parsed JSON or, on a "fail" reply, from the saved values. The listeners are attached
 * only after that, so loading never saves or uploads. After that, each change, made on a switch or
 * by tapping its row, writes the new value to shared preferences and then sends both switch states
 * through update_settings.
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

public class SettingsOffSocializeActivity extends AppCompatActivity {
    private ImageView back_image_view;

    private TextView profile_tag_name_textView;

    private ConstraintLayout allow_tracking_box, personalize_based_on_inferred_identity_box;

    /**
     * update_settings reads the current settings only from these two switches.
     */
    private SwitchCompat allow_tracking_switch, personalize_based_on_inferred_identity_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the action bar on top of the app screen
        try {
            // Hide the upper bar on the screen that shows the title of the activity as well
            this.getSupportActionBar().hide();

            // Pan the window so the focused view stays visible when the keyboard opens
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_settings_off_socialize);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);

        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);

        allow_tracking_box = (ConstraintLayout) findViewById(R.id.allow_tracking_box);
        allow_tracking_switch = (SwitchCompat) findViewById(R.id.allow_tracking_switch);

        personalize_based_on_inferred_identity_box = (ConstraintLayout) findViewById(R.id.personalize_based_on_inferred_identity_box);
        personalize_based_on_inferred_identity_switch = (SwitchCompat) findViewById(R.id.personalize_based_on_inferred_identity_switch);

        // Both saved values are read before the download; a key that was never written reads as
        // false.
        SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        String one_value = "settings_off_activity__allow_tracking_switch";
        Boolean one_boolean = shared_preference_user_data.getBoolean(one_value, false);
        String two_value = "settings_off_activity__personalize_based_on_inferred_identity_switch";
        Boolean two_boolean = shared_preference_user_data.getBoolean(two_value, false);

        // Start downloading the settings of this activity
        String data = InternetConnection.SettingsOffSocializeActivity__get_data(LocalData.get_account_id());

        // The server helper signals a failed request by returning the string "fail" in place of
        // JSON.
        if (data.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // Extract the properties from the data string
            JsonParser parser = new JsonParser();
            // Any other reply must be a JSON object holding both integer fields; Gson's get
            // returns null for a missing field, and getAsInt on it would throw.
            JsonObject root_object = parser.parse(data).getAsJsonObject();

            int allow_tracking = root_object.get("allow_tracking").getAsInt();
            int personalize_based_on_inferred_identity = root_object.get("personalize_based_on_inferred_identity").getAsInt();

            // Load the download settings into the views
            // allow_tracking
            if (allow_tracking == 1) {
                // Only the value 1 counts as on. A reply with "allow_tracking": 1 checks the
                // switch, while 0 or any other number leaves it unchecked.
                allow_tracking_switch.setChecked(true);
            } else {
                allow_tracking_switch.setChecked(false);
            }
            // personalize_based_on_inferred_identity
            if (personalize_based_on_inferred_identity == 1) {
                personalize_based_on_inferred_identity_switch.setChecked(true);
            } else {
                personalize_based_on_inferred_identity_switch.setChecked(false);
            }
        }

        // Apply the locally saved settings only when the download failed
        if (data.equals("fail")) {
            // These calls run before the change listeners exist, so restoring the saved state
            // neither rewrites preferences nor calls the server.
            allow_tracking_switch.setChecked(one_boolean);
            personalize_based_on_inferred_identity_switch.setChecked(two_boolean);
        }

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        allow_tracking_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle flips the switch and fires the switch's own change listener, so a row tap
                // saves and uploads exactly like a direct tap on the switch.
                allow_tracking_switch.toggle();
            }
        });

        personalize_based_on_inferred_identity_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalize_based_on_inferred_identity_switch.toggle();
            }
        });

        allow_tracking_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The file name and key must match the ones read in onCreate, or the saved value
                // will not be found as the offline fallback on the next start.
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor shared_preference_editor = shared_preference_user_data.edit();
                String value = "settings_off_activity__allow_tracking_switch";
                shared_preference_editor.putBoolean(value, isChecked);
                // apply writes in the background and returns at once, so the upload below does not
                // wait for the file write.
                shared_preference_editor.apply();

                // Send the settings to the server
                update_settings();
            }
        });

        personalize_based_on_inferred_identity_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor shared_preference_editor = shared_preference_user_data.edit();
                String value = "settings_off_activity__personalize_based_on_inferred_identity_switch";
                shared_preference_editor.putBoolean(value, isChecked);
                shared_preference_editor.apply();

                // Send the settings to the server
                update_settings();
            }
        });
    }

    /**
     * Sends both current switch states in one request, whichever switch changed. Turning tracking
     * on while personalisation is off sends true and false. A "fail" reply only shows a toast: the
     * switch and the saved preference keep the new value.
     */
    private void update_settings() {
        String result = InternetConnection.SettingsOffSocializeActivity__update_settings(LocalData.get_account_id(), allow_tracking_switch.isChecked(), personalize_based_on_inferred_identity_switch.isChecked());

        if (result.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
