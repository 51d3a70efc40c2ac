/*
 * Lets the user pick one of six verification categories and routes the choice onward. Each of six
 * boxes wraps a radio button, and a tap on a box checks that button and clears the other five.
 * Next reads the buttons in order from one to six. The first five open
 * VerificationRequestSelectAnAccountTypeActivity with a "selected_category" string naming the
 * category, while the sixth opens VerificationYouAreNotEligibleActivity with no extra. When
 * nothing is checked, Next does nothing.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class VerificationRequestSelectCategoryActivity extends AppCompatActivity {

    private ImageView back_image_view;
    /**
     * Each box_N is the tappable row around radioButtonN, and the click handlers below rely on
     * this pairing by number.
     */
    private ConstraintLayout box_1;
    private RadioButton radioButton1;
    private ConstraintLayout box_2;
    private RadioButton radioButton2;
    private ConstraintLayout box_3;
    private RadioButton radioButton3;
    private ConstraintLayout box_4;
    private RadioButton radioButton4;
    private ConstraintLayout box_5;
    private RadioButton radioButton5;
    private ConstraintLayout box_6;
    private RadioButton radioButton6;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide title bar and pan the window when the keyboard shows
        try{
            // If the theme has no action bar, getSupportActionBar returns null and the call
            // throws; the catch swallows that so the screen still loads.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
            //do nothing
        }

        // Must run before the lookups below, since findViewById only finds views of a layout that
        // has already been set.
        setContentView(R.layout.activity_verification_request_select_category);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        box_1 = (ConstraintLayout) findViewById(R.id.box_1);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        box_2 = (ConstraintLayout) findViewById(R.id.box_2);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        box_3 = (ConstraintLayout) findViewById(R.id.box_3);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
        box_4 = (ConstraintLayout) findViewById(R.id.box_4);
        radioButton4 = (RadioButton) findViewById(R.id.radioButton4);
        box_5 = (ConstraintLayout) findViewById(R.id.box_5);
        radioButton5 = (RadioButton) findViewById(R.id.radioButton5);
        box_6 = (ConstraintLayout) findViewById(R.id.box_6);
        radioButton6 = (RadioButton) findViewById(R.id.radioButton6);
        next_textView = (TextView) findViewById(R.id.next_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Writes the state of all six buttons, not only the tapped one, so the choice stays
        // exclusive however the buttons are grouped in the layout. For example, tapping box_3
        // after box_1 leaves only radioButton3 checked.
        box_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
            }
        });
        // Every other box handler follows the box_1 pattern and differs only in which single
        // button is set to true.
        box_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
            }
        });
        box_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
            }
        });
        box_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(true);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
            }
        });
        box_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(true);
                radioButton6.setChecked(false);
            }
        });
        // The last option is the one that leads straight to the not-eligible screen when Next is
        // pressed.
        box_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(true);
            }
        });

        // The if-else chain acts on the first checked button from one to six, so each tap starts
        // at most one activity. If no button has been checked yet, no branch matches and the tap
        // is ignored.
        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //check which radio button is checked
                if (radioButton1.isChecked()) {

                    //go to select an account type screen
                    Intent intentX = new Intent(getApplicationContext(), VerificationRequestSelectAnAccountTypeActivity.class);
                    // The category travels as a fixed identifier under "selected_category". The
                    // first five buttons send government, company_or_brand_or_organization,
                    // news_or_journalist, entertainment and sports_and_gaming, in that order.
                    intentX.putExtra("selected_category", "government");
                    startActivity(intentX);
                }
                else if (radioButton2.isChecked()) {

                    //go to select an account type screen
                    Intent intentX = new Intent(getApplicationContext(), VerificationRequestSelectAnAccountTypeActivity.class);
                    intentX.putExtra("selected_category", "company_or_brand_or_organization");
                    startActivity(intentX);
                }
                else if (radioButton3.isChecked()) {

                    //go to select an account type screen
                    Intent intentX = new Intent(getApplicationContext(), VerificationRequestSelectAnAccountTypeActivity.class);
                    intentX.putExtra("selected_category", "news_or_journalist");
                    startActivity(intentX);
                }
                else if (radioButton4.isChecked()) {

                    //go to select an account type screen
                    Intent intentX = new Intent(getApplicationContext(), VerificationRequestSelectAnAccountTypeActivity.class);
                    intentX.putExtra("selected_category", "entertainment");
                    startActivity(intentX);
                }
                else if (radioButton5.isChecked()) {

                    //go to select an account type screen
                    Intent intentX = new Intent(getApplicationContext(), VerificationRequestSelectAnAccountTypeActivity.class);
                    intentX.putExtra("selected_category", "sports_and_gaming");
                    startActivity(intentX);
                }
                else if (radioButton6.isChecked()) {

                    //go to the Not eligible screen
                    Intent intentX = new Intent(getApplicationContext(), VerificationYouAreNotEligibleActivity.class);
                    // The sixth option has no category to pass, so the not-eligible screen is
                    // opened with a bare intent.
                    startActivity(intentX);
                }
            }
        });
    }
}
