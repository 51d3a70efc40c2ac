/*
 * Acts as a menu of content settings: each of five rows opens its own screen on top of this one,
 * and the back arrow closes it. The explore and search rows open their settings screens, and the
 * recommendations box opens the language recommendation screen. The blocked and muted rows open
 * the matching account lists. Nothing is read from or sent to the server here, and no result comes
 * back from the screens it opens.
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

public class ContentPreferencesActivity extends AppCompatActivity {

    private ImageView back_image_view;

    private TextView account_tag_name_textView, explore_settings_textView, search_settings_textView,
            blocked_accounts_textView, muted_accounts_textView;

    /**
     * The recommendations tap target is a whole layout box rather than a text row, so a tap
     * anywhere inside it counts.
     */
    private ConstraintLayout recommendations_layout_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the action bar and pans the window for the keyboard. With no action bar the call
        // throws, the catch swallows it and the input mode is not set.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_content_preferences);


        back_image_view = findViewById(R.id.back_image_view);

        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
        explore_settings_textView = findViewById(R.id.explore_settings_textView);
        search_settings_textView = findViewById(R.id.search_settings_textView);
        recommendations_layout_box = findViewById(R.id.recommendations_layout_box);
        blocked_accounts_textView = findViewById(R.id.blocked_accounts_textView);
        muted_accounts_textView = findViewById(R.id.muted_accounts_textView);





        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentPreferencesActivity.this.onBackPressed();
            }
        });

        explore_settings_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each row starts its screen with startActivity, not for a result, so coming back
                // changes nothing here and this screen keeps the state it had after onCreate.
                Intent intent = new Intent(getApplicationContext(), ExploreSettingsActivity.class);
                startActivity(intent);

            }
        });

        search_settings_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), SearchSettingsActivity.class);
                startActivity(intent);

            }
        });

        recommendations_layout_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), LanguageRecommendationActivity.class);
                startActivity(intent);

            }
        });

        blocked_accounts_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), BlockedAccountsActivity.class);
                startActivity(intent);

            }
        });

        muted_accounts_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MutedAccountsActivity.class);
                startActivity(intent);

            }
        });






    }



}
