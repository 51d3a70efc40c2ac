/*
 * Shows and edits the password reset protection setting, and links to the two-factor screen. When
 * the server is reachable, its value sets the switch. Otherwise a copy kept in the
 * "shared_preference_user_data" preferences is used. Each later change of the switch, whether from
 * tapping it or its surrounding box, is written to that local copy first and then sent to the
 * server through update_settings.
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsSecurityActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private TextView two_factor_authentication_textView;
    private ConstraintLayout password_reset_protection_box;
    private SwitchCompat password_reset_protection_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception ex){}

        setContentView(R.layout.activity_settings_security);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        two_factor_authentication_textView = findViewById(R.id.two_factor_authentication_textView);
        password_reset_protection_box = findViewById(R.id.password_reset_protection_box);
        password_reset_protection_switch = findViewById(R.id.password_reset_protection_switch);

        //local data
        SharedPreferences current_user_settings_security_data = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // Defaults to false when no copy has been saved yet.
        Boolean password_reset_protection_preference_from_other_activities = current_user_settings_security_data.getBoolean("settings_security__password_reset_protection_switch", false);

        //Load data from database
        String all_data = InternetConnection.SettingsSecurityActivity__get_data(LocalData.get_account_id());
        if (all_data.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            JsonElement jsonElement_all_data = new JsonParser().parse(all_data);
            JsonObject jsonObject_all_data = jsonElement_all_data.getAsJsonObject();
            int password_reset_protection_value = jsonObject_all_data.get("password_reset_protection").getAsInt();
            // The value 1 turns protection on and any other number turns it off. These setChecked
            // calls run before the switch listener is attached below, so loading neither rewrites
            // the local copy nor sends an update.
            if (password_reset_protection_value==1){
                password_reset_protection_switch.setChecked(true);
            }else{
                password_reset_protection_switch.setChecked(false);
            }
        }
        // the stored choice stands in only when the server can't be reached
        if (all_data.equals("fail")) {
            password_reset_protection_switch.setChecked(password_reset_protection_preference_from_other_activities);
        }

        //OnCLick
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        two_factor_authentication_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsTwoFactorAuthenticationActivity.class);
                startActivity(intent);
            }
        });
        // Tapping anywhere in the box flips the switch, which runs the same listener as a direct
        // tap.
        password_reset_protection_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password_reset_protection_switch.toggle();
            }
        });
        password_reset_protection_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //local data
                SharedPreferences current_user_settings_security_data = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = current_user_settings_security_data.edit();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the local copy is kept even if the server update that follows
                // fails.
                editor.putBoolean("settings_security__password_reset_protection_switch", isChecked);
                editor.apply();

                update_settings();
            }
        });
    }

    /**
     * Sends the switch's current state rather than a passed value, so it must run after the switch
     * has changed. A "fail" result only shows a toast.
     */
    private void update_settings(){
        //update the entire settings to the database
        String status = InternetConnection.SettingsSecurityActivity__update_settings(LocalData.get_account_id(),password_reset_protection_switch.isChecked());
        if (status.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

    }
}
