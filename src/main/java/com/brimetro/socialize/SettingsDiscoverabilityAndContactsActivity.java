/*
 * Shows three discoverability switches and keeps them in step with the server and with a local
 * preference store. During creation it reads the saved values first, then asks the server for the
 * account's values, and falls back to the saved ones only when the reply is "fail". Listeners are
 * attached only after the switches hold their starting state, so loading never writes preferences
 * or uploads anything. After that, every change, whether from tapping a switch or its row, saves
 * that one switch locally and then sends all three states through update_settings.
 */
package com.brimetro.socialize;

import android.app.Activity;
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

public class SettingsDiscoverabilityAndContactsActivity extends AppCompatActivity{
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;

    /**
     * Each box is a tappable row paired with one switch. A box click toggles its switch, so both
     * kinds of tap go through the same change listener.
     */
    private ConstraintLayout let_other_people_find_you_by_email_box;
    private ConstraintLayout let_other_find_you_by_your_phone_box;
    private ConstraintLayout sync_address_book_contacts_box;
    private ConstraintLayout remove_all_contacts_box;
    private SwitchCompat let_other_people_find_you_by_email_switch;
    private SwitchCompat let_other_find_you_by_your_phone_switch;
    private SwitchCompat sync_address_book_contacts_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If anything here throws, such as getSupportActionBar returning null, the exception is
        // dropped and creation continues with the layout.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception e){}

        // The layout must be set before the findViewById calls below, or they would find nothing
        // and return null.
        setContentView(R.layout.activity_settings_discoverability_and_contacts);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        let_other_people_find_you_by_email_box = findViewById(R.id.let_other_people_find_you_by_email_box);
        let_other_people_find_you_by_email_switch = findViewById(R.id.let_other_people_find_you_by_email_switch);
        let_other_find_you_by_your_phone_box = findViewById(R.id.let_other_find_you_by_your_phone_box);
        let_other_find_you_by_your_phone_switch = findViewById(R.id.let_other_find_you_by_your_phone_switch);
        sync_address_book_contacts_box = findViewById(R.id.sync_address_book_contacts_box);
        sync_address_book_contacts_switch = findViewById(R.id.sync_address_book_contacts_switch);
        remove_all_contacts_box = findViewById(R.id.remove_all_contacts_box);

        // The saved values are read before the server call so they are ready for the fallback
        // below. A key that was never written reads as false, so a first run with no connection
        // shows all three switches off.
        SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
        Boolean saved_let_other_people_find_you_by_email_switch = shared_preference_user_data.getBoolean("settings_discoverability_and_contacts__let_other_people_find_you_by_email_switch",false);
        Boolean saved_let_other_find_you_by_your_phone_switch = shared_preference_user_data.getBoolean("settings_discoverability_and_contacts__let_other_find_you_by_your_phone_switch",false);
        Boolean saved_sync_address_book_contacts_switch = shared_preference_user_data.getBoolean("settings_discoverability_and_contacts__sync_address_book_contacts_switch",false);

        // Any reply other than "fail" is parsed as a JSON object. Each of its three fields must be
        // present and hold a number for getAsInt to succeed.
        String result = InternetConnection.SettingsDiscoverabilityAndContactsActivity__get_data(LocalData.get_account_id());
        if (result.equals("fail")){
            Toast toast = Toast.makeText(SettingsDiscoverabilityAndContactsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            // Server values are shown but not copied into the preferences here, because no change
            // listener exists yet. The stored copy changes only when the user later flips a
            // switch.
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            int let_other_people_find_you_by_email = jsonObject.get("let_other_people_find_you_by_email").getAsInt();
            int let_other_find_you_by_your_phone = jsonObject.get("let_other_find_you_by_your_phone").getAsInt();
            int sync_address_book_contacts = jsonObject.get("sync_address_book_contacts").getAsInt();
            // Only the value 1 turns a switch on. A 0, or any other integer such as 2, leaves it
            // off.
            if (let_other_people_find_you_by_email == 1){
                let_other_people_find_you_by_email_switch.setChecked(true);
            }
            else {
                let_other_people_find_you_by_email_switch.setChecked(false);
            }
            if (let_other_find_you_by_your_phone == 1){
                let_other_find_you_by_your_phone_switch.setChecked(true);
            }
            else {
                let_other_find_you_by_your_phone_switch.setChecked(false);
            }
            if (sync_address_book_contacts == 1){
                sync_address_book_contacts_switch.setChecked(true);
            }
            else {
                sync_address_book_contacts_switch.setChecked(false);
            }
        }
        // The saved local values stand in only when the server can't be reached. No change
        // listener is attached yet, so these calls neither write preferences nor send an update.
        if (result.equals("fail")){
            let_other_people_find_you_by_email_switch.setChecked(saved_let_other_people_find_you_by_email_switch);
            let_other_find_you_by_your_phone_switch.setChecked(saved_let_other_find_you_by_your_phone_switch);
            sync_address_book_contacts_switch.setChecked(saved_sync_address_book_contacts_switch);
        }

        // The back arrow calls the same path as the system back button and leaves this screen.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Toggle flips the checked state, which fires the change listener set further down. For
        // example, tapping the row while the email switch is off turns it on, saves true and
        // uploads.
        let_other_people_find_you_by_email_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                let_other_people_find_you_by_email_switch.toggle();
            }
        });
        let_other_find_you_by_your_phone_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                let_other_find_you_by_your_phone_switch.toggle();
            }
        });
        sync_address_book_contacts_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sync_address_book_contacts_switch.toggle();
            }
        });
        // The confirmation toast appears before the request is sent. The screen then closes with
        // onBackPressed whether the request succeeds or returns "fail", and the three switches and
        // their saved values are left as they were.
        remove_all_contacts_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(SettingsDiscoverabilityAndContactsActivity.this, "all contacts removed", Toast.LENGTH_SHORT);
                toast.show();
                String result = InternetConnection.SettingsDiscoverabilityAndContactsActivity__remove_all_contacts(LocalData.get_account_id());
                if (result.equals("fail")){
                    toast = Toast.makeText(SettingsDiscoverabilityAndContactsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
                    toast.show();
                }
                onBackPressed();
            }
        });
        // Each listener writes only its own key and commits it with apply, which saves in the
        // background. It then calls update_settings, which reads all three switches and not just
        // the one that changed.
        let_other_people_find_you_by_email_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_discoverability_and_contacts__let_other_people_find_you_by_email_switch",isChecked);
                editor.apply();
                update_settings();
            }
        });
        let_other_find_you_by_your_phone_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_discoverability_and_contacts__let_other_find_you_by_your_phone_switch",isChecked);
                editor.apply();
                update_settings();
            }
        });
        sync_address_book_contacts_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences shared_preference_user_data = getSharedPreferences("shared_preference_user_data", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared_preference_user_data.edit();
                editor.putBoolean("settings_discoverability_and_contacts__sync_address_book_contacts_switch",isChecked);
                editor.apply();
                update_settings();
            }
        });
    }
    /**
     * Reads all three switches at call time and sends them together in a fixed order: email,
     * phone, address book sync. For example, turning phone on while email is on and sync is off
     * sends true, true, false. A "fail" result only shows a toast, and the switch and its saved
     * preference keep the new value.
     */
    private void update_settings(){
        boolean let_other_people_find_you_by_email = let_other_people_find_you_by_email_switch.isChecked();
        boolean let_other_find_you_by_your_phone = let_other_find_you_by_your_phone_switch.isChecked();
        boolean sync_address_book_contacts = sync_address_book_contacts_switch.isChecked();
        String result = InternetConnection.SettingsDiscoverabilityAndContactsActivity__update_settings(LocalData.get_account_id(), let_other_people_find_you_by_email, let_other_find_you_by_your_phone, sync_address_book_contacts);
        if (result.equals("fail")){
            Toast toast = Toast.makeText(SettingsDiscoverabilityAndContactsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
