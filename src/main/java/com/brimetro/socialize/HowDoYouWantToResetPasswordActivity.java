/*
 * Lets the user choose whether a password reset goes by email or SMS, using two radio buttons that
 * their surrounding boxes control. Next asks the server to send the reset, passing the stored
 * account id and the chosen channel, and moves to the check-your-phone-or-email screen only when
 * the response is not 'fail'. Cancel and the no-access link both start the first page anew rather
 * than going back, while the back icon returns to the previous screen.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class HowDoYouWantToResetPasswordActivity extends AppCompatActivity {
    private ImageView go_back_imageView;
    private ConstraintLayout send_to_email_box;
    private RadioButton radioButton_email;
    private ConstraintLayout send_to_sms_box;
    private RadioButton radioButton_sms;
    private TextView no_access_to_email_or_sms_textView;
    private TextView cancel_textView;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_how_do_you_want_to_reset_password);

        go_back_imageView = (ImageView) findViewById(R.id.go_back_imageView);
        send_to_email_box = (ConstraintLayout) findViewById(R.id.send_to_email_box);
        radioButton_email = (RadioButton) findViewById(R.id.radioButton_email);
        send_to_sms_box = (ConstraintLayout) findViewById(R.id.send_to_sms_box);
        radioButton_sms = (RadioButton) findViewById(R.id.radioButton_sms);
        no_access_to_email_or_sms_textView = (TextView) findViewById(R.id.no_access_to_email_or_sms_textView);
        cancel_textView = (TextView) findViewById(R.id.cancel_textView);
        next_textView = (TextView) findViewById(R.id.next_textView);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        no_access_to_email_or_sms_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting FirstPageActivity without flags puts a new copy on top of the stack;
                // earlier screens, including any first page already open, stay beneath it.
                Intent intent = new Intent(getApplicationContext(), FirstPageActivity.class);
                startActivity(intent);
            }
        });

        send_to_email_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each box checks its own button and clears the other, keeping the pair exclusive.
                radioButton_email.setChecked(true);
                radioButton_sms.setChecked(false);
            }
        });

        send_to_sms_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton_email.setChecked(false);
                radioButton_sms.setChecked(true);
            }
        });

        cancel_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FirstPageActivity.class);
                startActivity(intent);
            }
        });

        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built before the choice is read so each branch can put the
                // 'reset_with' extra on it; the same word is kept in reset_with for the server
                // call.
                Intent intent = new Intent(getApplicationContext(), ResetPasswordCheckYourPhoneOrEmailActivity.class);
                String reset_with = "";
                // If email is unchecked the channel is SMS, so a screen where neither button was
                // touched resets by SMS.
                if (radioButton_email.isChecked()) {
                    reset_with = "email";
                    intent.putExtra("reset_with", "email");
                }
                else {
                    reset_with = "sms";
                    intent.putExtra("reset_with", "sms");
                }
                String response = InternetConnection.HowDoYouWantToResetPasswordActivity__reset_password_to_sms_or_email(LocalData.get_account_id(), reset_with);
                // A failure shows a toast and keeps the user on this screen, as no code was sent.
                if (response.equals("fail")) { Toast.makeText(HowDoYouWantToResetPasswordActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); return; }

                // Reached only when the response was not 'fail'; the next screen gets the channel
                // in the 'reset_with' extra, for example 'sms' when the SMS box was chosen.
                startActivity(intent);
            }
        });
    }
}
