package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Info screen with a close icon and a button that opens MonetizationCheckPageActivity. It loads no
 * data.
 */
public class TicketedSpacesActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_ticketed_spaces);

        //  Link XML View to this
        ImageView x_icon_imageView = findViewById(R.id.x_icon_imageView);
        TextView apply_for_ticketed_spaces_textView = findViewById(R.id.apply_for_ticketed_spaces_textView);


        //  When the X Icon is clicked
        x_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go back to recently activity
                onBackPressed();
            }
        });



        //  When the Apply For Ticketed Spaces is clicked
        apply_for_ticketed_spaces_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go to the Monetization Check Page
                Intent main_page = new Intent(getApplicationContext(), MonetizationCheckPageActivity.class);
                // This screen is not finished, so going back from the check page returns here.
                startActivity(main_page);
            }
        });
    }
}
