/*
 * Shows and edits three accessibility settings for the current account: two checkboxes, plus a
 * video-autoplay choice that is picked through a spinner and shown as text. onCreate fills the
 * widgets from the server's JSON reply. When the server call returns "fail", it fills them from
 * values stored in the private shared-preferences file instead, and only then attaches listeners.
 * Each later change is written to the same preference keys and then sent with update_settings.
 * That method reads the current state of all three widgets, so a widget must already hold the new
 * value when it runs.
 */
package com.brimetro.socialize;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

import java.util.Arrays;

public class SettingsAccessibilityActivity extends AppCompatActivity {

    /**
     * Back arrow; its click listener only calls onBackPressed.
     */
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;

    /**
     * Row around the hashtag checkbox. A tap anywhere on it toggles the checkbox, which then runs
     * the checkbox's own save-and-send listener.
     */
    private ConstraintLayout screen_reader_hashtag_box;
    private CheckBox pronounce_as_hashtag_checkbox;

    /**
     * Same row-to-checkbox pattern as the hashtag row: tapping the box toggles
     * reduce_motion_checkbox.
     */
    private ConstraintLayout reduce_motion_box;
    private CheckBox reduce_motion_checkbox;

    /**
     * The spinner holds the three autoplay labels, and the text view shows the chosen label.
     * update_settings sends the text view's text, not the spinner position, so the two must be
     * kept in step.
     */
    private ConstraintLayout video_autoplay_box;
    private Spinner video_autoplay_spinner;
    private TextView video_autoplay_value_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide the title bar on this activity and prevent keyboard from pushing up the layout
        try {
            // If getSupportActionBar() returns null, hide() throws and the empty catch swallows
            // it. The soft-input mode call on the next line is then skipped as well.
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception e) {
        }

        // set activity layout
        setContentView(R.layout.activity_settings_accessibility);

        // initialize layout view widgets
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);

        screen_reader_hashtag_box = (ConstraintLayout) findViewById(R.id.screen_reader_hashtag_box);
        pronounce_as_hashtag_checkbox = (CheckBox) findViewById(R.id.pronounce_as_hashtag_checkbox);

        reduce_motion_box = (ConstraintLayout) findViewById(R.id.reduce_motion_box);
        reduce_motion_checkbox = (CheckBox) findViewById(R.id.reduce_motion_checkbox);

        video_autoplay_box = (ConstraintLayout) findViewById(R.id.video_autoplay_box);
        video_autoplay_spinner = (Spinner) findViewById(R.id.video_autoplay_spinner);
        video_autoplay_value_textView = (TextView) findViewById(R.id.video_autoplay_value_textView);

        // initialize layout view widgets default values
        SharedPreferences shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
        // Stored values are read here but applied only in the "fail" branch below. Keys that were
        // never saved yield false, false and an empty string.
        Boolean pronounce_as_hashtag_checkbox_checked = shared_preferences.getBoolean("settings_accessibility_pronounce_as_hashtag_checkbox", false);
        Boolean reduce_motion_checkbox_checked = shared_preferences.getBoolean("settings_accessibility_reduce_motion_checkbox", false);
        // This key has a double underscore, and the spinner listener writes the identical key; the
        // two must stay equal for the stored label to be found.
        String video_autoplay_value = shared_preferences.getString("settings_accessibility__video_autoplay", "");

        // get data from backend server
        String data = InternetConnection.SettingsAccessibilityActivity__get_data(LocalData.get_account_id());
        // Any reply other than the literal "fail" is parsed as a JSON object.
        if (data.equals("fail")) {
            Toast.makeText(SettingsAccessibilityActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else {
            JsonObject json_object = new JsonParser().parse(data).getAsJsonObject();
            // pronounce_as_hashtag and reduce_motion arrive as integers. Only 1 checks the box;
            // any other value, such as 0 or 2, leaves it unchecked.
            int backend_pronounce_as_hashtag_checkbox_checked_value = json_object.get("pronounce_as_hashtag").getAsInt();
            int backend_reduce_motion_checkbox_checked_value = json_object.get("reduce_motion").getAsInt();
            // video_autoplay_value is shown as sent. It only preselects a spinner entry if it
            // exactly matches one of the three labels defined further down.
            String backend_video_autoplay_value = json_object.get("video_autoplay_value").getAsString();

            // pronounce_as_hashtag_checkbox
            // reduce_motion_checkbox
            // video_autoplay_spinner
            if (backend_pronounce_as_hashtag_checkbox_checked_value == 1) {
                // These setChecked calls run before any checked-change listener is attached, so
                // loading values neither rewrites preferences nor calls the server.
                pronounce_as_hashtag_checkbox.setChecked(true);
            }
            else {
                pronounce_as_hashtag_checkbox.setChecked(false);
            }

            if (backend_reduce_motion_checkbox_checked_value == 1) {
                reduce_motion_checkbox.setChecked(true);
            }
            else {
                reduce_motion_checkbox.setChecked(false);
            }

            video_autoplay_value_textView.setText(backend_video_autoplay_value);
        }

        // pronounce_as_hashtag_checkbox
        // reduce_motion_checkbox
        // video_autoplay_spinner
        // the stored choices stand in only when the server can't be reached
        if (data.equals("fail")) {
            // The Boolean locals auto-unbox here. They came from getBoolean with a default of
            // false, so they are not null.
            pronounce_as_hashtag_checkbox.setChecked(pronounce_as_hashtag_checkbox_checked);
            reduce_motion_checkbox.setChecked(reduce_motion_checkbox_checked);
            video_autoplay_value_textView.setText(video_autoplay_value);
        }

        // event listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Row taps go through toggle(), so they fire the same checked-change listener as tapping
        // the checkbox itself.
        screen_reader_hashtag_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pronounce_as_hashtag_checkbox.toggle();
            }
        });

        reduce_motion_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reduce_motion_checkbox.toggle();
            }
        });

        // create video autoplay spinner_array
        CharSequence[] video_autoplay_spinner_array = {"Mobile data & Wi-Fi", "Wi-Fi only", "Never"};

        // initialize spinner adapter and listener
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, video_autoplay_spinner_array);
        // The closed spinner uses Android's stock single-line item, and the open list uses the
        // stock dropdown row.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter must be set before setSelection, because the index refers to its entries;
        // for example, a shown text of "Wi-Fi only" gives index 1.
        video_autoplay_spinner.setAdapter(arrayAdapter);
        // indexOf gives -1 when the shown text is empty or is not one of the labels above. Without
        // animation the spinner is laid out at once, so its first layout reports no selection.
        video_autoplay_spinner.setSelection(Arrays.asList(video_autoplay_spinner_array).indexOf(video_autoplay_value_textView.getText().toString()), false);
        // Position i indexes the same array given to the adapter, so i = 2 stores and shows
        // "Never". The text view is updated before update_settings because that method sends the
        // text view's text.
        video_autoplay_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // get shared preferences
                SharedPreferences shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
                SharedPreferences.Editor shared_preferences_editor = shared_preferences.edit();

                // save value in shared preference
                shared_preferences_editor.putString("settings_accessibility__video_autoplay", (String) video_autoplay_spinner_array[i]);
                // apply() writes the preference in the background and reports no error.
                shared_preferences_editor.apply();

                // update value display
                video_autoplay_value_textView.setText(video_autoplay_spinner_array[i]);

                // update settings
                update_settings();
            }

            // Nothing is saved or sent when the selection is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        video_autoplay_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick on the spinner opens its dropdown, so the whole row acts as the
                // spinner's trigger.
                video_autoplay_spinner.performClick();
            }
        });

        // b is the new checked state, and isChecked() already returns it when this runs, so
        // update_settings sends the new value. This fires for direct taps, for row taps via
        // toggle(), and for any later setChecked that changes the state.
        pronounce_as_hashtag_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // get shared preferences
                SharedPreferences shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
                SharedPreferences.Editor shared_preferences_editor = shared_preferences.edit();

                // save value in shared preference
                shared_preferences_editor.putBoolean("settings_accessibility_pronounce_as_hashtag_checkbox", b);
                shared_preferences_editor.apply();

                // update settings
                update_settings();
            }
        });

        // Same save-then-send sequence as the hashtag checkbox, under the reduce-motion key.
        reduce_motion_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // get shared preferences
                SharedPreferences shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
                SharedPreferences.Editor shared_preferences_editor = shared_preferences.edit();

                // save value in shared preference
                shared_preferences_editor.putBoolean("settings_accessibility_reduce_motion_checkbox", b);
                shared_preferences_editor.apply();

                // update settings
                update_settings();
            }
        });
    }

    /**
     * Sends the account id and the current state of all three widgets in one call, so every single
     * change resends the full set. A "fail" reply only shows a toast; the preference saved just
     * before is kept.
     */
    private void update_settings () {
        String status = InternetConnection.SettingsAccessibilityActivity__update_settings(
                LocalData.get_account_id(),
                pronounce_as_hashtag_checkbox.isChecked(),
                reduce_motion_checkbox.isChecked(),
                video_autoplay_value_textView.getText().toString()
        );

        if (status.equals("fail")) {
            Toast.makeText(SettingsAccessibilityActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
