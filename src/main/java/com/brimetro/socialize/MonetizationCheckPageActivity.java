package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The three radio buttons are bound but have no listeners. Their checked state is never read in
 * this class.
 */
public class MonetizationCheckPageActivity extends AppCompatActivity {

    /** Check the page that is confirm to terms of the ticketed spaces.
     *
     * When you click "I agree" , a toast tells you that you are not qualified for Ticketed Spaces.
     *
     *  */

    private ImageView back_image_view;
    private ImageView monetization_info_imageView;
    /**
     * Bound only. No code here reacts to these being checked.
     */
    private RadioButton radioButton_1 , radioButton_2 , radioButton_3 ;
    private TextView agree_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }

        //importing the design from .XML to .JAVA
        setContentView(R.layout.activity_monetization_check_page);

        //find the view by its reference from component in XML , initialize the references
        back_image_view = (ImageView)findViewById(R.id.back_image_view);
        monetization_info_imageView = (ImageView)findViewById(R.id.monetization_info_imageView);

        radioButton_1 = (RadioButton) findViewById(R.id.radioButton_1);
        radioButton_2 = (RadioButton) findViewById(R.id.radioButton_2);
        radioButton_3 = (RadioButton) findViewById(R.id.radioButton_3);
        agree_textView = (TextView) findViewById(R.id.agree_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //clicking monetization_info_imageView does nothing yet
        monetization_info_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //tell the user they are not qualified for the ticketed space
        agree_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toast appears on every click, whichever radio buttons are checked.
                Toast.makeText(getApplicationContext(), "You are not qualified for Ticketed Spaces.", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
