/*
 * Shows the content-preference screen: one switch for displaying media that may contain sensitive
 * content, plus rows that open the topics, explore settings and search settings screens. On create
 * the switch takes its value from the server through InternetConnection, and it falls back to the
 * SharedPreferences copy when the call returns "fail". Each later change is saved to preferences
 * first and then sent to the server, where a failure only shows a toast. The three text rows only
 * start other activities and share no state with the switch.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsContentYouSeeActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout protect_your_tweets_box;
    private SwitchCompat display_media_that_may_contain_sensitive_content_switch;
    private TextView topics_textView;
    private TextView explore_settings_textView;
    private TextView search_settings_textView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide top app title bar
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {}

        setContentView(R.layout.activity_settings_content_you_see);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        protect_your_tweets_box = findViewById(R.id.protect_your_tweets_box);
        display_media_that_may_contain_sensitive_content_switch = findViewById(R.id.display_media_that_may_contain_sensitive_content_switch);
        topics_textView = findViewById(R.id.topics_textView);
        explore_settings_textView = findViewById(R.id.explore_settings_textView);
        search_settings_textView = findViewById(R.id.search_settings_textView);




        // The key read here must match the one written in the checked-change listener. Otherwise
        // the offline fallback would always be the default false.
        SharedPreferences preferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);

        //Load data from shared preference
        Boolean display_media_that_may_contain_sensitive_content__preference = preferences.getBoolean("settings_content_you_see__display_media_that_may_contain_sensitive_content_switch", false);

        //Load data from internet server
        String data =  InternetConnection.SettingsContentYouSeeActivity__get_data(LocalData.get_account_id());
        // The string "fail" counts as a failed call. Any other reply is parsed as a JSON object
        // that must contain the flag below, or parsing and getAsInt throw.
        if(data.equals("fail")) {

            Toast.makeText(SettingsContentYouSeeActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();

        } else {

            //Change data format string to JsonObject
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(data).getAsJsonObject();

            // The flag is an int. For example, a value of 1 checks the switch, and 0 or any other
            // number leaves it off.
            int display_media_that_may_contain_sensitive_content__internet = object.get("display_media_that_may_contain_sensitive_content").getAsInt();

            // Only 1 means checked.
            if(display_media_that_may_contain_sensitive_content__internet == 1) {
                display_media_that_may_contain_sensitive_content_switch.setChecked(true);
            } else {
                display_media_that_may_contain_sensitive_content_switch.setChecked(false);
            }

        }


        //the stored choice stands in only when the server can't be reached
        if(data.equals("fail")) {
            display_media_that_may_contain_sensitive_content_switch.setChecked(display_media_that_may_contain_sensitive_content__preference);
        }



        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        // The row held in protect_your_tweets_box toggles the sensitive-media switch, which fires
        // the same listener as a direct tap.
        protect_your_tweets_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                display_media_that_may_contain_sensitive_content_switch.toggle();

            }
        });

        // Attached after the initial setChecked calls, so showing the loaded value does not save
        // it or send it back. Only later changes are stored and sent.
        display_media_that_may_contain_sensitive_content_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                //Save data to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE).edit();
                editor.putBoolean("settings_content_you_see__display_media_that_may_contain_sensitive_content_switch", b);
                editor.apply();

                // Saved locally before sending, so a failed update keeps the new value, shown on
                // a load that can't reach the server.
                update_settings();

            }
        });

        // Each of the three rows starts its screen on top of this one, so returning from it lands
        // here again without reloading the switch.
        topics_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), TopicsActivity.class);
                startActivity(intent);

            }
        });

        explore_settings_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), ExploreSettingsActivity.class);
                startActivity(intent);

            }
        });

        search_settings_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), SearchSettingsActivity.class);
                startActivity(intent);

            }
        });

    }



    /**
     * Sends only the switch's state as it is now, read after the listener's change has been
     * applied. A failed call shows a toast but leaves the saved preference as changed.
     */
    private void update_settings() {

        //Update to server database
        String update_result =  InternetConnection.SettingsContentYouSeeActivity__update_settings(LocalData.get_account_id(), display_media_that_may_contain_sensitive_content_switch.isChecked());
        if(update_result.equals("fail")) {
            Toast.makeText(SettingsContentYouSeeActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

    }

}
