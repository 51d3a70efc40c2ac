/*
 * Shows the languages settings screen, which has no network calls and no stored state. Apart from
 * the back arrow, its only action is the recommendation row, which opens
 * LanguageRecommendationActivity with an Intent that carries no extras.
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

public class SettingsLanguagesActivity extends AppCompatActivity{
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout recommendation_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from hiding the action bar, for example when getSupportActionBar returns
        // null, is swallowed so the layout still loads.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception e){}

        setContentView(R.layout.activity_settings_languages);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        recommendation_box = findViewById(R.id.recommendation_box);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A row click starts the recommendation screen each time it is tapped, with no data passed
        // to it.
        recommendation_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LanguageRecommendationActivity.class);
                startActivity(intent);
            }
        });
    }
}
