/*
 * A menu screen for mute and block settings that only routes taps. Back closes it, and each of
 * four text rows starts its own activity: blocked accounts, muted accounts, muted words and muted
 * notifications. It loads no data, keeps no state beyond its view references and writes nothing.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsMuteAndBlockActivity extends AppCompatActivity {

    ImageView back_image_view;
    TextView profile_tag_name_textView, blocked_accounts_textView, muted_accounts_textView, muted_words_textView, muted_notifications_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no support action bar, the exception is swallowed here and the soft-input
        // mode call is skipped too.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}
        setContentView(R.layout.activity_settings_mute_and_block);

        // The lookups must come after setContentView, since before that the activity has no view
        // tree to search.
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        profile_tag_name_textView = (TextView) findViewById(R.id.profile_tag_name_textView);
        blocked_accounts_textView = (TextView) findViewById(R.id.blocked_accounts_textView);
        muted_accounts_textView = (TextView) findViewById(R.id.muted_accounts_textView);
        muted_words_textView = (TextView) findViewById(R.id.muted_words_textView);
        muted_notifications_textView = (TextView) findViewById(R.id.muted_notifications_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each row starts its screen on top of this one, so Back from there returns here.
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

        muted_words_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MutedWordsActivity.class);
                startActivity(intent);
            }
        });

        // This row opens SettingsMutedNotificationsActivity, which loads and saves its six muted
        // notification settings on its own.
        muted_notifications_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsMutedNotificationsActivity.class);
                startActivity(intent);
            }
        });
    }
}
