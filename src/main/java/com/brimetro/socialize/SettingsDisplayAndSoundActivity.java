/*
 * Shows five display and sound checkboxes and keeps them in step with the server and with local
 * preferences. During creation it reads the saved values, then asks the server for the account's
 * values, and uses the saved ones only when the reply is "fail". The dark mode row also has a
 * subtitle that reads "On" or "Off" and has to follow its checkbox. Listeners are attached last.
 * From then on, each change saves its own key, updates the subtitle if it is the dark mode box,
 * and sends all five states through update_settings.
 */
package com.brimetro.socialize;

import android.app.Activity;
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

public class SettingsDisplayAndSoundActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;

    private ConstraintLayout media_previews_box;
    private ConstraintLayout dark_mode_box;
    /**
     * Shows dark_mode_checkbox's state as "On" or "Off". It is set once during creation and after
     * that only by the dark mode change listener.
     */
    private TextView dark_mode_subtitle_textView;
    private ConstraintLayout emoji_box;
    private ConstraintLayout sound_effects_box;
    private ConstraintLayout use_in_app_browser_box;
    private CheckBox media_previews_checkbox;
    private CheckBox dark_mode_checkbox;
    private CheckBox emoji_checkbox;
    private CheckBox sound_effects_checkbox;
    private CheckBox use_in_app_browser_checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while hiding the action bar or setting the input mode, for example a null
        // support action bar, is dropped so the layout still loads.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception e){}

        // The layout has to be set before the findViewById calls below can find their views.
        setContentView(R.layout.activity_settings_display_and_sound);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        media_previews_box = findViewById(R.id.media_previews_box);
        media_previews_checkbox = findViewById(R.id.media_previews_checkbox);
        dark_mode_box = findViewById(R.id.dark_mode_box);
        dark_mode_subtitle_textView = findViewById(R.id.dark_mode_subtitle_textView);
        dark_mode_checkbox = findViewById(R.id.dark_mode_checkbox);
        emoji_box = findViewById(R.id.emoji_box);
        emoji_checkbox = findViewById(R.id.emoji_checkbox);
        sound_effects_box = findViewById(R.id.sound_effects_box);
        sound_effects_checkbox = findViewById(R.id.sound_effects_checkbox);
        use_in_app_browser_box = findViewById(R.id.use_in_app_browser_box);
        use_in_app_browser_checkbox = findViewById(R.id.use_in_app_browser_checkbox);

        // A key absent from the preferences reads as false, so a first run with no server shows
        // all five boxes unchecked.
        SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
        Boolean saved_media_previews_checkbox = shared_preference_user_data.getBoolean("settings_display_and_sound__media_previews_checkbox",false);
        Boolean saved_dark_mode_checkbox = shared_preference_user_data.getBoolean("settings_display_and_sound__dark_mode_checkbox",false);
        Boolean saved_emoji_checkbox = shared_preference_user_data.getBoolean("settings_display_and_sound__emoji_checkbox",false);
        Boolean saved_sound_effects_checkbox = shared_preference_user_data.getBoolean("settings_display_and_sound__sound_effects_checkbox",false);
        Boolean saved_use_in_app_browser_checkbox = shared_preference_user_data.getBoolean("settings_display_and_sound__use_in_app_browser_checkbox",false);

        // A reply other than "fail" is parsed as a JSON object whose field names lack the
        // _checkbox suffix, for example "dark_mode". Each field must be present and numeric for
        // getAsInt to succeed.
        String result = InternetConnection.SettingsDisplayAndSoundActivity__get_data(LocalData.get_account_id());
        if (result.equals("fail")){
            Toast toast = Toast.makeText(SettingsDisplayAndSoundActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            // The server values are shown but not saved locally here, because no change listener
            // exists yet.
            int media_previews_checkbox_value = jsonObject.get("media_previews").getAsInt();
            int dark_mode_checkbox_value = jsonObject.get("dark_mode").getAsInt();
            int emoji_checkbox_value = jsonObject.get("emoji").getAsInt();
            int sound_effects_checkbox_value = jsonObject.get("sound_effects").getAsInt();
            int use_in_app_browser_checkbox_value = jsonObject.get("use_in_app_browser").getAsInt();
            // Only 1 checks a box. A 0, or any other integer, leaves it unchecked.
            if (media_previews_checkbox_value == 1){
                media_previews_checkbox.setChecked(true);
            }
            else {
                media_previews_checkbox.setChecked(false);
            }
            if (dark_mode_checkbox_value == 1){
                dark_mode_checkbox.setChecked(true);
            }
            else {
                dark_mode_checkbox.setChecked(false);
            }
            if (emoji_checkbox_value == 1){
                emoji_checkbox.setChecked(true);
            }
            else {
                emoji_checkbox.setChecked(false);
            }
            if (sound_effects_checkbox_value == 1){
                sound_effects_checkbox.setChecked(true);
            }
            else {
                sound_effects_checkbox.setChecked(false);
            }
            if (use_in_app_browser_checkbox_value == 1){
                use_in_app_browser_checkbox.setChecked(true);
            }
            else {
                use_in_app_browser_checkbox.setChecked(false);
            }
        }
        // The saved local values stand in only when the server can't be reached. No listener is
        // attached yet, so these calls do not save or upload anything.
        if (result.equals("fail")){
            media_previews_checkbox.setChecked(saved_media_previews_checkbox);
            // Dark mode's saved value has to be applied before the subtitle check below, which
            // reads the checkbox. For example, with no server and a saved true, the box is checked
            // here and the subtitle then reads "On".
            dark_mode_checkbox.setChecked(saved_dark_mode_checkbox);
        }
        // The subtitle has to be set here by hand. Its listener is not attached yet, so the
        // setChecked calls above do not update the text.
        if (dark_mode_checkbox.isChecked()){
            dark_mode_subtitle_textView.setText("On");
        }
        else {
            dark_mode_subtitle_textView.setText("Off");
        }
        // These three fallbacks do not touch the subtitle, so their place after it does not change
        // what is shown.
        if (result.equals("fail")){
            emoji_checkbox.setChecked(saved_emoji_checkbox);
            sound_effects_checkbox.setChecked(saved_sound_effects_checkbox);
            use_in_app_browser_checkbox.setChecked(saved_use_in_app_browser_checkbox);
        }

        // The back arrow goes through the normal back path and leaves this screen.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each row click toggles its checkbox. Because the listeners are attached by then, this
        // runs the same save and upload as a direct tap on the box.
        media_previews_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                media_previews_checkbox.toggle();
            }
        });
        dark_mode_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dark_mode_checkbox.toggle();
            }
        });
        emoji_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emoji_checkbox.toggle();
            }
        });
        sound_effects_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound_effects_checkbox.toggle();
            }
        });
        use_in_app_browser_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use_in_app_browser_checkbox.toggle();
            }
        });
        // Each checkbox listener saves only its own key with apply, which writes in the
        // background, and then uploads all five states.
        media_previews_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_display_and_sound__media_previews_checkbox",isChecked);
                editor.apply();
                update_settings();
            }
        });
        // This is the only listener that also updates the subtitle. It sets the text before the
        // upload, so the subtitle changes even when the server call returns "fail".
        dark_mode_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_display_and_sound__dark_mode_checkbox",isChecked);
                editor.apply();
                if (isChecked){
                    dark_mode_subtitle_textView.setText("On");
                }
                else {
                    dark_mode_subtitle_textView.setText("Off");
                }
                update_settings();
            }
        });
        emoji_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_display_and_sound__emoji_checkbox",isChecked);
                editor.apply();
                update_settings();
            }
        });
        sound_effects_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_display_and_sound__sound_effects_checkbox",isChecked);
                editor.apply();
                update_settings();
            }
        });
        use_in_app_browser_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_display_and_sound__use_in_app_browser_checkbox",isChecked);
                editor.apply();
                update_settings();
            }
        });
    }
    /**
     * Reads all five checkboxes at call time and sends them in a fixed order: media previews, dark
     * mode, emoji, sound effects, in-app browser. For example, checking emoji while only dark mode
     * is on sends false, true, true, false, false.
     */
    private void update_settings(){
        boolean media_previews_checkbox_value = media_previews_checkbox.isChecked();
        boolean dark_mode_checkbox_value = dark_mode_checkbox.isChecked();
        boolean emoji_checkbox_value = emoji_checkbox.isChecked();
        boolean sound_effects_checkbox_value = sound_effects_checkbox.isChecked();
        boolean use_in_app_browser_checkbox_value = use_in_app_browser_checkbox.isChecked();
        String result = InternetConnection.SettingsDisplayAndSoundActivity__update_settings(LocalData.get_account_id(), media_previews_checkbox_value, dark_mode_checkbox_value, emoji_checkbox_value, sound_effects_checkbox_value, use_in_app_browser_checkbox_value);
        // A "fail" result only shows a toast. The checkbox, subtitle and saved preference all keep
        // the new value.
        if (result.equals("fail")){
            Toast toast = Toast.makeText(SettingsDisplayAndSoundActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
