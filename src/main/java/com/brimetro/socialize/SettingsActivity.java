/*
 * Top-level settings menu: each of eight rows opens a separate screen, and the back arrow leaves
 * via onBackPressed. It holds no data of its own. No intent carries extras, so each opened screen
 * must work without any input from here.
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

public class SettingsActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView profile_tag_name_textView;

    /**
     * Rows in the same order as their listeners below; each opens exactly one activity and this
     * screen stays open underneath.
     */
    private ConstraintLayout your_account_box;
    private ConstraintLayout security_and_account_access_box;
    private ConstraintLayout monetization_box;
    private ConstraintLayout privacy_and_safety_box;
    private ConstraintLayout notifications_box;
    private ConstraintLayout accessibility_display_and_language_box;
    private ConstraintLayout additional_resources_box;
    private ConstraintLayout proxy_box;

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
        setContentView(R.layout.activity_settings);

        // initialize layout view widgets
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);

        your_account_box = (ConstraintLayout) findViewById(R.id.your_account_box);
        security_and_account_access_box = (ConstraintLayout) findViewById(R.id.security_and_account_access_box);
        monetization_box = (ConstraintLayout) findViewById(R.id.monetization_box);
        privacy_and_safety_box = (ConstraintLayout) findViewById(R.id.privacy_and_safety_box);
        notifications_box = (ConstraintLayout) findViewById(R.id.notifications_box);
        accessibility_display_and_language_box = (ConstraintLayout) findViewById(R.id.accessibility_display_and_language_box);
        additional_resources_box = (ConstraintLayout) findViewById(R.id.additional_resources_box);
        proxy_box = (ConstraintLayout) findViewById(R.id.proxy_box);

        // event listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens the your-account settings screen.
        your_account_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsYourAccountActivity.class);
                startActivity(intent);
            }
        });

        // Opens the security and account access settings screen.
        security_and_account_access_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsSecurityAndAccountAccessActivity.class);
                startActivity(intent);
            }
        });

        // Opens MonetizationActivity, the only target here whose name lacks the Settings prefix.
        monetization_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MonetizationActivity.class);
                startActivity(intent);
            }
        });

        // Opens the privacy and safety settings screen.
        privacy_and_safety_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsPrivacyAndSafetyActivity.class);
                startActivity(intent);
            }
        });

        // Opens the notifications settings screen.
        notifications_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsNotificationsActivity.class);
                startActivity(intent);
            }
        });

        // Leads to the accessibility, display and languages menu, which in turn opens
        // SettingsAccessibilityActivity.
        accessibility_display_and_language_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsAccessibilityDisplayLanguagesActivity.class);
                startActivity(intent);
            }
        });

        // The additional-resources row opens SettingsAboutSocializeActivity.
        additional_resources_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsAboutSocializeActivity.class);
                startActivity(intent);
            }
        });

        // Opens the proxy settings screen.
        proxy_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsProxyActivity.class);
                startActivity(intent);
            }
        });
    }
}
