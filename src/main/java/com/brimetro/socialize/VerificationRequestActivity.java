/*
 * Shows the entry screen of the verification flow, where the start button is the only action.
 * Tapping it opens VerificationRequestSelectCategoryActivity with no extras, and this screen stays
 * on the back stack beneath it.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VerificationRequestActivity extends AppCompatActivity {

    private TextView start_request_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide title bar and pan the window when the keyboard shows
        try{
            // Hiding fails when the theme supplies no action bar; the catch ignores that so the
            // layout is still set.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
            //do nothing
        }

        setContentView(R.layout.activity_verification_request);

        //init UI elements
        start_request_textView = (TextView) findViewById(R.id.start_request_textView);

        start_request_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), VerificationRequestSelectCategoryActivity.class);
                startActivity(intent);
            }
        });
    }
}
