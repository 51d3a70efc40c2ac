/*
 * Shows two location personalization switches, fills them from the account's settings on the
 * server, and keeps each later change both in shared preferences and on the server. onCreate first
 * reads the two saved local values and then asks InternetConnection for the account's data. A JSON
 * reply sets the switches; a "fail" reply shows a toast and the saved values are used instead. The
 * listeners are attached only after that, so each user toggle, on a switch or on its surrounding
 * box, writes one preference key and then calls update_settings, which sends both switch states
 * together.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.Intent;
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

public class SettingsLocationInformationActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView profile_tag_name_textView, explore_settings_textView;
    /**
     * Each box is the tappable row around the switch of the same name; a click on it toggles that
     * switch and so runs the same change listener as a tap on the switch itself.
     */
    private ConstraintLayout personalize_based_on_places_you_have_been_box, personalize_based_on_precise_location_box;
    private SwitchCompat personalize_based_on_places_you_have_been_switch, personalize_based_on_precise_location_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the theme gives no support action bar, the exception is swallowed here, and the
        // soft-input mode call after it is skipped as well.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}
        setContentView(R.layout.activity_settings_location_information);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);
        personalize_based_on_places_you_have_been_box = (ConstraintLayout) findViewById(R.id.personalize_based_on_places_you_have_been_box);
        personalize_based_on_places_you_have_been_switch = (SwitchCompat) findViewById(R.id.personalize_based_on_places_you_have_been_switch);
        personalize_based_on_precise_location_box = (ConstraintLayout) findViewById(R.id.personalize_based_on_precise_location_box);
        personalize_based_on_precise_location_switch = (SwitchCompat) findViewById(R.id.personalize_based_on_precise_location_switch);
        explore_settings_textView = (TextView) findViewById(R.id.explore_settings_textView);

        // The change listeners below write to this same preferences file under these same key
        // names; the names must stay identical or the offline fallback reads a different key.
        SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);

        // These are read before the server call and are never updated from the server's reply, so
        // they hold the last change made on this device; a key never written reads as false.
        Boolean savedPersonalizeBasedOnPlacesYouHaveBeenPreferenceOldValue = sharedPreferences.getBoolean("settings_location_information__personalize_based_on_places_you_have_been_switch", false);
        Boolean savedPersonalizeBAsedOnPreciseLocation = sharedPreferences.getBoolean("settings_location_information__personalize_based_on_precise_location", false);

        // The reply is either the literal "fail" or a JSON object string, and it is checked before
        // parsing so that "fail" never reaches the parser.
        String loadDataFromServerResponse = InternetConnection.SettingsLocationInformationActivity__get_data(LocalData.get_account_id());
        if (loadDataFromServerResponse.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonObject receivedData = new JsonParser().parse(loadDataFromServerResponse).getAsJsonObject();

            // The server sends each setting as an integer; only 1 turns a switch on, so 0, or any
            // other value such as 2, leaves it off.
            int personalizeBasedOnPlacesYouHaveBeenPreference = receivedData.get("personalize_based_on_places_you_have_been").getAsInt();
            int personalizeBasedOnPreciseLocation = receivedData.get("personalize_based_on_precise_location").getAsInt();

            if (personalizeBasedOnPlacesYouHaveBeenPreference == 1) personalize_based_on_places_you_have_been_switch.setChecked(true);
            else personalize_based_on_places_you_have_been_switch.setChecked(false);

            if (personalizeBasedOnPreciseLocation == 1) personalize_based_on_precise_location_switch.setChecked(true);
            else personalize_based_on_precise_location_switch.setChecked(false);
        }

        // The locally saved state stands in only when the server can't be reached.
        if (loadDataFromServerResponse.equals("fail")) {
            personalize_based_on_places_you_have_been_switch.setChecked(savedPersonalizeBasedOnPlacesYouHaveBeenPreferenceOldValue);
            personalize_based_on_precise_location_switch.setChecked(savedPersonalizeBAsedOnPreciseLocation);
        }

        // Behaves like the system Back key for this screen.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        explore_settings_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ExploreSettingsActivity.class);
                startActivity(intent);
            }
        });

        // toggle always flips the state, so each row click fires the switch's change listener
        // exactly once.
        personalize_based_on_places_you_have_been_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalize_based_on_places_you_have_been_switch.toggle();
            }
        });

        personalize_based_on_precise_location_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalize_based_on_precise_location_switch.toggle();
            }
        });

        // Attached only after the initial setChecked calls above, so filling the switches at load
        // time neither rewrites preferences nor sends an update to the server.
        personalize_based_on_places_you_have_been_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save on local data
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // The local value is stored before the server call, so it keeps the change even
                // when update_settings gets "fail".
                sharedPreferencesEditor.putBoolean("settings_location_information__personalize_based_on_places_you_have_been_switch", isChecked);
                // apply returns at once and writes to disk in the background.
                sharedPreferencesEditor.apply();

                update_settings();
            }
        });

        personalize_based_on_precise_location_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save on local data
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // Same key that onCreate reads for the precise location fallback.
                sharedPreferencesEditor.putBoolean("settings_location_information__personalize_based_on_precise_location", isChecked);
                sharedPreferencesEditor.apply();

                update_settings();
            }
        });
    }

    /**
     * Sends the account id with the current checked state of both switches, so the server always
     * gets the full pair and not only the one that changed; for example, turning precise location
     * on while places is off sends false, true. A "fail" reply only shows a toast: the switch and
     * the saved preference both keep the new value.
     */
    private void update_settings() {
        String updateSettingsResponse = InternetConnection.SettingsLocationInformationActivity__update_settings(LocalData.get_account_id(), personalize_based_on_places_you_have_been_switch.isChecked(), personalize_based_on_precise_location_switch.isChecked());
        if (updateSettingsResponse.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
