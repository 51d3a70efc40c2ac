/*
 * Manages the quality filter checkbox and links to two related screens. During creation it loads
 * the checkbox from the server, or from the saved preference when the reply is "fail", and only
 * then attaches the change listener. After that, each change saves the value locally and uploads
 * it through update_settings. Two text rows open the muted notifications and muted words screens,
 * passing nothing in the Intent.
 */
package com.brimetro.socialize;

import android.app.Activity;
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

public class SettingsFiltersActivity extends AppCompatActivity{
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout quality_filter_box;
    private TextView muted_notifications_textView;
    private TextView muted_words_textView;
    private CheckBox quality_filter_checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here, such as a null support action bar, is dropped so creation still
        // reaches setContentView.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception e){}

        setContentView(R.layout.activity_settings_filters);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        quality_filter_box = findViewById(R.id.quality_filter_box);
        quality_filter_checkbox = findViewById(R.id.quality_filter_checkbox);
        muted_notifications_textView = findViewById(R.id.muted_notifications_textView);
        muted_words_textView = findViewById(R.id.muted_words_textView);

        SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
        // This key has a single underscore after "filters", unlike the double-underscore keys on
        // the other settings screens. The listener below writes the same spelling, so the fallback
        // reads back what was saved. An unsaved key reads as false.
        Boolean saved_quality_filter_checkbox = shared_preference_user_data.getBoolean("settings_filters_quality_filter_checkbox",false);

        // Any reply other than "fail" is parsed as a JSON object whose "quality_filter" field must
        // be present and numeric.
        String result =  InternetConnection.SettingsFiltersActivity__get_data(LocalData.get_account_id());
        if (result.equals("fail")){
            Toast toast = Toast.makeText(SettingsFiltersActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            int quality_filter = jsonObject.get("quality_filter").getAsInt();
            // Only 1 checks the box. A 0, or any other integer, leaves it unchecked. This value is
            // shown but not saved locally, because no listener is attached yet.
            if (quality_filter == 1){
                quality_filter_checkbox.setChecked(true);
            }
            else {
                quality_filter_checkbox.setChecked(false);
            }
        }
        // The saved local value stands in only when the server can't be reached. The listener is
        // not attached yet, so this neither saves nor uploads anything.
        if (result.equals("fail")){
            quality_filter_checkbox.setChecked(saved_quality_filter_checkbox);
        }

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A row click toggles the checkbox, which runs the listener below exactly as a direct tap
        // does.
        quality_filter_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quality_filter_checkbox.toggle();
            }
        });

        // The value is saved with apply, which writes in the background, before the upload starts.
        // A failed upload therefore still leaves the new value stored locally.
        quality_filter_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_filters_quality_filter_checkbox",isChecked);
                editor.apply();
                update_settings();
            }
        });

        // Opens the muted notifications screen without passing any extras.
        muted_notifications_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsMutedNotificationsActivity.class);
                startActivity(intent);
            }
        });
        muted_words_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MutedWordsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends just the one boolean for this account. A "fail" result only shows a toast, and the
     * checkbox keeps its new state.
     */
    private void update_settings(){
        boolean quality_filter = quality_filter_checkbox.isChecked();
        String result = InternetConnection.SettingsFiltersActivity__update_settings(LocalData.get_account_id(), quality_filter);
        if (result.equals("fail")){
            Toast toast = Toast.makeText(SettingsFiltersActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
