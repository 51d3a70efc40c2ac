/*
 * Final step of the professional-account flow, showing boxes that lead to follow-up setup tasks.
 * The close icon and the skip link both start the main screen, the profile box opens profile
 * editing, and the topics box opens the full topic list. Each destination is started as a new
 * screen on top of this one, so returning from profile editing or the topic list lands back here.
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

public class ForProfessionalOverview extends AppCompatActivity {
    private ImageView x_icon_imageview;
    private TextView skip_for_now_textView;
    private ConstraintLayout customize_your_profile_box;
    private ConstraintLayout pick_topics_to_follow_box;
    private ConstraintLayout more_coming_soon_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_for_professional_overview);

        // The id here is spelled with a lowercase 'imageview', unlike the 'imageView' ids on the
        // other screens; if it does not match the layout, findViewById returns null and the
        // setOnClickListener call below throws.
        x_icon_imageview = (ImageView) findViewById(R.id.x_icon_imageview);
        customize_your_profile_box = (ConstraintLayout) findViewById(R.id.customize_your_profile_box);
        pick_topics_to_follow_box = (ConstraintLayout) findViewById(R.id.pick_topics_to_follow_box);
        more_coming_soon_box = (ConstraintLayout) findViewById(R.id.more_coming_soon_box);
        skip_for_now_textView = (TextView) findViewById(R.id.skip_for_now_textView);

        x_icon_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing and skipping do the same thing, a plain start of the main screen with no
                // flags, so this overview and the earlier flow screens remain beneath it.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        skip_for_now_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        customize_your_profile_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EditProfileActivity.class);
                startActivity(intent);
            }
        });

        pick_topics_to_follow_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AllTopicsActivity.class);
                startActivity(intent);
            }
        });

        more_coming_soon_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
