/*
 * Lets the signed-in account change its password. The update button checks the two new-password
 * fields locally, then sends all three fields with the account id through InternetConnection. It
 * closes the screen unless the reply is "fail". Any other reply counts as success, because its
 * content is not read.
 */
package com.brimetro.socialize;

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

public class UpdatePasswordActivity extends AppCompatActivity
{
    private ImageView back_image_view;
    private TextView user_name_textView;
    private EditText current_password_editText;
    private EditText new_password_editText;
    private EditText confirm_password_editText;
    private TextView update_password_textView;
    private TextView forgot_password_textView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares one try with setSoftInputMode, so a failing hide skips that call too.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}

        setContentView(R.layout.activity_update_password);

        back_image_view = findViewById(R.id.back_image_view);
        user_name_textView = findViewById(R.id.user_name_textView);
        current_password_editText = findViewById(R.id.current_password_editText);
        new_password_editText = findViewById(R.id.new_password_editText);
        confirm_password_editText = findViewById(R.id.confirm_password_editText);
        update_password_textView = findViewById(R.id.update_password_textView);
        forgot_password_textView = findViewById(R.id.forgot_password_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        update_password_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a blank new password first, then a match with the
                // confirmation. For example, "   " trims to "" and gets the first message. "abc"
                // against "abc " fails the match, since only this first check trims.
                if(new_password_editText.getText().toString().trim().equals(""))
                {
                    Toast toast = Toast.makeText(getApplicationContext(), "Please insert a new password", Toast.LENGTH_SHORT);
                    toast.show();
                }
                else if(new_password_editText.getText().toString().equals(confirm_password_editText.getText().toString()))
                {
                    // Built before the request but shown only when the reply is not "fail".
                    Toast toast = Toast.makeText(getApplicationContext(), "Password changed", Toast.LENGTH_SHORT);

                    // The current password is not checked here and may be empty. The confirmation
                    // is sent too, even though it already equals the new password.
                    String RequestResult = InternetConnection.UpdatePasswordActivity__update_password(LocalData.get_account_id(),
                            current_password_editText.getText().toString(),
                            new_password_editText.getText().toString(),
                            confirm_password_editText.getText().toString());
                    if(RequestResult.equals("fail"))
                    {
                        Toast toast2 = Toast.makeText(UpdatePasswordActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
                        toast2.show();
                        // Returning keeps the screen open with the typed fields intact, so the
                        // user can try again.
                        return;
                    }
                    else toast.show();

                    // The screen closes once the server took the change.
                    onBackPressed();
                }
                else
                {
                    // Reached when the two new-password fields differ in any character, including
                    // spaces or letter case.
                    Toast toast = Toast.makeText(getApplicationContext(), "Password verification fails, please recheck your password", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }
}
