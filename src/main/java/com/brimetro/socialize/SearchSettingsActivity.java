/*
 * Shows two search settings as switches, hide sensitive content and remove blocked and muted
 * accounts, and keeps them in the "shared_preference_user_data" preferences file. On launch both
 * switches are filled in from those preferences, before any listener is attached. After that, each
 * toggle, whether from the switch or its row, saves that switch's state locally and then sends
 * both current states to the server.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SearchSettingsActivity extends AppCompatActivity {

    //UI
    private ImageView back_image_view;
    private ConstraintLayout hide_sensitive_content_layout_box, remove_blocked_and_muted_accounts_layout_box;
    private SwitchCompat hide_sensitive_content_switch, remove_blocked_and_muted_account_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_search_settings);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        hide_sensitive_content_layout_box = (ConstraintLayout) findViewById(R.id.hide_sensitive_content_layout_box);
        hide_sensitive_content_switch = (SwitchCompat) findViewById(R.id.hide_sensitive_content_switch);
        remove_blocked_and_muted_accounts_layout_box = (ConstraintLayout) findViewById(R.id.remove_blocked_and_muted_accounts_layout_box);
        remove_blocked_and_muted_account_switch = (SwitchCompat) findViewById(R.id.remove_blocked_and_muted_account_switch);


        //refresh from sharedpreference on launch
        SharedPreferences prefs = this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // A switch that was never saved reads as false, off.
        Boolean hide_sensitive_content_switch_state = prefs.getBoolean("settings_search_settings__hide_sensitive_content_switch", false);
        Boolean remove_blocked_and_muted_account_switch_state = prefs.getBoolean("settings_search_settings__remove_blocked_and_muted_account_switch", false);

        // These setChecked calls come before the listeners are attached, so restoring the saved
        // state neither rewrites the preference nor contacts the server.
        hide_sensitive_content_switch.setChecked(hide_sensitive_content_switch_state);
        remove_blocked_and_muted_account_switch.setChecked(remove_blocked_and_muted_account_switch_state);



        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Tapping anywhere on a row flips its switch, which fires the switch's listener exactly as
        // a direct tap would.
        hide_sensitive_content_layout_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide_sensitive_content_switch.toggle();
            }
        });

        remove_blocked_and_muted_accounts_layout_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove_blocked_and_muted_account_switch.toggle();
            }
        });

        // The local save comes first and uses apply(), which writes in the background, so the
        // preference keeps the new state even if the server call then fails.
        hide_sensitive_content_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //store shared preference
                SharedPreferences prefs = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_search_settings__hide_sensitive_content_switch", isChecked);
                editor.apply();

                //update server side
                send_data_to_server();
            }
        });

        remove_blocked_and_muted_account_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //store shared preference
                SharedPreferences prefs = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_search_settings__remove_blocked_and_muted_account_switch", isChecked);
                editor.apply();

                //update server side
                send_data_to_server();
            }
        });
    }

    /**
     * Sends both switches' current states on every change, not only the one that changed; a "fail"
     * reply shows a toast but leaves the local preference as saved.
     */
    private void send_data_to_server() {
        String server_response = InternetConnection.SearchSettingsActivity__update_settings(LocalData.get_account_id(),
                hide_sensitive_content_switch.isChecked(), remove_blocked_and_muted_account_switch.isChecked());
        if (server_response.equals("fail")) {
            Toast.makeText(SearchSettingsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }

}
