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

/**
 * Screen with three two-factor switches. Each switch is stored locally under its own key, and
 * every change sends the state of all three switches to the server together.
 */
public class SettingsTwoFactorAuthenticationActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView account_tag_name_textView;
    private ConstraintLayout text_message_box;
    private SwitchCompat text_message_switch;
    private ConstraintLayout authentication_app_box;
    private SwitchCompat authentication_app_switch;
    private ConstraintLayout security_key_box;
    private SwitchCompat security_key_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  For Hide ActionBar
        try {
            // getSupportActionBar() returns null when the theme has no action bar. The exception
            // is swallowed, and that also skips the soft input mode call below.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) { }

        //  Link this to the related XML
        setContentView(R.layout.activity_settings_two_factor_authentication);

        //  Link XML View to this
        back_image_view = findViewById(R.id.back_image_view);
        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
        text_message_box = findViewById(R.id.text_message_box);
        text_message_switch = findViewById(R.id.text_message_switch);
        authentication_app_box = findViewById(R.id.authentication_app_box);
        authentication_app_switch = findViewById(R.id.authentication_app_switch);
        security_key_box = findViewById(R.id.security_key_box);
        security_key_switch = findViewById(R.id.security_key_switch);

        //  Declare things for using SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);

        //  Check if there is data on SharedPreferences and get it
        Boolean text_message_switch_data_preferences = sharedPreferences.getBoolean("settings_security__text_message_switch", false);
        // These are read before the request and applied only when it fails. A key that was never
        // written counts as false.
        Boolean authentication_app_switch_data_preferences = sharedPreferences.getBoolean("settings_security__authentication_app_switch", false);
        Boolean security_key_switch_data_preferences = sharedPreferences.getBoolean("settings_security__security_key_switch", false);

        //  Get the Settings Security
        String the_settings = InternetConnection.SettingsTwoFactorAuthenticationActivity__get_settings(LocalData.get_account_id());
        // InternetConnection signals failure with the literal string "fail". Anything else is
        // parsed as a JSON object, so a non-JSON reply throws here.
        if (the_settings.equals("fail")) {
            //  If the request failed
            Toast toast = Toast.makeText(SettingsTwoFactorAuthenticationActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            //  If data exists
            JsonObject get_data = new JsonParser().parse(the_settings).getAsJsonObject();

            //  Set the Settings Security
            int text_message_on_server = get_data.get("text_message_switch").getAsInt();
            // The response must carry all three keys as numbers. For a missing key get() returns
            // null and the chained call throws.
            int authentication_app_on_server = get_data.get("authentication_app_switch").getAsInt();
            int security_key_on_server = get_data.get("security_key_switch").getAsInt();

            //  Show Settings Security
            if(text_message_on_server == 1) {
                // Only exactly 1 means on; 0 or any other number shows the switch off.
                text_message_switch.setChecked(true);
            } else {
                text_message_switch.setChecked(false);
            }

            //  Show Settings Security
            if(authentication_app_on_server == 1) {
                authentication_app_switch.setChecked(true);
            } else {
                authentication_app_switch.setChecked(false);
            }

            //  Show Settings Security
            if(security_key_on_server == 1) {
                security_key_switch.setChecked(true);
            } else {
                security_key_switch.setChecked(false);
            }
        }

        //  Load any data from SharedPreferences
        // the stored choices stand in only when the server can't be reached
        if (the_settings.equals("fail")) {
            text_message_switch.setChecked(text_message_switch_data_preferences);
            // The listeners are not attached yet, so these setChecked calls neither save anything
            // nor call update_settings.
            authentication_app_switch.setChecked(authentication_app_switch_data_preferences);
            security_key_switch.setChecked(security_key_switch_data_preferences);
        }



        //  When the Back Image View is clicked
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go back to recently activity
                onBackPressed();
            }
        });


        //  When the Text Message is clicked
        text_message_box.setOnClickListener(new View.OnClickListener() {
            // toggle() fires the switch's OnCheckedChangeListener, so tapping the row saves and
            // syncs exactly like tapping the switch itself.
            @Override
            public void onClick(View v) {
                //  Set toggle for the Button
                text_message_switch.toggle();
            }
        });


        //  When the Authentication App is clicked
        authentication_app_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Set toggle for the Button
                authentication_app_switch.toggle();
            }
        });


        //  When the Security Key is clicked
        security_key_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Set toggle for the Button
                security_key_switch.toggle();
            }
        });



        //  If should save the Settings Security to the Local Data
        text_message_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Registered only after the initial state is loaded, so only later changes reach
            // SharedPreferences and the server.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //  Declare things for using SharedPreferences
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);

                //  Save the switch state to SharedPreferences
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("settings_security__text_message_switch", isChecked);
                // apply() writes to disk asynchronously. The new value is readable from this
                // SharedPreferences at once.
                editor.apply();

                //  Update the Settings Security
                update_settings();
            }
        });


        //  If should save the Settings Security to the Local Data
        authentication_app_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //  Declare things for using SharedPreferences
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);

                //  Save the switch state to SharedPreferences
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("settings_security__authentication_app_switch", isChecked);
                editor.apply();

                //  Update the Settings Security
                update_settings();
            }
        });


        //  If should save the Settings Security to the Local Data
        security_key_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //  Declare things for using SharedPreferences
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);

                //  Save the switch state to SharedPreferences
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("settings_security__security_key_switch", isChecked);
                editor.apply();

                //  Update the Settings Security
                update_settings();
            }
        });
    }



    /**
     * Sends the current state of all three switches, not only the one that changed. On failure
     * only a toast is shown. The value already saved locally stays, and the switch is not
     * reverted.
     */
    private void update_settings() {
        //  Get the Text Message
        Boolean text_message_switch_data_preferences = this.text_message_switch.isChecked();

        //  Get the Authentication App
        Boolean authentication_app_switch_data_preferences = this.authentication_app_switch.isChecked();

        //  Get the Security Key
        Boolean security_key_switch_data_preferences = this.security_key_switch.isChecked();

        //  Update the Settings Security
        String the_update_settings = InternetConnection.SettingsTwoFactorAuthenticationActivity__update_settings(LocalData.get_account_id(), text_message_switch_data_preferences, authentication_app_switch_data_preferences, security_key_switch_data_preferences);
        // Uses the same "fail" convention as the read; any other reply is ignored.
        if (the_update_settings.equals("fail")) {
            //  If the request failed
            Toast toast = Toast.makeText(SettingsTwoFactorAuthenticationActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
