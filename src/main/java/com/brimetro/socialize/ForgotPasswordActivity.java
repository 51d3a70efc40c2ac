/*
 * Starts password recovery: the user types a phone number or email, and the search link sends that
 * text with the stored account id to the server. On success it opens the verification screen with
 * the 'mode' extra set to 'email'; on a 'fail' response it shows a toast and stays on this screen.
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

public class ForgotPasswordActivity extends AppCompatActivity {
    private ImageView go_back_imageView;
    private EditText phone_number_or_email_editText;
    private TextView search_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_forgot_password);

        go_back_imageView = (ImageView) findViewById(R.id.go_back_imageView);
        phone_number_or_email_editText = (EditText) findViewById(R.id.phone_number_or_email_editText);
        search_textView = (TextView) findViewById(R.id.search_textView);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        search_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is sent exactly as typed, with no trimming or empty check here, so an
                // empty field is still submitted.
                String response = InternetConnection.ForgotPasswordActivity__forgot_password(LocalData.get_account_id(), phone_number_or_email_editText.getText().toString());
                if (response.equals("fail")) { Toast.makeText(ForgotPasswordActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
                else {
                    Intent intent = new Intent(getApplicationContext(), VerifyInformationAccountActivity.class);
                    // The mode is always 'email', whatever was typed, a phone number included.
                    intent.putExtra("mode", "email");
                    startActivity(intent);
                }
            }
        });
    }
}
