/*
 * Handles the first login step: the user enters a phone number, email or @username, which is sent
 * to the server and, on a non-"fail" reply, passed on to EnterYourPasswordActivity. The
 * next-button handler contains all the logic, and the reply's content beyond the "fail" check is
 * not read. A forgot-password link and a back button only start another screen or go back.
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

public class LoginActivity extends AppCompatActivity {

    private ImageView go_back_imageView;
    private TextView forgot_password_textView, next_textView;
    private EditText phone_number_or_email_editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_login);

        go_back_imageView = findViewById(R.id.go_back_imageView);
        phone_number_or_email_editText = findViewById(R.id.phone_number_or_email_editText);
        forgot_password_textView = findViewById(R.id.forgot_password_textView);
        next_textView = findViewById(R.id.next_textView);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        forgot_password_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        // The request is sent before the empty-field check, so it also goes out for an empty
        // field. If the field is empty and the reply is "fail", both toasts are shown.
        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "fail" reply shows a toast and keeps the user here. The empty check below
                // still shows its own message.
                String result = InternetConnection.LoginActivity__login(phone_number_or_email_editText.getText().toString());
                if (result.equals("fail")) {
                    Toast.makeText(LoginActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }
                if (phone_number_or_email_editText.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your phone, email or @username", Toast.LENGTH_SHORT).show();
                } else if (!result.equals("fail")) {
                    Intent intent = new Intent(getApplicationContext(), EnterYourPasswordActivity.class);
                    intent.putExtra("phone_number_or_email_value", phone_number_or_email_editText.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }
}
