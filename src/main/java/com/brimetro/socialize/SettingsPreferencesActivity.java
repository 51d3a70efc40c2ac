/*
 * Shows notification preferences. One badge checkbox is synced to the server and stored on the
 * device, and three rows open the push, SMS and email notification screens. At startup it reads
 * the saved checkbox value, downloads the account's setting and checks the box from the JSON
 * reply, falling back to the saved value when the reply is "fail". The change listener is attached
 * after this loading. Only later user changes, made on the checkbox or by tapping its surrounding
 * row, are written to shared preferences and sent through update_settings.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsPreferencesActivity extends AppCompatActivity {
    private ImageView back_image_view;

    private TextView profile_tag_name_textView;

    private ConstraintLayout unread_notification_count_badge_box, email_notifications_box;

    /**
     * This checkbox is the only setting here that is stored and uploaded; the other views only
     * open further screens.
     */
    private CheckBox unread_notification_count_badge_checkbox;

    private TextView push_notifications_textView, sms_notifications_textView;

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

        setContentView(R.layout.activity_settings_preferences);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);

        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);

        unread_notification_count_badge_box = (ConstraintLayout) findViewById(R.id.unread_notification_count_badge_box);
        unread_notification_count_badge_checkbox = (CheckBox) findViewById(R.id.unread_notification_count_badge_checkbox);
        push_notifications_textView = (TextView) findViewById(R.id.push_notifications_textView);
        sms_notifications_textView = (TextView) findViewById(R.id.sms_notifications_textView);
        email_notifications_box = (ConstraintLayout) findViewById(R.id.email_notifications_box);

        // The saved value is read before the download; if it was never saved it reads as false.
        SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        String one_value = "settings_preferences_unread_notification_count_badge_checkbox";
        Boolean one_boolean = shared_preference_user_data.getBoolean(one_value, false);

        // Start downloading the settings of this activity
        String data = InternetConnection.SettingsPreferencesActivity__get_data(LocalData.get_account_id());

        // The server helper returns the string "fail" in place of JSON when the request does not
        // succeed.
        if (data.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // Extract the properties from the data string
            JsonParser parser = new JsonParser();
            // Any other reply must be a JSON object whose unread_notification_count_badge field is
            // an integer.
            JsonObject root_object = parser.parse(data).getAsJsonObject();

            int unread_notification_count_badge = root_object.get("unread_notification_count_badge").getAsInt();

            // Load the download settings into the views
            // unread_notification_count_badge
            if (unread_notification_count_badge == 1) {
                // Only 1 checks the box; 0 or any other number leaves it unchecked.
                unread_notification_count_badge_checkbox.setChecked(true);
            } else {
                unread_notification_count_badge_checkbox.setChecked(false);
            }
        }

        // Apply the locally saved setting only when the download failed
        if (data.equals("fail")) {
            // This runs before the change listener is set, so restoring the saved value neither
            // writes preferences nor calls the server.
            unread_notification_count_badge_checkbox.setChecked(one_boolean);
        }

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        unread_notification_count_badge_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle fires the checkbox's change listener, so tapping the row saves and
                // uploads the same way as tapping the box itself.
                unread_notification_count_badge_checkbox.toggle();
            }
        });

        unread_notification_count_badge_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same file and key as onCreate so the next start without a connection
                // can show this value. apply saves in the background and does not delay the upload
                // below.
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor shared_preference_editor = shared_preference_user_data.edit();
                String value = "settings_preferences_unread_notification_count_badge_checkbox";
                shared_preference_editor.putBoolean(value, isChecked);
                shared_preference_editor.apply();

                // Send the settings to the server
                update_settings();
            }
        });

        push_notifications_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three rows opens its screen with a new intent from the application
                // context, and none passes extras.
                Intent settings_push_notifications_view = new Intent(getApplicationContext(), com.brimetro.socialize.SettingsPushNotificationsActivity.class);
                startActivity(settings_push_notifications_view);
            }
        });

        sms_notifications_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent settings_sms_notification_view = new Intent(getApplicationContext(), com.brimetro.socialize.SettingsSmsNotificationActivity.class);
                startActivity(settings_sms_notification_view);
            }
        });

        email_notifications_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent settings_email_notifications = new Intent(getApplicationContext(), com.brimetro.socialize.SettingsEmailNotificationsActivity.class);
                startActivity(settings_email_notifications);
            }
        });
    }

    private void update_settings() {
        // Sends the checkbox's current state, which already matches the listener's isChecked at
        // this point. A "fail" reply only shows a toast and leaves both the box and the saved
        // value as the user set them.
        String result = InternetConnection.SettingsPreferencesActivity__update_settings(LocalData.get_account_id(), unread_notification_count_badge_checkbox.isChecked());

        if (result.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
