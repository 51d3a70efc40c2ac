/*
 * Shows the SMS notification settings screen and keeps each choice in step with both the app's
 * private "shared_preference_user_data" preferences and the server. onCreate first fills the
 * widgets from preferences, then overwrites them with the server's copy when InternetConnection
 * answers with something other than "fail", and only after that attaches the listeners. Each
 * listener writes its one key to preferences and then calls update_settings, which sends the whole
 * current screen state at once. The master switch enables or disables every option row through the
 * two sms_notifications_switch_is_* helpers.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.Intent;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

import java.util.Arrays;

public class SettingsSmsNotificationActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private SwitchCompat sms_notifications_switch;
    /**
     * Each "_box" field is a clickable row that forwards its click to the checkbox, spinner or
     * screen it holds, so tapping anywhere on the row acts like tapping its control.
     */
    private ConstraintLayout direct_messages_box;
    private CheckBox direct_messages_checkbox;
    private ConstraintLayout likes_box;
    /**
     * The value text views show the label chosen in the matching spinner, and update_settings
     * reads these texts rather than the spinners, so each one must be set before a save.
     */
    private TextView likes_value_textView;
    private ConstraintLayout new_followers_box;
    private CheckBox new_followers_checkbox;
    private ConstraintLayout mentions_and_replies_box;
    private TextView mentions_and_replies_value_textView;
    private ConstraintLayout retweets_box;
    private TextView retweets_value_textView;
    private ConstraintLayout tweets_from_people_you_follow_box;
    private TextView tweets_from_people_you_follow_value_textView;
    private ConstraintLayout news_box;
    private CheckBox news_checkbox;
    private ConstraintLayout popular_in_your_network_box;
    private CheckBox popular_in_your_network_checkbox;
    private ConstraintLayout crisis_and_emergency_alerts_box;
    private CheckBox crisis_and_emergency_alerts_checkbox;
    private Spinner likes_spinner;
    private Spinner mentions_and_replies_spinner;
    private Spinner retweets_spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide top action bar and adjust view for keyboard
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch absorbs
            // the resulting exception so the layout is still set.
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch(Exception ignored) { }

        // set view
        setContentView(R.layout.activity_settings_sms_notification);

        back_image_view = findViewById(R.id.back_image_view);
        sms_notifications_switch = findViewById(R.id.sms_notifications_switch);
        direct_messages_box = findViewById(R.id.direct_messages_box);
        direct_messages_checkbox = findViewById(R.id.direct_messages_checkbox);
        likes_box = findViewById(R.id.likes_box);
        likes_value_textView = findViewById(R.id.likes_value_textView);
        new_followers_box = findViewById(R.id.new_followers_box);
        new_followers_checkbox = findViewById(R.id.new_followers_checkbox);
        mentions_and_replies_box = findViewById(R.id.mentions_and_replies_box);
        mentions_and_replies_value_textView = findViewById(R.id.mentions_and_replies_value_textView);
        retweets_box = findViewById(R.id.retweets_box);
        retweets_value_textView = findViewById(R.id.retweets_value_textView);
        tweets_from_people_you_follow_box = findViewById(R.id.tweets_from_people_you_follow_box);
        tweets_from_people_you_follow_value_textView = findViewById(R.id.tweets_from_people_you_follow_value_textView);
        news_box = findViewById(R.id.news_box);
        news_checkbox = findViewById(R.id.news_checkbox);
        popular_in_your_network_box = findViewById(R.id.popular_in_your_network_box);
        popular_in_your_network_checkbox = findViewById(R.id.popular_in_your_network_checkbox);
        crisis_and_emergency_alerts_box = findViewById(R.id.crisis_and_emergency_alerts_box);
        crisis_and_emergency_alerts_checkbox = findViewById(R.id.crisis_and_emergency_alerts_checkbox);
        likes_spinner = findViewById(R.id.likes_spinner);
        mentions_and_replies_spinner = findViewById(R.id.mentions_and_replies_spinner);
        retweets_spinner = findViewById(R.id.retweets_spinner);

        // restore from shared preference
        SharedPreferences prefs = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // Missing keys fall back to false for toggles and "" for spinner labels, so on a first run
        // every box shows unchecked and every value text is empty until the server answers.
        Boolean _sms_notifications_switch = prefs.getBoolean("settings_sms_notifications__sms_notifications_switch", false);
        Boolean _direct_messages_checkbox = prefs.getBoolean("settings_sms_notifications__direct_messages_checkbox", false);
        Boolean _new_followers_checkbox = prefs.getBoolean("settings_sms_notifications__new_followers_checkbox", false);
        Boolean _news_checkbox = prefs.getBoolean("settings_sms_notifications__news_checkbox", false);
        Boolean _popular_in_your_network_checkbox = prefs.getBoolean("settings_sms_notifications__popular_in_your_network_checkbox", false);
        Boolean _crisis_and_emergency_alerts_checkbox = prefs.getBoolean("settings_sms_notifications__crisis_and_emergency_alerts_checkbox", false);
        String _likes_spinner = prefs.getString("settings_sms_notifications__likes_spinner", "");
        String _mentions_and_replies_spinner = prefs.getString("settings_sms_notifications__mentions_and_replies_spinner", "");
        String _retweets_spinner = prefs.getString("settings_sms_notifications__retweets_spinner", "");
        // These setChecked calls run before any listener is attached, so restoring state neither
        // rewrites preferences nor calls the server.
        sms_notifications_switch.setChecked(_sms_notifications_switch);
        direct_messages_checkbox.setChecked(_direct_messages_checkbox);
        new_followers_checkbox.setChecked(_new_followers_checkbox);
        news_checkbox.setChecked(_news_checkbox);
        popular_in_your_network_checkbox.setChecked(_popular_in_your_network_checkbox);
        crisis_and_emergency_alerts_checkbox.setChecked(_crisis_and_emergency_alerts_checkbox);
        likes_value_textView.setText(_likes_spinner);
        mentions_and_replies_value_textView.setText(_mentions_and_replies_spinner);
        retweets_value_textView.setText(_retweets_spinner);

        // restore data from online
        String data = InternetConnection.SettingsSmsNotificationActivity__get_data(LocalData.get_account_id());
        if(data.equals("fail")) {
            String data_text = "Can't connect to server";
            Toast toast = Toast.makeText(this, data_text, Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            // Every key read below must be present in the response, since each value is read
            // straight from get without a check.
            JsonObject jsonobject = new JsonParser().parse(data).getAsJsonObject();
            // Toggles come back as integers: 1 means checked and any other number means unchecked,
            // as the branches below show.
            int _sms_notifications_switch_1 = jsonobject.get("sms_notifications_switch").getAsInt();
            int _direct_messages_checkbox_1 = jsonobject.get("direct_messages_checkbox").getAsInt();
            // These replace the local spinner strings, so the value texts and the spinner selection
            // below follow the server. They must match a spinner label exactly, including case, or
            // indexOf finds nothing.
            _likes_spinner = jsonobject.get("likes_value_textView").getAsString();
            int _new_followers_checkbox_1 = jsonobject.get("new_followers_checkbox").getAsInt();
            _mentions_and_replies_spinner = jsonobject.get("mentions_and_replies_value_textView").getAsString();
            _retweets_spinner = jsonobject.get("retweets_value_textView").getAsString();
            likes_value_textView.setText(_likes_spinner);
            mentions_and_replies_value_textView.setText(_mentions_and_replies_spinner);
            retweets_value_textView.setText(_retweets_spinner);
            // This count exists only on the server; it is not kept in preferences and is not sent
            // back by update_settings.
            String _tweets_from_people_you_follow_value_textView_1 = jsonobject.get("tweets_from_people_you_follow_value_textView").getAsString();
            int _news_checkbox_1 = jsonobject.get("news_checkbox").getAsInt();
            int _popular_in_your_network_checkbox_1 = jsonobject.get("popular_in_your_network_checkbox").getAsInt();
            int _crisis_and_emergency_alerts_checkbox_1 = jsonobject.get("crisis_and_emergency_alerts_checkbox").getAsInt();
            // Server values update the widgets only; preferences keep their old values until the
            // user changes a control and its listener saves it.
            if(_sms_notifications_switch_1 == 1) {
                sms_notifications_switch.setChecked(true);
            }
            else {
                sms_notifications_switch.setChecked(false);
            }
            if(_direct_messages_checkbox_1 == 1) {
                direct_messages_checkbox.setChecked(true);
            }
            else {
                direct_messages_checkbox.setChecked(false);
            }
            if(_new_followers_checkbox_1 == 1) {
                new_followers_checkbox.setChecked(true);
            }
            else {
                new_followers_checkbox.setChecked(false);
            }
            // The server count gets a suffix for display, so "12" is shown as "12 people".
            tweets_from_people_you_follow_value_textView.setText(_tweets_from_people_you_follow_value_textView_1+" people");
            if(_news_checkbox_1 == 1) {
                news_checkbox.setChecked(true);
            }
            else {
                news_checkbox.setChecked(false);
            }
            if(_popular_in_your_network_checkbox_1 == 1) {
                popular_in_your_network_checkbox.setChecked(true);
            }
            else {
                popular_in_your_network_checkbox.setChecked(false);
            }
            if(_crisis_and_emergency_alerts_checkbox_1 == 1) {
                crisis_and_emergency_alerts_checkbox.setChecked(true);
            }
            else {
                crisis_and_emergency_alerts_checkbox.setChecked(false);
            }
        }

        // listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back button and closes this screen.
                onBackPressed();
            }
        });

        // Turning the master switch saves it, enables or disables every option row to match, and
        // then pushes the full settings.
        sms_notifications_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_sms_notifications__sms_notifications_switch", isChecked);
                editor.apply();
                // The widget's own state equals isChecked here, so either one gives the same
                // branch.
                if(!sms_notifications_switch.isChecked()) {
                    sms_notifications_switch_is_off();
                }
                else {
                    sms_notifications_switch_is_on();
                }
                // update to server
                update_settings();
            }
        });

        // The enabled state is applied once by hand here, because the switch was set before its
        // listener existed and no change event reported that restore.
        if(!sms_notifications_switch.isChecked()) {
            sms_notifications_switch_is_off();
        }
        else {
            sms_notifications_switch_is_on();
        }

        // likes - spinner
        final CharSequence[] likes_spinner_array = {"Tailored for you", "From anyone", "Off"};
        ArrayAdapter likes_spinner_adapter = new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.simple_spinner_item, likes_spinner_array);
        likes_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        likes_spinner.setAdapter(likes_spinner_adapter);
        // indexOf returns -1 when the restored label is not one of the three entries. Without
        // animation the spinner is laid out at once, so its first layout reports no selection to
        // the listener below.
        int likes_spinner_adapter_index = Arrays.asList(likes_spinner_array).indexOf(_likes_spinner);
        likes_spinner.setSelection(likes_spinner_adapter_index, false);
        likes_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                // The saved label is found again on the next launch through indexOf on this array,
                // so renaming an entry makes older saved values match nothing.
                editor.putString("settings_sms_notifications__likes_spinner", (String) likes_spinner_array[pos]);
                editor.apply();
                // The text view is updated before update_settings because that method reads the
                // label from the text view, not from the spinner.
                likes_value_textView.setText(likes_spinner_array[pos]);
                // update to server
                update_settings();
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // mentions_and_replies_spinner - spinner
        final CharSequence[] mentions_and_replies_spinner_array = {"Tailored for you", "From anyone", "Off"};
        ArrayAdapter mentions_and_replies_spinner_adapter = new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.simple_spinner_item, mentions_and_replies_spinner_array);
        mentions_and_replies_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mentions_and_replies_spinner.setAdapter(mentions_and_replies_spinner_adapter);
        // The same label lookup as for likes: a saved or server label that is not one of the three
        // entries yields -1.
        int mentions_and_replies_spinner_adapter_index = Arrays.asList(mentions_and_replies_spinner_array).indexOf(_mentions_and_replies_spinner);
        mentions_and_replies_spinner.setSelection(mentions_and_replies_spinner_adapter_index, false);
        mentions_and_replies_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putString("settings_sms_notifications__mentions_and_replies_spinner", (String) mentions_and_replies_spinner_array[pos]);
                editor.apply();
                // As with likes, the text must change first so update_settings sends the new
                // label.
                mentions_and_replies_value_textView.setText(mentions_and_replies_spinner_array[pos]);
                // update to server
                update_settings();
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // retweets_spinner - spinner
        final CharSequence[] retweets_spinner_array = {"Tailored for you", "From anyone", "Off"};
        ArrayAdapter retweets_spinner_adapter = new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.simple_spinner_item, retweets_spinner_array);
        retweets_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        retweets_spinner.setAdapter(retweets_spinner_adapter);
        // The same label lookup as for likes, matched exactly against the array entries.
        int retweets_spinner_adapter_index = Arrays.asList(retweets_spinner_array).indexOf(_retweets_spinner);
        retweets_spinner.setSelection(retweets_spinner_adapter_index, false);
        retweets_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putString("settings_sms_notifications__retweets_spinner", (String) retweets_spinner_array[pos]);
                editor.apply();
                // As with likes, the text must change first so update_settings sends the new
                // label.
                retweets_value_textView.setText(retweets_spinner_array[pos]);
                // update to server
                update_settings();
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Toggling the checkbox changes its state, which runs the checked listener below; so one
        // tap on the row both saves and pushes the setting.
        direct_messages_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                direct_messages_checkbox.toggle();
            }
        });
        direct_messages_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_sms_notifications__direct_messages_checkbox", isChecked);
                editor.apply();
                // update to server
                update_settings();
            }
        });

        // performClick opens the spinner's dropdown, so a tap on the row picks a value the same
        // way a tap on the spinner does.
        likes_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likes_spinner.performClick();
            }
        });

        mentions_and_replies_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mentions_and_replies_spinner.performClick();
            }
        });

        retweets_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retweets_spinner.performClick();
            }
        });

        new_followers_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_followers_checkbox.toggle();
            }
        });
        new_followers_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_sms_notifications__new_followers_checkbox", isChecked);
                editor.apply();
                // update to server
                update_settings();
            }
        });

        // This row has no control of its own on this screen; it opens a separate settings screen
        // instead.
        tweets_from_people_you_follow_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsSMSNotificationTweetsActivity.class);
                startActivity(intent);
            }
        });

        news_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with direct messages, the toggle runs the news checkbox listener, which saves
                // and pushes.
                news_checkbox.toggle();
            }
        });
        news_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_sms_notifications__news_checkbox", isChecked);
                editor.apply();
                // update to server
                update_settings();
            }
        });

        popular_in_your_network_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs the listener below, which saves and then calls update_settings.
                popular_in_your_network_checkbox.toggle();
            }
        });
        popular_in_your_network_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_sms_notifications__popular_in_your_network_checkbox", isChecked);
                editor.apply();
                // update to server
                update_settings();
            }
        });

        crisis_and_emergency_alerts_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs the listener below, which saves and then calls update_settings.
                crisis_and_emergency_alerts_checkbox.toggle();
            }
        });
        crisis_and_emergency_alerts_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // save to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_sms_notifications__crisis_and_emergency_alerts_checkbox", isChecked);
                editor.apply();
                // update to server
                update_settings();
            }
        });
    }

    /**
     * Sends the full state of the screen on every change, not just the field that changed: the
     * switch and five checkboxes as booleans, and the three spinner labels as read from their text
     * views. Only the answer "fail" is acted on, with a toast; any other reply is ignored, and the
     * local preference already written is kept either way.
     */
    private void update_settings() {
        String data = InternetConnection.SettingsSmsNotificationActivity__update_settings(
                LocalData.get_account_id(),
                sms_notifications_switch.isChecked(),
                direct_messages_checkbox.isChecked(),
                likes_value_textView.getText().toString(),
                new_followers_checkbox.isChecked(),
                mentions_and_replies_value_textView.getText().toString(),
                retweets_value_textView.getText().toString(),
                news_checkbox.isChecked(),
                popular_in_your_network_checkbox.isChecked(),
                crisis_and_emergency_alerts_checkbox.isChecked()
        );
        if(data.equals("fail")) {
            String data_text = "Can't connect to server";
            Toast toast = Toast.makeText(this, data_text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Disables every option row and every checkbox; a disabled row ignores clicks, so its spinner
     * can no longer be opened from the row. The checked states and labels are kept, so turning the
     * switch back on restores the earlier choices.
     */
    private void sms_notifications_switch_is_off() {
        direct_messages_box.setEnabled(false);
        direct_messages_checkbox.setEnabled(false);
        likes_box.setEnabled(false);
        new_followers_box.setEnabled(false);
        new_followers_checkbox.setEnabled(false);
        mentions_and_replies_box.setEnabled(false);
        retweets_box.setEnabled(false);
        tweets_from_people_you_follow_box.setEnabled(false);
        news_box.setEnabled(false);
        news_checkbox.setEnabled(false);
        popular_in_your_network_box.setEnabled(false);
        popular_in_your_network_checkbox.setEnabled(false);
        crisis_and_emergency_alerts_box.setEnabled(false);
        crisis_and_emergency_alerts_checkbox.setEnabled(false);
    }
    /**
     * Re-enables the same rows and checkboxes that sms_notifications_switch_is_off disables, so
     * the two lists must stay matched.
     */
    private void sms_notifications_switch_is_on() {
        direct_messages_box.setEnabled(true);
        direct_messages_checkbox.setEnabled(true);
        likes_box.setEnabled(true);
        new_followers_box.setEnabled(true);
        new_followers_checkbox.setEnabled(true);
        mentions_and_replies_box.setEnabled(true);
        retweets_box.setEnabled(true);
        tweets_from_people_you_follow_box.setEnabled(true);
        news_box.setEnabled(true);
        news_checkbox.setEnabled(true);
        popular_in_your_network_box.setEnabled(true);
        popular_in_your_network_checkbox.setEnabled(true);
        crisis_and_emergency_alerts_box.setEnabled(true);
        crisis_and_emergency_alerts_checkbox.setEnabled(true);
    }
}
