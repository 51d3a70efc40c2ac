/*
 * Terms screen shown before switching to a professional account: the close icon leaves as the Back
 * key would, and the agree link moves on to the category picker. Nothing about the agreement is
 * stored here; tapping the link only starts the next screen.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ForProfessionalAgreeTerms extends AppCompatActivity {
    private ImageView x_icon_imageView;
    private TextView agree_and_continue_textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_socialize_for_professional_agree_terms);

        x_icon_imageView = (ImageView) findViewById(R.id.x_icon_imageView);
        agree_and_continue_textview = (TextView) findViewById(R.id.agree_and_continue_textview);

        x_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed closes this screen like the system Back key and returns to
                // whichever screen launched it.
                onBackPressed();
            }
        });

        agree_and_continue_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain forward navigation; this screen stays on the back stack, so Back from the
                // category picker returns here.
                Intent intent = new Intent(getApplicationContext(), ForProfessionalSelectACategory.class);
                startActivity(intent);
            }
        });
    }
}
