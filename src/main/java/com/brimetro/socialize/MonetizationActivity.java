package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This screen only navigates. The Ticketed Spaces row opens TicketedSpacesActivity, and back
 * returns to the previous screen.
 */
public class MonetizationActivity extends AppCompatActivity {

    /**
     * This Activity show as the doorway to Ticket Spaces which is an entry point or entrance to ticketed spaces.
     *
     * After you go to the TicketedSpacesActivity, you can also come back here
     *
     */

    private ImageView back_image_view;
    private TextView ticketed_spaces_textView , help_center_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exceptions from hiding the action bar are ignored, so setContentView still runs when no
        // action bar exists.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }
        //import the design from the .XML to .JAVA
        setContentView(R.layout.activity_monetization);

        // initialize the components with component that on the layout
        back_image_view = (ImageView)findViewById(R.id.back_image_view);
        ticketed_spaces_textView = (TextView) findViewById(R.id.ticketed_spaces_textView);
        help_center_textView = (TextView)findViewById(R.id.help_center_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ticketed_spaces_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //when the user click this textview , go to the TicketedSpacesActivity
                Intent ticketed_spaces_intent = new Intent(getApplicationContext(),TicketedSpacesActivity.class);
                startActivity(ticketed_spaces_intent);
            }
        });

        // when the help_center_textView is clicked
        help_center_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help center row only shows a toast and opens no screen.
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
