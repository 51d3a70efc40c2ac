/*
 * Shows two explore switches whose state is kept in shared preferences. Their stored values are
 * loaded and displayed first, and only then are listeners attached. After that, each change writes
 * the new value locally and pushes both switch states to the server through update_settings.
 * Tapping either row toggles its switch, which runs the same listener.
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

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class ExploreSettingsActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView account_tag_name_textView;
    private ConstraintLayout show_content_in_this_location_box;
    private SwitchCompat content_location_switch;
    private ConstraintLayout trends_for_you_box;
    private SwitchCompat trends_for_you_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hides the action bar and pans the layout when the keyboard opens
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch(Exception ignored) {}

        setContentView(R.layout.activity_explore_settings);

        back_image_view = findViewById(R.id.back_image_view);
        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
        show_content_in_this_location_box = findViewById(R.id.show_content_in_this_location_box);
        content_location_switch = findViewById(R.id.content_location_switch);
        trends_for_you_box = findViewById(R.id.trends_for_you_box);
        trends_for_you_switch = findViewById(R.id.trends_for_you_switch);

        // get stored settings in local storage
        SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // Both settings default to false when they have never been stored.
        Boolean content_location_switch_value = sharedPreferences.getBoolean("settings_explore_settings__content_location_switch", false);
        Boolean trends_for_you_switch_value = sharedPreferences.getBoolean("settings_explore_settings__trends_for_you_switch", false);

        // display stored current settings
        content_location_switch.setChecked(content_location_switch_value);
        trends_for_you_switch.setChecked(trends_for_you_switch_value);






        // go back
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // click on switch
        show_content_in_this_location_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle() fires onCheckedChanged, so a row tap saves and syncs exactly like a tap
                // on the switch.
                content_location_switch.toggle();
            }
        });
        trends_for_you_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trends_for_you_switch.toggle();
            }
        });

        // change switch
        content_location_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // store settings to local storage
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("settings_explore_settings__content_location_switch", isChecked);
                editor.apply();

                // update_settings reads both switches, so every request carries the full current
                // state, not just the setting that changed.
                update_settings();
            }
        });
        trends_for_you_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // store settings to local storage
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("settings_explore_settings__trends_for_you_switch", isChecked);
                editor.apply();

                update_settings();
            }
        });
    }

    private void update_settings() {
        // Runs synchronously on the main thread each time either switch changes.
        String result_1 = InternetConnection.ExploreSettingsActivity__edit_settings(LocalData.get_account_id(), content_location_switch.isChecked(), trends_for_you_switch.isChecked());
        // On "fail" only a toast is shown. The new value stays in local preferences and on screen.
        if (result_1.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
