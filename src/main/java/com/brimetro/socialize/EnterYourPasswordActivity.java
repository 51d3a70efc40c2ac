/*
 * Password step of sign-in. It shows the phone number or email passed in the
 * "phone_number_or_email_value" extra, toggles password masking with an eye icon, and links to
 * password recovery. Login sends the entered password with the locally stored account id. Any
 * result other than "fail" saves the displayed name to shared preferences and opens the main
 * screen.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class EnterYourPasswordActivity extends AppCompatActivity {
    private ImageView go_back_imageView;
    private EditText profile_name_editText;
    private EditText password_editText;
    private ImageView see_password_imageView;
    private TextView forgot_password_textView;
    private TextView login_textView;

    /**
     * False means the field is masked. The eye icon flips this flag together with the input type
     * and icon.
     */
    private boolean can_see_password = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hides the action bar and pans the layout when the keyboard opens
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch(Exception ignored) {}

        setContentView(R.layout.activity_enter_your_password);

        go_back_imageView = findViewById(R.id.go_back_imageView);
        profile_name_editText = findViewById(R.id.profile_name_editText);
        password_editText = findViewById(R.id.password_editText);
        see_password_imageView = findViewById(R.id.see_password_imageView);
        forgot_password_textView = findViewById(R.id.forgot_password_textView);
        login_textView = findViewById(R.id.login_textView);







        // edit text (which profile name or value)
        String value = getIntent().getStringExtra("phone_number_or_email_value");
        profile_name_editText.setText(value);







        // go back
        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });







        password_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // see the password
        see_password_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input type controls masking: TYPE_CLASS_TEXT alone shows characters, and
                // adding TYPE_TEXT_VARIATION_PASSWORD masks them.
                if (can_see_password == false) {
                    // is plain text
                    password_editText.setInputType(InputType.TYPE_CLASS_TEXT);

                    // change icon
                    see_password_imageView.setImageResource(R.drawable.password_can_see);

                    can_see_password = true;
                } else {
                    // change to password type
                    password_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    // change icon
                    see_password_imageView.setImageResource(R.drawable.password_cannot_see);

                    can_see_password = false;
                }
            }
        });

        // forgot password
        forgot_password_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to another page if we clicked to forgot password
                Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        // login
        login_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account id comes from LocalData, not from the name shown in
                // profile_name_editText.
                String result_1 = InternetConnection.EnterYourPasswordActivity__check_password(LocalData.get_account_id(), password_editText.getText().toString());
                // Only the exact string "fail" is treated as an error; every other result,
                // whatever it contains, leads to sign-in.
                if (result_1.equals("fail")) {
                    Toast.makeText(EnterYourPasswordActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                } else {
                    // sign in to main page
                    SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Written to the same "shared_preference_user_data" file that the settings
                    // screens use. The value is whatever is currently in the name field, even if
                    // the user edited it.
                    editor.putString("login_user_email_or_username", profile_name_editText.getText().toString());
                    // apply() updates the in-memory preferences immediately and writes to disk in
                    // the background.
                    editor.apply();

                    // go to next page
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // This activity is not finished, so it stays on the back stack beneath the
                    // main screen.
                    startActivity(intent);
                }
            }
        });
    }
}
