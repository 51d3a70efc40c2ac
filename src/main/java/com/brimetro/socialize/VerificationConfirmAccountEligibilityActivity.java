/*
 * Shows the eligibility step of a verification request. The "account_type" extra picks the
 * explanatory text and the confirmation text, and the user enters one value and can tick a
 * confirmation box. Next sends the stored account id, that value and the tick state to the server
 * through InternetConnection. A "fail" reply keeps the user here with a toast, and any other reply
 * opens VerificationYouAreNotEligibleActivity, while Back returns to the previous screen.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class VerificationConfirmAccountEligibilityActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView big_title_textView;
    private TextView subtitle_textView;
    /**
     * Holds the single value the user types, such as the link the subtitle asks for; it is read as
     * plain text only when Next is pressed.
     */
    private EditText the_one_data_editText;
    private ConstraintLayout subtitle_box;
    private TextView subtitle_2_textView;
    private CheckBox checkBox;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide title bar and pan the window when the keyboard shows
        try{
            // getSupportActionBar returns null when the theme has no action bar; the catch ignores
            // the resulting exception so the layout below is still set.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
            //do nothing
        }

        // Views exist only after the layout is set, so every findViewById call must come after
        // this line.
        setContentView(R.layout.activity_verification_confirm_account_eligibility);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        big_title_textView = (TextView) findViewById(R.id.big_title_textView);
        subtitle_textView = (TextView) findViewById(R.id.subtitle_textView);
        the_one_data_editText = (EditText) findViewById(R.id.the_one_data_editText);
        subtitle_box = (ConstraintLayout) findViewById(R.id.subtitle_box);
        subtitle_2_textView = (TextView) findViewById(R.id.subtitle_2_textView);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        next_textView = (TextView) findViewById(R.id.next_textView);

        //get the account type passed from the previous screen
        Intent intentReceived = getIntent();
        // The extra must be present, because getStringExtra returns null for a missing key and the
        // equals calls below are made on this value.
        String account_type = intentReceived.getStringExtra("account_type");

        // Only four account types change the texts. For any other value both subtitles keep
        // whatever the layout defines; for example "journalist" asks for a link to the employer's
        // account instead of the organization's.
        if (account_type.equals("senior_leader_or_executive")) {

            subtitle_textView.setText("You must hold a senior leadership position at a verified organization to be eligible for verification in this category. Add your organization's account to confirm eligibility.");

            subtitle_2_textView.setText("I have confirmed that my organization's account is already verified");
        }
        else if (account_type.equals("journalist")) {

            subtitle_textView.setText("Journalists must be employed by a verified news organization or publication to be verified. Provide a link to your employer's account.");

            subtitle_2_textView.setText("I have confirmed that my employer's account is already verified");
        }
        else if (account_type.equals("individual_professional_gamer")) {

            subtitle_textView.setText("Individuals in professional sports must compete in verified sports leagues and events to be verified. Provide a link to the verified team, league, event, or organization relevant to your account.");

            subtitle_2_textView.setText("I have confirmed that team, league, event, or organization associated with my account is already verified.");
        }
        else if (account_type.equals("individual_in_gaming")) {

            subtitle_textView.setText("Individuals in gaming must compete in verified esports leagues and events to be verified. Provide a link to the verified team, league, event, or organization relevant to your account.");

            subtitle_2_textView.setText("I have confirmed that team, league, event, or organization associated with my account is already verified.");
        }

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Makes the whole confirmation row tappable, so a tap anywhere in the box flips checkBox
        // between checked and unchecked.
        subtitle_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //toggle checkbox
                checkBox.toggle();
            }
        });

        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the String result decides the outcome, by comparison with "fail". The
                // entered text is sent as-is, even when empty, and the tick is sent as a boolean
                // without gating the step.
                if (InternetConnection.VerificationConfirmAccountEligibilityActivity__send_data(LocalData.get_account_id(), the_one_data_editText.getText().toString(), checkBox.isChecked()).equals("fail")) {
                    // The return after the toast keeps the user on this screen with their input
                    // intact, so Next can be pressed again.
                    Toast.makeText(VerificationConfirmAccountEligibilityActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }

                //go to the Not eligible screen
                Intent intentX = new Intent(getApplicationContext(), VerificationYouAreNotEligibleActivity.class);
                // The Not eligible screen opens whatever the checkbox state.
                startActivity(intentX);
            }
        });
    }
}
