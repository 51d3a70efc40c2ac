/*
 * Menu for app and session settings: four rows open the connected apps, sessions, account access
 * history and logged-in devices screens, and the back arrow calls onBackPressed. Nothing is loaded
 * or stored here, and no intent carries extras.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SettingsAppsAndSessionActivity extends AppCompatActivity {

    private ImageView back_image_view;

    /**
     * Each box is a tappable row whose click listener starts one activity, leaving this screen
     * open underneath.
     */
    private ConstraintLayout connected_apps_box;
    private ConstraintLayout sessions_box;
    private ConstraintLayout account_access_history_box;
    private ConstraintLayout logged_in_devices_and_apps_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide the title bar on this activity and prevent keyboard from pushing up the layout
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception e) {
        }

        // set activity layout
        setContentView(R.layout.activity_settings_apps_and_session);

        // initialize layout view widgets
        back_image_view = (ImageView) findViewById(R.id.back_image_view);

        connected_apps_box = (ConstraintLayout) findViewById(R.id.connected_apps_box);
        sessions_box = (ConstraintLayout) findViewById(R.id.sessions_box);
        account_access_history_box = (ConstraintLayout) findViewById(R.id.account_access_history_box);
        logged_in_devices_and_apps_box = (ConstraintLayout) findViewById(R.id.logged_in_devices_and_apps_box);

        // event listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens the connected apps screen.
        connected_apps_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsConnectedAppsActivity.class);
                startActivity(intent);
            }
        });

        // Opens the sessions screen.
        sessions_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsSessionsActivity.class);
                startActivity(intent);
            }
        });

        // Opens SettingsAccountAccessHistoryActivity, which fetches access entries from the server
        // and lists them.
        account_access_history_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsAccountAccessHistoryActivity.class);
                startActivity(intent);
            }
        });

        // Opens the logged-in devices and apps screen.
        logged_in_devices_and_apps_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsLoggedInDevicesAndAppsActivity.class);
                startActivity(intent);
            }
        });
    }
}
