/*
 * An about screen with a back button, a fixed version label and twelve link rows. Every link row
 * currently runs the same handler, which shows an "in progress" toast and opens nothing. No state
 * is shared between the rows, and nothing is fetched or stored.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsAboutSocializeActivity extends AppCompatActivity {

    private ImageView back_image_view;

    /**
     * Display-only label whose text is set once in onCreate. Unlike the other text views, it gets
     * no click listener.
     */
    private TextView current_app_version_textView;
    /**
     * Each of the twelve link views from here down to directory_textView is looked up in onCreate
     * and given its own identical listener.
     */
    private TextView ads_info_textView;
    private TextView cookie_use_textView;
    private TextView privacy_policy_textView;
    private TextView terms_of_service_textView;
    private TextView legal_notice_textView;
    private TextView about_textView;
    private TextView advertising_textView;
    private TextView blog_textView;
    private TextView brand_resources_textView;
    private TextView career_textView;
    private TextView developers_textView;
    private TextView directory_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The catch covers a theme without an action bar, where getSupportActionBar() returns
        // null.
        try{ getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); }catch (Exception e){}

        setContentView(R.layout.activity_settings_about_app);

        back_image_view = (ImageView)findViewById(R.id.back_image_view);

        current_app_version_textView = (TextView)findViewById(R.id.current_app_version_textView);
        ads_info_textView = (TextView)findViewById(R.id.ads_info_textView);
        cookie_use_textView = (TextView)findViewById(R.id.cookie_use_textView);
        privacy_policy_textView = (TextView)findViewById(R.id.privacy_policy_textView);
        terms_of_service_textView = (TextView)findViewById(R.id.terms_of_service_textView);
        legal_notice_textView = (TextView)findViewById(R.id.legal_notice_textView);
        about_textView = (TextView)findViewById(R.id.about_textView);
        advertising_textView = (TextView)findViewById(R.id.advertising_textView);
        blog_textView = (TextView)findViewById(R.id.blog_textView);
        brand_resources_textView = (TextView)findViewById(R.id.brand_resources_textView);
        career_textView = (TextView)findViewById(R.id.career_textView);
        developers_textView = (TextView)findViewById(R.id.developers_textView);
        directory_textView = (TextView)findViewById(R.id.directory_textView);

        // The version string is a literal here, so it has to be changed by hand whenever the build
        // version changes.
        current_app_version_textView.setText("Version 1.0"); //Hardcode

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The toasts use the application context, so they do not depend on this activity staying
        // open.
        ads_info_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        cookie_use_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        privacy_policy_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        terms_of_service_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        legal_notice_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        about_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        advertising_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        blog_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        brand_resources_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        career_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        developers_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

        // Last of the twelve link handlers. To give a row a real destination, replace the Toast in
        // that row's own listener; the other rows are unaffected.
        directory_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show(); //Hardcode
            }
        });

    }
}
