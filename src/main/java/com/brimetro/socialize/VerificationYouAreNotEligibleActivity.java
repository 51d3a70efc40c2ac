/*
 * Shows a fixed not-eligible message from its layout and offers two ways out, the back arrow and
 * the go-back text, both of which run the same default back handling and so return to the screen
 * that opened it.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VerificationYouAreNotEligibleActivity extends AppCompatActivity {
    
    private ImageView back_image_view;
    private TextView big_title_textView;
    private TextView subtitle_textView;
    private TextView go_back_textView;
    
    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // getSupportActionBar() may be null; the shared try means a failure in hide() also skips
        // the soft-input setting.
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch(Exception e ) {}
        setContentView(R.layout.activity_verification_you_are_not_eligible);
        
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        big_title_textView = (TextView) findViewById(R.id.big_title_textView);
        subtitle_textView = (TextView) findViewById(R.id.subtitle_textView);
        go_back_textView = (TextView) findViewById(R.id.go_back_textView);
        
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                onBackPressed();
            }
        });
        
        // Same action as the back arrow, so either control ends this screen the same way.
        go_back_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                onBackPressed();
            }
        });
    }
}
