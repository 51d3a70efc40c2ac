/*
 * Entry screen that offers two text links, one opening account registration and one opening login,
 * and then checks saved preferences for a stored login. When the private preference file holds a
 * non-empty email-or-username value, it starts the main screen at once, on top of this one, after
 * both links are already wired.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FirstPageActivity extends AppCompatActivity {
    private TextView create_account_textView;
    private TextView login_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the action bar and setting pan mode sit in a try block that swallows every
        // exception, so a theme without a support action bar, where getSupportActionBar returns
        // null, does not stop the screen from loading.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_first_page);

        create_account_textView = (TextView) findViewById(R.id.create_account_textView);
        login_textView = (TextView) findViewById(R.id.login_textView);

        create_account_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisterAccountActivity.class);
                startActivity(intent);
            }
        });

        login_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        // A stored login means the user is already signed in
        SharedPreferences shared_preference = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        // The empty-string default makes a missing key and a stored empty value behave the same:
        // both leave the user here to choose login or registration.
        String login_user_email_or_username = shared_preference.getString("login_user_email_or_username", "");
        if (!login_user_email_or_username.equals("")) {
            Intent main_activity = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(main_activity);
        }
    }
}
