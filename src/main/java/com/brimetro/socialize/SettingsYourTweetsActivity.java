package com.brimetro.socialize;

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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

/**
 * Screen with a single "mark media as sensitive" switch. It is stored locally and sent to the
 * server on every change.
 */
public class SettingsYourTweetsActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private ConstraintLayout protect_your_tweets_box;
    private SwitchCompat mark_media_you_tweet_as_sensitive_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  For Hide ActionBar
        try {
            // getSupportActionBar() returns null when the theme has no action bar. The exception
            // is swallowed, which also skips the soft input mode call.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) { }

        //  Link this to the related XML
        setContentView(R.layout.activity_settings_your_tweets);

        //  Link XML View to this
        back_image_view = findViewById(R.id.back_image_view);
        protect_your_tweets_box = findViewById(R.id.protect_your_tweets_box);
        mark_media_you_tweet_as_sensitive_switch = findViewById(R.id.mark_media_you_tweet_as_sensitive_switch);

        //  Declare things for using SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);

        //  Check if there is data on SharedPreferences and get it
        Boolean mark_media_you_tweet_as_sensitive_switch_data_preferences = sharedPreferences.getBoolean("settings_your_tweets__mark_media_you_tweet_as_sensitive_switch", false);

        //  Get the Settings Your Tweets
        String the_settings = InternetConnection.SettingsYourTweetsActivity__get_settings(LocalData.get_account_id());
        // "fail" marks a failed request. Any other reply must be a JSON object with the key as a
        // number.
        if (the_settings.equals("fail")) {
            //  If the request failed
            Toast toast = Toast.makeText(SettingsYourTweetsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            //  If data exists
            JsonObject get_data = new JsonParser().parse(the_settings).getAsJsonObject();

            //  Set the Settings Your Tweets
            int mark_media_you_tweet_as_sensitive_on_server = get_data.get("mark_media_you_tweet_as_sensitive_switch").getAsInt();

            //  Show Settings Your Tweets
            if(mark_media_you_tweet_as_sensitive_on_server == 1) {
                // Only exactly 1 means on; any other number shows the switch off.
                mark_media_you_tweet_as_sensitive_switch.setChecked(true);
            } else {
                mark_media_you_tweet_as_sensitive_switch.setChecked(false);
            }
        }

        //  Load any data from SharedPreferences, only when the server can't be reached
        if (the_settings.equals("fail")) {
            mark_media_you_tweet_as_sensitive_switch.setChecked(mark_media_you_tweet_as_sensitive_switch_data_preferences);
        }



        //  When the Back Image View is clicked
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go back to recently activity
                onBackPressed();
            }
        });


        //  When the Protect Your Tweets is clicked
        protect_your_tweets_box.setOnClickListener(new View.OnClickListener() {
            // Tapping the protect_your_tweets_box row toggles
            // mark_media_you_tweet_as_sensitive_switch, which fires its change listener.
            @Override
            public void onClick(View v) {
                //  Set toggle for the Button
                mark_media_you_tweet_as_sensitive_switch.toggle();
            }
        });



        //  If should save the Settings Your Tweets to the Local Data
        mark_media_you_tweet_as_sensitive_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Attached after the initial setChecked calls, so loading the screen neither saves nor
            // sends anything.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //  Declare things for using SharedPreferences
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);

                //  Save the switch state to SharedPreferences
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("settings_your_tweets__mark_media_you_tweet_as_sensitive_switch", isChecked);
                // apply() writes to disk asynchronously; the value is readable from memory at
                // once.
                editor.apply();

                //  Update the Settings Your Tweets
                update_settings();
            }
        });
    }



    /**
     * Sends the switch's current state. On failure only a toast is shown, and the value already
     * saved locally stays.
     */
    private void update_settings() {
        //  Get the Mark Media You Tweet As Sensitive
        Boolean mark_media_you_tweet_as_sensitive_switch_data_preferences = this.mark_media_you_tweet_as_sensitive_switch.isChecked();

        //  Update the Settings Your Tweets
        String the_update_settings = InternetConnection.SettingsYourTweetsActivity__update_settings(LocalData.get_account_id(), mark_media_you_tweet_as_sensitive_switch_data_preferences);
        if (the_update_settings.equals("fail")) {
            //  If the request failed
            Toast toast = Toast.makeText(SettingsYourTweetsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
