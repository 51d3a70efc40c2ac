/*
 * Menu screen that opens one of four settings screens (accessibility, display and sound,
 * languages, data usage), each from a tapped row, with a back arrow that calls onBackPressed. It
 * reads, stores and passes on no data; no intent carries extras.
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

public class SettingsAccessibilityDisplayLanguagesActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView profile_tag_name_textView;

    /**
     * Each box is a tappable row whose click listener starts exactly one activity. This screen is
     * not finished when another one opens.
     */
    private ConstraintLayout accessibility_box;
    private ConstraintLayout display_box;
    private ConstraintLayout languages_box;
    private ConstraintLayout data_usage_box;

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
        setContentView(R.layout.activity_settings_accessibility_display_languages);

        // initialize layout view widgets
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);

        accessibility_box = (ConstraintLayout) findViewById(R.id.accessibility_box);
        display_box = (ConstraintLayout) findViewById(R.id.display_box);
        languages_box = (ConstraintLayout) findViewById(R.id.languages_box);
        data_usage_box = (ConstraintLayout) findViewById(R.id.data_usage_box);

        // event listeners
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens SettingsAccessibilityActivity, which loads and saves the accessibility checkboxes
        // and the autoplay choice.
        accessibility_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getApplicationContext() only supplies the package for this explicit intent.
                // startActivity is still called on this activity, so no new-task flag is needed.
                Intent intent = new Intent(getApplicationContext(), SettingsAccessibilityActivity.class);
                startActivity(intent);
            }
        });

        // Opens the display and sound settings screen.
        display_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsDisplayAndSoundActivity.class);
                startActivity(intent);
            }
        });

        // Opens the languages settings screen.
        languages_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsLanguagesActivity.class);
                startActivity(intent);
            }
        });

        // Opens the data usage settings screen.
        data_usage_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsDataUsageActivity.class);
                startActivity(intent);
            }
        });
    }
}
