/*
 * A settings menu screen that works as a hub for privacy-related pages. All the work happens once,
 * in onCreate: it hides the action bar, sets pan mode for the keyboard, inflates the layout, looks
 * up each row, and then gives each row a tap listener. The back arrow uses the normal back
 * behaviour. Each settings row starts its own settings activity. The screen keeps no data and
 * sends nothing to the server, so the only state it holds is the view references that the
 * listeners capture.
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

/**
 * Every row opens its target screen through a plain explicit Intent with no extras. Each target
 * activity therefore has to load whatever data it needs by itself.
 */
public class SettingsPrivacyAndSafetyActivity extends AppCompatActivity {

    // initialise all views
    private ImageView back_image_view;
    /**
     * The three text views at the bottom are clickable links, not labels. They get listeners later
     * in onCreate, like the boxes do.
     */
    private TextView profile_tag_name_textView, privacy_center_textView, privacy_policy_textView,
            contact_us_textView;
    /**
     * Each ConstraintLayout box is a whole tappable row. Putting the listener on the box lets a
     * tap anywhere in the row open its screen.
     */
    private ConstraintLayout audience_and_tagging_box, your_tweets_box, content_you_see_box, mute_and_block_box,
            direct_messages_box, spaces_box, discoverability_and_contacts_box, ads_preferences_box,
            off_socialize_activity_box, data_sharing_with_business_partners_box, location_information_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The next line wraps both window tweaks in one try block with an empty catch. If
        // getSupportActionBar returns null, the exception skips the soft-input setting as well and
        // is silently ignored.
        super.onCreate(savedInstanceState);
        // REMOVE ACTION BAR AND SET SOFT MODE
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);} catch (Exception ex){};

        // The layout must be inflated before any findViewById call. Called earlier, those lookups
        // return null and the setOnClickListener calls below throw.
        setContentView(R.layout.activity_settings_privacy_and_safety);

        // Each id has to exist in activity_settings_privacy_and_safety. A missing id leaves its
        // field null and crashes when the listener is attached.
        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        audience_and_tagging_box = findViewById(R.id.audience_and_tagging_box);
        your_tweets_box = findViewById(R.id.your_tweets_box);
        content_you_see_box = findViewById(R.id.content_you_see_box);
        mute_and_block_box = findViewById(R.id.mute_and_block_box);
        direct_messages_box = findViewById(R.id.direct_messages_box);
        spaces_box = findViewById(R.id.spaces_box);
        discoverability_and_contacts_box = findViewById(R.id.discoverability_and_contacts_box);
        ads_preferences_box = findViewById(R.id.ads_preferences_box);
        off_socialize_activity_box = findViewById(R.id.off_socialize_activity_box);
        data_sharing_with_business_partners_box = findViewById(R.id.data_sharing_with_business_partners_box);
        location_information_box = findViewById(R.id.location_information_box);
        privacy_center_textView = findViewById(R.id.privacy_center_textView);
        privacy_policy_textView = findViewById(R.id.privacy_policy_textView);
        contact_us_textView = findViewById(R.id.contact_us_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the screen through the standard back handling, returning to
                // whatever activity started it.
                onBackPressed();
            }
        });

        audience_and_tagging_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built from the application context rather than the activity.
                // Tapping the same row twice in a row can stack two copies of the target screen.
                Intent intent = new Intent(getApplicationContext(), SettingsAudienceAndTaggingActivity.class);
                startActivity(intent);
            }
        });

        your_tweets_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsYourTweetsActivity.class);
                startActivity(intent);
            }
        });

        content_you_see_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsContentYouSeeActivity.class);
                startActivity(intent);
            }
        });

        mute_and_block_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsMuteAndBlockActivity.class);
                startActivity(intent);
            }
        });

        direct_messages_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other targets, this one is reached through a class whose name starts
                // with DirectMessages rather than Settings. Keep that in mind when renaming or
                // searching for these screens.
                Intent intent = new Intent(getApplicationContext(), DirectMessagesSettingsActivity.class);
                startActivity(intent);
            }
        });

        spaces_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsSpacesActivity.class);
                startActivity(intent);
            }
        });

        discoverability_and_contacts_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsDiscoverabilityAndContactsActivity.class);
                startActivity(intent);
            }
        });

        ads_preferences_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsAdsPreferencesActivity.class);
                startActivity(intent);
            }
        });

        off_socialize_activity_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsOffSocializeActivity.class);
                startActivity(intent);
            }
        });

        data_sharing_with_business_partners_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsBusinessPartnersActivity.class);
                startActivity(intent);
            }
        });

        location_information_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsLocationInformationActivity.class);
                startActivity(intent);
            }
        });

        privacy_center_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        privacy_policy_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        contact_us_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
