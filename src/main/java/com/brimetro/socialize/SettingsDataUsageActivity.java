/*
 * Shows and edits the account's data-usage settings: two on/off switches (data saver and sync) and
 * five choice rows whose labels come from fixed spinner lists. onCreate loads the current values
 * from the server through InternetConnection, falls back to the SharedPreferences copy when the
 * call returns "fail", and then wires up the row clicks, spinners and checkboxes. Each change is
 * written to the shared_preference_user_data store and then sent in full to the server by
 * update_settings, which reads the state back from the checkboxes and value TextViews. Four
 * styling helpers recolor labels to mark rows active or inactive: data saver on dims every row
 * below it and disables the sync checkbox, and sync off dims the interval row.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

/**
 * The view references are fields so that the anonymous listeners and the styling helpers can reach
 * them after onCreate binds them.
 */
public class SettingsDataUsageActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    /**
     * Each settings row pairs a clickable ConstraintLayout box with either a CheckBox or a value
     * TextView that shows the current choice as plain text.
     */
    private ConstraintLayout data_saver_box; private CheckBox data_saver_checkbox;
    private ConstraintLayout high_quality_images_uploads_box; private TextView high_quality_images_uploads_value_textView;
    private ConstraintLayout high_quality_images_box; private TextView high_quality_images_value_textView;
    private ConstraintLayout high_quality_video_box; private TextView high_quality_video_value_textView;
    private ConstraintLayout autoplay_video_box; private TextView autoplay_video_value_textView;
    private ConstraintLayout sync_data_box; private CheckBox sync_data_checkbox;
    private ConstraintLayout sync_interval_box; private TextView sync_interval_box_title_textView; private TextView sync_interval_value_textView;

    /**
     * The spinners are opened programmatically through performClick from their row boxes, and
     * their selection is mirrored into the matching value TextView.
     */
    private Spinner high_quality_images_uploads_spinner, high_quality_images_spinner, high_quality_video_spinner, autoplay_video_spinner, sync_interval_spinner;
    /**
     * These labels exist only to be recolored by data_saver_checkbox_is_enabled and
     * data_saver_checkbox_is_disabled.
     */
    private TextView textView115, high_quality_images_uploads_title_textview, high_quality_images_uploads_subtitle_textview, high_quality_images_big_title_textView, high_quality_images_explanation_textView, textView117, high_quality_video_big_title_textView, high_quality_video_subtitle_textView,
            autoplay_big_title_box, autoplay_subtitle_textview, textView119, sync_data_title_textView, sync_interval_explanation_textview;


    /**
     * The order of steps matters: views are bound, initial values and colors are applied, and
     * listeners are attached last, so the initial setChecked calls do not write preferences or
     * call update_settings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown while hiding the action bar or setting the soft input mode is
        // caught and ignored, so the layout still loads.
        try{
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch(Exception e){}
        // setContentView must run before any findViewById call, otherwise the lookups below find
        // nothing.
        setContentView(R.layout.activity_settings_data_usage);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        data_saver_box = findViewById(R.id.data_saver_box); data_saver_checkbox = findViewById(R.id.data_saver_checkbox);
        high_quality_images_uploads_box = findViewById(R.id.high_quality_images_uploads_box); high_quality_images_uploads_value_textView = findViewById(R.id.high_quality_images_uploads_value_textView);
        high_quality_images_box = findViewById(R.id.high_quality_images_box); high_quality_images_value_textView = findViewById(R.id.high_quality_images_value_textView);
        high_quality_video_box = findViewById(R.id.high_quality_video_box); high_quality_video_value_textView = findViewById(R.id.high_quality_video_value_textView);
        autoplay_video_box = findViewById(R.id.autoplay_video_box); autoplay_video_value_textView = findViewById(R.id.autoplay_video_value_textView);
        sync_data_box = findViewById(R.id.sync_data_box); sync_data_checkbox = findViewById(R.id.sync_data_checkbox);
        sync_interval_box = findViewById(R.id.sync_interval_box); sync_interval_box_title_textView = findViewById(R.id.sync_interval_box_title_textView); sync_interval_value_textView = findViewById(R.id.sync_interval_value_textView);

        high_quality_images_uploads_spinner = findViewById(R.id.high_quality_images_uploads_spinner);
        high_quality_images_spinner = findViewById(R.id.high_quality_images_spinner);
        high_quality_video_spinner = findViewById(R.id.high_quality_video_spinner);
        autoplay_video_spinner = findViewById(R.id.autoplay_video_spinner);
        sync_interval_spinner = findViewById(R.id.sync_interval_spinner);

        textView115 = findViewById(R.id.textView115);
        high_quality_images_uploads_title_textview = findViewById(R.id.high_quality_images_uploads_title_textview);
        high_quality_images_uploads_subtitle_textview = findViewById(R.id.high_quality_images_uploads_subtitle_textview);
        high_quality_images_big_title_textView = findViewById(R.id.high_quality_images_big_title_textView);
        high_quality_images_explanation_textView = findViewById(R.id.high_quality_images_explanation_textView);
        textView117 = findViewById(R.id.textView117);
        high_quality_video_big_title_textView = findViewById(R.id.high_quality_video_big_title_textView);
        high_quality_video_subtitle_textView = findViewById(R.id.high_quality_video_subtitle_textView);
        autoplay_big_title_box = findViewById(R.id.autoplay_big_title_box);
        autoplay_subtitle_textview = findViewById(R.id.autoplay_subtitle_textview);
        textView119 = findViewById(R.id.textView119);
        sync_data_title_textView = findViewById(R.id.sync_data_title_textView);
        sync_interval_explanation_textview = findViewById(R.id.sync_interval_explanation_textview);

        // The local copy is read first so it can be used if the server call fails; unset keys give
        // false for the switches and an empty string for the choices.
        SharedPreferences prefs = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        Boolean data_saver = prefs.getBoolean("settings_data_usage__data_saver_checkbox", false);
        Boolean sync_data = prefs.getBoolean("settings_data_usage__sync_data_checkbox", false);
        String high_quality_images_uploads = prefs.getString("settings_data_usage__high_quality_images_uploads_spinner", "");
        String high_quality_images = prefs.getString("settings_data_usage__high_quality_images_spinner", "");
        String high_quality_video = prefs.getString("settings_data_usage__high_quality_video_spinner", "");
        String autoplay_video = prefs.getString("settings_data_usage__autoplay_video_spinner", "");
        String sync_interval = prefs.getString("settings_data_usage__sync_interval_spinner", "");

        // The helper returns the response text directly. The literal "fail" marks an unreachable
        // server, and any other value is parsed as a JSON object.
        String settings_data_usage_response = InternetConnection.SettingsDataUsageActivity__get_data(LocalData.get_account_id());
        if(settings_data_usage_response.equals("fail")){
            Toast.makeText(SettingsDataUsageActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            // Server values replace the locally stored strings for display but are not written
            // back into preferences here.
            JsonObject jsonObject = new JsonParser().parse(settings_data_usage_response).getAsJsonObject();

            // The switches arrive as integers: 1 means checked, and any other value means
            // unchecked.
            int data_saver_int = jsonObject.get("data_saver").getAsInt();
            high_quality_images_uploads = jsonObject.get("high_quality_images_uploads_value").getAsString();
            high_quality_images = jsonObject.get("high_quality_images_value").getAsString();
            high_quality_video = jsonObject.get("high_quality_video_value").getAsString();
            autoplay_video = jsonObject.get("autoplay_video_value").getAsString();

            int sync_data_int = jsonObject.get("sync_data").getAsInt();
            sync_interval = jsonObject.get("sync_interval_value").getAsString();
            if(data_saver_int == 1){
                data_saver_checkbox.setChecked(true);
            }else{
                data_saver_checkbox.setChecked(false);
            }

            if(sync_data_int == 1){
                sync_data_checkbox.setChecked(true);
            }else{
                sync_data_checkbox.setChecked(false);
            }
        }

        // the stored choices stand in only when the server can't be reached
        if(settings_data_usage_response.equals("fail")){
            // The Boolean values loaded from preferences are unboxed here; they are non-null
            // because getBoolean returns its false default when a key is missing.
            data_saver_checkbox.setChecked(data_saver);
            sync_data_checkbox.setChecked(sync_data);
        }
        // The labels show the server values, or the stored ones after a failed call, and stay
        // empty when neither source has a value.
        high_quality_images_uploads_value_textView.setText(high_quality_images_uploads);
        high_quality_images_value_textView.setText(high_quality_images);
        high_quality_video_value_textView.setText(high_quality_video);
        autoplay_video_value_textView.setText(autoplay_video);
        sync_interval_value_textView.setText(sync_interval);
        // The data-saver styling runs first because both of its paths recolor the sync interval
        // row; the sync check afterwards decides that row's final color.
        if(data_saver_checkbox.isChecked()){
            data_saver_checkbox_is_enabled();
        }else{
            data_saver_checkbox_is_disabled();
        }
        if(!sync_data_checkbox.isChecked()){
            sync_data_checkbox_disabled();
        }else{
            sync_data_checkbox_enabled();
        }
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // The array order defines the index used both for setSelection and for the position handed
        // to the listener, so reordering it changes which label a stored value maps to.
        final CharSequence[] high_quality_images_uploads_spinner_data = {
                "Mobile data & Wi-Fi",
                "Wi-Fi only",
                "Never"
        };
        ArrayAdapter<CharSequence> high_quality_images_uploads_spinner_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, high_quality_images_uploads_spinner_data);
        high_quality_images_uploads_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        high_quality_images_uploads_spinner.setAdapter(high_quality_images_uploads_spinner_adapter);
        // indexOf returns -1 when the stored value is not one of the labels, for example the empty
        // default. Example: "Wi-Fi only" gives index 1. Without animation the spinner is laid out
        // at once, so it does not report this selection to the listener below on its first layout.
        int high_quality_images_uploads_spinner_database_index = Arrays.asList(high_quality_images_uploads_spinner_data).indexOf(high_quality_images_uploads);
        high_quality_images_uploads_spinner.setSelection(high_quality_images_uploads_spinner_database_index, false);

        // Fires when the user picks an entry: it stores the chosen label, shows it in the row,
        // then pushes the whole settings set to the server.
        high_quality_images_uploads_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = getSharedPreferences("shared_preference_user_data",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // The cast holds because every array element is a String literal.
                editor.putString("settings_data_usage__high_quality_images_uploads_spinner", (String) high_quality_images_uploads_spinner_data[position]);
                editor.apply();
                // The label must be updated before update_settings, because that method reads the
                // choice from this TextView rather than from preferences.
                high_quality_images_uploads_value_textView.setText(high_quality_images_uploads_spinner_data[position]);
                update_settings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping the row opens the spinner's dropdown only while data saver is off, which keeps
        // dimmed rows from being changed.
        high_quality_images_uploads_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!data_saver_checkbox.isChecked()){
                    high_quality_images_uploads_spinner.performClick();
                }
            }
        });
        // Same three labels and the same store, display and upload steps as the uploads row, under
        // this row's own preference key.
        final CharSequence[] high_quality_images_spinner_data = {
                "Mobile data & Wi-Fi",
                "Wi-Fi only",
                "Never"
        };
        ArrayAdapter<CharSequence> high_quality_images_spinner_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, high_quality_images_spinner_data);
        high_quality_images_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        high_quality_images_spinner.setAdapter(high_quality_images_spinner_adapter);
        int high_quality_images_spinner_database_index = Arrays.asList(high_quality_images_spinner_data).indexOf(high_quality_images);
        high_quality_images_spinner.setSelection(high_quality_images_spinner_database_index, false);

        high_quality_images_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = getSharedPreferences("shared_preference_user_data",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("settings_data_usage__high_quality_images_spinner", (String) high_quality_images_spinner_data[position]);
                editor.apply();
                high_quality_images_value_textView.setText(high_quality_images_spinner_data[position]);
                update_settings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        high_quality_images_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!data_saver_checkbox.isChecked()){
                    high_quality_images_spinner.performClick();
                }
            }
        });
        // Same pattern as the rows above, for the video quality choice.
        final CharSequence[] high_quality_video_spinner_data = {
                "Mobile data & Wi-Fi",
                "Wi-Fi only",
                "Never"
        };
        ArrayAdapter<CharSequence> high_quality_video_spinner_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, high_quality_video_spinner_data);
        high_quality_video_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        high_quality_video_spinner.setAdapter(high_quality_video_spinner_adapter);
        int high_quality_video_spinner_database_index = Arrays.asList(high_quality_video_spinner_data).indexOf(high_quality_video);
        high_quality_video_spinner.setSelection(high_quality_video_spinner_database_index, false);

        high_quality_video_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = getSharedPreferences("shared_preference_user_data",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("settings_data_usage__high_quality_video_spinner", (String) high_quality_video_spinner_data[position]);
                editor.apply();
                high_quality_video_value_textView.setText(high_quality_video_spinner_data[position]);
                update_settings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        high_quality_video_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!data_saver_checkbox.isChecked()){
                    high_quality_video_spinner.performClick();
                }
            }
        });
        // Same three labels again, for the autoplay choice.
        final CharSequence[] autoplay_video_spinner_data = {
                "Mobile data & Wi-Fi",
                "Wi-Fi only",
                "Never"
        };
        ArrayAdapter<CharSequence> autoplay_video_spinner_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, autoplay_video_spinner_data);
        autoplay_video_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        autoplay_video_spinner.setAdapter(high_quality_video_spinner_adapter);
        int autoplay_video_spinner_database_index = Arrays.asList(autoplay_video_spinner_data).indexOf(autoplay_video);
        autoplay_video_spinner.setSelection(autoplay_video_spinner_database_index, false);

        autoplay_video_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = getSharedPreferences("shared_preference_user_data",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("settings_data_usage__autoplay_video_spinner", (String) autoplay_video_spinner_data[position]);
                editor.apply();
                autoplay_video_value_textView.setText(autoplay_video_spinner_data[position]);
                update_settings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        autoplay_video_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!data_saver_checkbox.isChecked()){
                    autoplay_video_spinner.performClick();
                }
            }
        });
        // Example: a stored value of "1 hour" gives index 2 here, and picking position 2 later
        // stores "1 hour" again.
        final CharSequence[] sync_interval_spinner_data = {
                "15 minutes",
                "30 minutes",
                "1 hour",
                "2 hours",
                "4 hours",
                "Daily",
        };
        ArrayAdapter<CharSequence> sync_interval_spinner_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, sync_interval_spinner_data);
        sync_interval_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sync_interval_spinner.setAdapter(sync_interval_spinner_adapter);
        int sync_interval_spinner_database_index = Arrays.asList(sync_interval_spinner_data).indexOf(sync_interval);
        sync_interval_spinner.setSelection(sync_interval_spinner_database_index, false);

        sync_interval_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences sp = getSharedPreferences("shared_preference_user_data",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("settings_data_usage__sync_interval_spinner", (String) sync_interval_spinner_data[position]);
                editor.apply();
                sync_interval_value_textView.setText(sync_interval_spinner_data[position]);
                update_settings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The interval can be changed only when sync is on and data saver is off, which matches
        // when this row is drawn in the active color.
        sync_interval_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sync_data_checkbox.isChecked()){
                    if(!data_saver_checkbox.isChecked()) {
                        sync_interval_spinner.performClick();
                    }
                }
            }
        });

        // toggle() flips the checkbox, which fires the data saver listener below; that listener
        // stores the value, restyles the rows and calls update_settings.
        data_saver_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data_saver_checkbox.toggle();
            }
        });

        // setEnabled(false) on the sync checkbox blocks taps on the checkbox itself but not
        // toggle(), so this row click checks data saver on its own.
        sync_data_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!data_saver_checkbox.isChecked()){
                    sync_data_checkbox.toggle();
                }
            }
        });

        // Runs for both user taps and toggle() from the row box, since it is registered after the
        // initial setChecked calls in onCreate.
        data_saver_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean is_checked) {
                SharedPreferences sp = getSharedPreferences("shared_preference_user_data",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("settings_data_usage__data_saver_checkbox", is_checked);
                editor.apply();
                // isChecked() here equals is_checked, because the listener runs after the new
                // state is set.
                if(data_saver_checkbox.isChecked()){
                    data_saver_checkbox_is_enabled();
                }else{
                    data_saver_checkbox_is_disabled();
                    // the sync interval row stays dimmed while sync is off
                    if(!sync_data_checkbox.isChecked()){
                        sync_data_checkbox_disabled();
                    }
                }

                update_settings();
            }
        });

        // Stores the sync switch, recolors only the interval row, and pushes the full settings set
        // to the server.
        sync_data_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean is_checked) {
                SharedPreferences sp = getSharedPreferences("shared_preference_user_data",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("settings_data_usage__sync_data_checkbox", is_checked);
                editor.apply();
                if(!is_checked){
                    sync_data_checkbox_disabled();
                }else{
                    sync_data_checkbox_enabled();
                }

                update_settings();
            }
        });
    }

    /**
     * Sends every setting in one call, reading the switches from the checkboxes and the choices
     * from the value TextViews, so callers must update those views first. A "fail" response only
     * shows a toast; the local preferences already hold the new value and are not rolled back.
     */
    private void update_settings(){
        String update_response = InternetConnection.SettingsDataUsageActivity__update_settings(
                LocalData.get_account_id(),
                data_saver_checkbox.isChecked(),
                high_quality_images_uploads_value_textView.getText().toString(),
                high_quality_images_value_textView.getText().toString(),
                high_quality_video_value_textView.getText().toString(),
                autoplay_video_value_textView.getText().toString(),
                sync_data_checkbox.isChecked(),
                sync_interval_value_textView.getText().toString());
        if(update_response.equals("fail")){
            Toast.makeText(SettingsDataUsageActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dims the three sync interval labels to the lighter #BABABA, the same color used for inactive
     * rows elsewhere in this class.
     */
    private void sync_data_checkbox_disabled(){
        sync_interval_value_textView.setTextColor(Color.parseColor("#BABABA"));
        sync_interval_box_title_textView.setTextColor(Color.parseColor("#BABABA"));
        sync_interval_explanation_textview.setTextColor(Color.parseColor("#BABABA"));
    }

    /**
     * Restores the three sync interval labels to #808080, the color used for active rows.
     */
    private void sync_data_checkbox_enabled(){
        sync_interval_value_textView.setTextColor(Color.parseColor("#808080"));
        sync_interval_box_title_textView.setTextColor(Color.parseColor("#808080"));
        sync_interval_explanation_textview.setTextColor(Color.parseColor("#808080"));
    }


    /**
     * Data saver on: dims every row below it, including the sync interval row, and disables the
     * sync checkbox.
     */
    private void data_saver_checkbox_is_enabled(){
        textView115.setTextColor(Color.parseColor("#BABABA"));
        high_quality_images_uploads_title_textview.setTextColor(Color.parseColor("#BABABA"));
        high_quality_images_uploads_value_textView.setTextColor(Color.parseColor("#BABABA"));
        high_quality_images_uploads_subtitle_textview.setTextColor(Color.parseColor("#BABABA"));
        high_quality_images_big_title_textView.setTextColor(Color.parseColor("#BABABA"));
        high_quality_images_value_textView.setTextColor(Color.parseColor("#BABABA"));
        high_quality_images_explanation_textView.setTextColor(Color.parseColor("#BABABA"));
        textView117.setTextColor(Color.parseColor("#BABABA"));
        high_quality_video_big_title_textView.setTextColor(Color.parseColor("#BABABA"));
        high_quality_video_value_textView.setTextColor(Color.parseColor("#BABABA"));
        high_quality_video_subtitle_textView.setTextColor(Color.parseColor("#BABABA"));
        autoplay_big_title_box.setTextColor(Color.parseColor("#BABABA"));
        autoplay_video_value_textView.setTextColor(Color.parseColor("#BABABA"));
        autoplay_subtitle_textview.setTextColor(Color.parseColor("#BABABA"));
        textView119.setTextColor(Color.parseColor("#BABABA"));
        sync_data_title_textView.setTextColor(Color.parseColor("#BABABA"));
        sync_data_checkbox.setTextColor(Color.parseColor("#BABABA"));
        sync_interval_box_title_textView.setTextColor(Color.parseColor("#BABABA"));
        sync_interval_value_textView.setTextColor(Color.parseColor("#BABABA"));
        sync_interval_explanation_textview.setTextColor(Color.parseColor("#BABABA"));
        // Disabling the checkbox stops direct taps; the row boxes enforce the same rule through
        // their own isChecked checks.
        sync_data_checkbox.setEnabled(false);
    }

    /**
     * Data saver off: sets every row below it, including the sync interval row, back to #808080
     * and re-enables the sync checkbox, so callers that need the interval row dimmed must call
     * sync_data_checkbox_disabled afterwards.
     */
    private void data_saver_checkbox_is_disabled(){
        textView115.setTextColor(Color.parseColor("#808080"));
        high_quality_images_uploads_title_textview.setTextColor(Color.parseColor("#808080"));
        high_quality_images_uploads_value_textView.setTextColor(Color.parseColor("#808080"));
        high_quality_images_uploads_subtitle_textview.setTextColor(Color.parseColor("#808080"));
        high_quality_images_big_title_textView.setTextColor(Color.parseColor("#808080"));
        high_quality_images_value_textView.setTextColor(Color.parseColor("#808080"));
        high_quality_images_explanation_textView.setTextColor(Color.parseColor("#808080"));
        textView117.setTextColor(Color.parseColor("#808080"));
        high_quality_video_big_title_textView.setTextColor(Color.parseColor("#808080"));
        high_quality_video_value_textView.setTextColor(Color.parseColor("#808080"));
        high_quality_video_subtitle_textView.setTextColor(Color.parseColor("#808080"));
        autoplay_big_title_box.setTextColor(Color.parseColor("#808080"));
        autoplay_video_value_textView.setTextColor(Color.parseColor("#808080"));
        autoplay_subtitle_textview.setTextColor(Color.parseColor("#808080"));
        textView119.setTextColor(Color.parseColor("#808080"));
        sync_data_title_textView.setTextColor(Color.parseColor("#808080"));
        sync_data_checkbox.setTextColor(Color.parseColor("#808080"));
        sync_interval_box_title_textView.setTextColor(Color.parseColor("#808080"));
        sync_interval_value_textView.setTextColor(Color.parseColor("#808080"));
        sync_interval_explanation_textview.setTextColor(Color.parseColor("#808080"));
        // Re-enabling lets the user tap the sync checkbox directly again, alongside the sync row
        // click.
        sync_data_checkbox.setEnabled(true);
    }


}
