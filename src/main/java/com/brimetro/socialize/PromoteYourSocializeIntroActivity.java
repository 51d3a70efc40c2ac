/*
 * Shows an introduction screen for promoting content, whose only actions are going back and moving
 * on. onCreate hides the action bar, binds the two views and attaches their click handlers. Get
 * started launches PromoteYourTweetOptionsActivity on top of this screen without finishing it, so
 * pressing back there returns here.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PromoteYourSocializeIntroActivity extends AppCompatActivity {


    private ImageView back_image_view;
    private TextView get_started_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the action bar is null, the exception is swallowed, and pan mode is skipped.
        try{
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}
        setContentView(R.layout.activity_promote_your_socialize_intro);

        back_image_view = findViewById(R.id.back_image_view);
        get_started_textView = findViewById(R.id.get_started_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        get_started_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //launch promote your tweet activity
                Intent intent = new Intent(PromoteYourSocializeIntroActivity.this, PromoteYourTweetOptionsActivity.class);
                // This screen stays in the back stack, since finish is not called after the
                // launch.
                startActivity(intent);
            }
        });

    }
}
