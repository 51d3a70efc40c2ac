/*
 * A menu screen that hides the action bar and opens the security settings or the apps-and-sessions
 * settings when the matching box is tapped; the back image closes it.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SettingsSecurityAndAccountAccessActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout security_box;
    private ConstraintLayout apps_and_sessions_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception is ignored so the layout is still set, for example when there is no action
        // bar to hide.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception ex){}

        setContentView(R.layout.activity_settings_security_and_account_access);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        security_box = findViewById(R.id.security_box);
        apps_and_sessions_box = findViewById(R.id.apps_and_sessions_box);

        //OnCLick
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        security_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new screen with nothing put in the intent; the security screen
                // reads the account id from LocalData itself.
                Intent intent = new Intent(getApplicationContext(), SettingsSecurityActivity.class);
                startActivity(intent);
            }
        });
        apps_and_sessions_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsAppsAndSessionActivity.class);
                startActivity(intent);
            }
        });
    }
}
