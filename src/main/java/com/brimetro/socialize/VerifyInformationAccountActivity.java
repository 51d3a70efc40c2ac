/*
 * Runs one of three identity checks, by phone number, email or username, chosen by the "mode"
 * extra, and chains them. A passed phone check opens a new instance in email mode, email leads to
 * username, and username opens HowDoYouWantToResetPasswordActivity. The typed value is sent
 * through InternetConnection together with the account id from LocalData, and the returned string
 * decides whether to continue.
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

public class VerifyInformationAccountActivity extends AppCompatActivity {
    
    private ImageView go_back_imageView;
    private TextView the_explanation_textView;
    private EditText phone_number_or_email_editText;
    private TextView next_textView;
    
    /**
     * The empty default is replaced in onCreate by the extra, which is null if the caller sent
     * none; equals on it would then throw.
     */
    private String mode = "";
    
    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch(Exception e ) {}
        setContentView(R.layout.activity_verify_information_account);
        
        mode = getIntent().getStringExtra("mode");
        
        go_back_imageView = (ImageView) findViewById(R.id.go_back_imageView);
        the_explanation_textView = (TextView) findViewById(R.id.the_explanation_textView);
        phone_number_or_email_editText = (EditText) findViewById(R.id.phone_number_or_email_editText);
        next_textView = (TextView) findViewById(R.id.next_textView);
        
        // Back returns to the previous check, or to the screen that began the chain.
        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                onBackPressed();
            }
        });
        
        // Only the three known modes change the explanation; any other mode keeps the layout's
        // text.
        if (mode.equals("phone")) {
            the_explanation_textView.setText("Verify your identity by entering the phone number associated with your Socialize account.");
        } else {
            if (mode.equals("email")) {
                the_explanation_textView.setText("Verify your identity by entering the email associated with your Socialize account.");
            } else {
                if (mode.equals("username")) {
                    the_explanation_textView.setText("Verify your identity by entering the username associated with your Socialize account.");
                }
            }
        }
        
        // Next advances by mode once the server finds the typed value to be this account's (the
        // same look-up as on the forgot-password screen); with an unrecognised mode it does nothing.
        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Only the exact result "fail" stops the flow, with a toast; every other returned
                // string, whatever it says, lets the chain move on. For example, in email mode any
                // result other than "fail" opens the username check.
                if (InternetConnection.ForgotPasswordActivity__forgot_password(LocalData.get_account_id(), phone_number_or_email_editText.getText().toString()).equals("fail")) {
                    Toast.makeText(VerifyInformationAccountActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mode.equals("phone")) {
                    // Each step starts a new activity without finishing this one, so the back
                    // stack holds every passed check and back returns through them in order.
                    Intent s = new Intent(getApplicationContext(), VerifyInformationAccountActivity.class);
                    s.putExtra("mode", "email");
                    startActivity(s);
                } else {
                    if (mode.equals("email")) {
                        Intent s = new Intent(getApplicationContext(), VerifyInformationAccountActivity.class);
                        s.putExtra("mode", "username");
                        startActivity(s);
                    } else {
                        if (mode.equals("username")) {
                            Intent s = new Intent(getApplicationContext(), HowDoYouWantToResetPasswordActivity.class);
                            startActivity(s);
                        }
                    }
                }
            }
        });
    }
}
