/*
 * Second step of a password reset: asks for the code sent by email or SMS and checks it with the
 * server. The reset_with extra sets the heading, and the resend link reopens the method choice.
 * Verify moves on to ResetYourPasswordActivity after any reply other than "fail".
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class ResetPasswordCheckYourPhoneOrEmailActivity extends AppCompatActivity {

    private ImageView go_back_imageView;
    private TextView check_your_phone_or_email_textView;
    private EditText the_sms_code_editText;
    private TextView did_not_receive_your_code_textView;
    private TextView verify_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide action bar
        try {
            this.getSupportActionBar().hide();

            // pan the window when the keyboard shows
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_reset_password_check_your_phone_or_email);

        // get info from previous intent
        final String reset_with = getIntent().getStringExtra("reset_with");

        go_back_imageView = findViewById(R.id.go_back_imageView);
        check_your_phone_or_email_textView = findViewById(R.id.check_your_phone_or_email_textView);
        the_sms_code_editText = findViewById(R.id.the_sms_code_editText);
        did_not_receive_your_code_textView = findViewById(R.id.did_not_receive_your_code_textView);
        verify_textView = findViewById(R.id.verify_textView);

        // change text based on type
        if(reset_with.equals("email")){
            check_your_phone_or_email_textView.setText("Check your email");
        }
        else if(reset_with.equals("sms")){
            check_your_phone_or_email_textView.setText("Check your phone");
        }

        // pressing go back icon
        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // pressing on did_not_receive_your_code_textView
        did_not_receive_your_code_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the method choice screen again on top of this one instead of going back,
                // so this screen stays in the back stack.
                Intent intent = new Intent(getApplicationContext(), HowDoYouWantToResetPasswordActivity.class);
                startActivity(intent);
            }
        });

        // pressing on verify_textView
        verify_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the account id from LocalData and the code exactly as typed, even when it
                // is empty.
                String the_response = InternetConnection.ResetPasswordCheckYourPhoneOrEmailActivity__check_code(
                        LocalData.get_account_id(),
                        the_sms_code_editText.getText().toString()
                );
                // Only "fail" stops here. The reply is not read in any other way, so any other
                // reply leads on to the password screen.
                if(the_response.equals("fail")){
                    Toast.makeText(
                            ResetPasswordCheckYourPhoneOrEmailActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ResetYourPasswordActivity.class);
                startActivity(intent);
            }
        });
    }
}
