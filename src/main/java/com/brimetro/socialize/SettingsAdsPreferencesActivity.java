/*
 * Shows one switch for personalized ads and keeps it in step with the server and the private
 * preference file. onCreate sets the switch from the server's "personalized_ads" integer, or from
 * the stored preference when the call returns "fail". It does this before the listener is
 * attached, so loading never writes back. After that, each change from the switch or its row is
 * saved under the preference key and sent with update_settings.
 */
package com.brimetro.socialize;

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

public class SettingsAdsPreferencesActivity extends AppCompatActivity {

    /**
     * Back arrow; its click listener only calls onBackPressed.
     */
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;

    private ConstraintLayout personalized_ads_box;
    /**
     * update_settings reads this switch's isChecked() rather than taking the new value as a
     * parameter, so the switch must already hold the value being sent.
     */
    private SwitchCompat personalized_ads_switch;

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
        setContentView(R.layout.activity_settings_ads_preferences);

        // initialize layout view widgets
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);

        personalized_ads_box = (ConstraintLayout) findViewById(R.id.personalized_ads_box);
        personalized_ads_switch = (SwitchCompat) findViewById(R.id.personalized_ads_switch);

        // initialize layout view widgets default values
        SharedPreferences shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
        // The default false applies when the key was never saved; the value is used only if the
        // server call fails.
        Boolean personalized_ads_switch_checked = shared_preferences.getBoolean("settings_ads_preferences__personalized_ads_switch", false);

        // get data from backend server
        String data = InternetConnection.SettingsAdsPreferencesActivity__get_data(LocalData.get_account_id());
        // Any reply other than "fail" is parsed as a JSON object with an integer personalized_ads
        // member.
        if (data.equals("fail")) {
            Toast.makeText(SettingsAdsPreferencesActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else {
            JsonObject json_object = new JsonParser().parse(data).getAsJsonObject();
            int backend_personalized_ads_switch_checked_value = json_object.get("personalized_ads").getAsInt();

            // personalized_ads_switch
            if (backend_personalized_ads_switch_checked_value == 1) {
                // Only 1 turns the switch on; any other number, such as 0 or 2, turns it off. No
                // listener exists yet, so these calls save and send nothing.
                personalized_ads_switch.setChecked(true);
            }
            else {
                personalized_ads_switch.setChecked(false);
            }
        }

        // personalized_ads_switch: the stored choice stands in only when the server can't be reached
        if (data.equals("fail")) {
            // The Boolean auto-unboxes here. It came from getBoolean with a default, so it is not
            // null.
            personalized_ads_switch.setChecked(personalized_ads_switch_checked);
        }

        // event listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        personalized_ads_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle() flips the switch and triggers the checked-change listener below, just
                // as tapping the switch does.
                personalized_ads_switch.toggle();
            }
        });

        // Saves first, then sends. If the send fails, the preference already holds the new value
        // and only a toast is shown.
        personalized_ads_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // get shared preferences
                SharedPreferences shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
                SharedPreferences.Editor shared_preferences_editor = shared_preferences.edit();

                // save value in shared preference
                shared_preferences_editor.putBoolean("settings_ads_preferences__personalized_ads_switch", b);
                // apply() writes asynchronously and reports no error.
                shared_preferences_editor.apply();

                // update settings
                update_settings();
            }
        });
    }

    /**
     * Sends the account id with the switch state. A "fail" reply shows a toast, and nothing is
     * rolled back.
     */
    private void update_settings () {
        String status = InternetConnection.SettingsAdsPreferencesActivity__update_settings(
                LocalData.get_account_id(),
                personalized_ads_switch.isChecked()
        );

        if (status.equals("fail")) {
            Toast.makeText(SettingsAdsPreferencesActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
