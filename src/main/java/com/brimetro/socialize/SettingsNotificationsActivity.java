/*
 * Builds a settings menu screen with no action bar, where the back arrow returns to the previous
 * screen, the filters row opens SettingsFiltersActivity and the preferences row opens
 * SettingsPreferencesActivity.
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

public class SettingsNotificationsActivity extends AppCompatActivity {
    private ImageView back_image_view;

    private TextView profile_tag_name_textView;

    private ConstraintLayout filters_box, preferences_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In the block after this call, hide() throws if there is no support action bar, and the
        // empty catch swallows it, so the soft input mode is then skipped too and the screen still
        // opens.
        super.onCreate(savedInstanceState);

        // Hide the action bar on top of the app screen
        try {
            // Hide the upper bar on the screen that shows the title of the activity as well
            this.getSupportActionBar().hide();

            // Pan the window so the focused view stays visible when the keyboard opens
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_settings_notifications);

        // findViewById returns null if an id is absent from this layout, and the
        // setOnClickListener calls below would then throw.
        back_image_view = (ImageView) findViewById(R.id.back_image_view);

        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);

        filters_box = (ConstraintLayout) findViewById(R.id.filters_box);
        preferences_box = (ConstraintLayout) findViewById(R.id.preferences_box);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back exactly as the system back button would, finishing this screen unless
                // something intercepts back presses.
                onBackPressed();
            }
        });

        filters_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new intent is built on each tap, using the application context rather than
                // this activity, and no extras are passed to the opened screen.
                Intent settings_filters_view = new Intent(getApplicationContext(), com.brimetro.socialize.SettingsFiltersActivity.class);
                startActivity(settings_filters_view);
            }
        });

        preferences_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent settings_preferences_view = new Intent(getApplicationContext(), com.brimetro.socialize.SettingsPreferencesActivity.class);
                startActivity(settings_preferences_view);
            }
        });
    }
}
