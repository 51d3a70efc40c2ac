/*
 * Lets the user submit a new username for their account. Tapping the done text sends the account
 * id kept in LocalData and the typed name to the server, and the screen closes once the server
 * answers with anything other than "fail". The back arrow closes the screen without sending
 * anything.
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

public class ChangeUsernameActivity extends AppCompatActivity {

    private ImageView back_image_view;

    private EditText old_username_editText, new_username_editText;
    private TextView done_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the action bar and makes the window pan, not resize, when the keyboard opens. If
        // the theme has no action bar, the first call throws and the catch swallows it, so the
        // input mode is then left unset.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_change_username);

        back_image_view = findViewById(R.id.back_image_view);

        old_username_editText = findViewById(R.id.old_username_editText);
        new_username_editText = findViewById(R.id.new_username_editText);
        done_textView = findViewById(R.id.done_textView);


        //When you press on the back button
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeUsernameActivity.this.onBackPressed();
            }
        });


        done_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //Change username in database
                String server_response = InternetConnection.ChangeUsernameActivity__change_username(LocalData.get_account_id(), new_username_editText.getText().toString());
                // Only the literal "fail" counts as an error, and any other reply is treated as
                // success. The new name is sent as typed, so an empty field goes to the server
                // too.
                if(server_response.equals("fail")){
                    Toast.makeText(ChangeUsernameActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }

                //show a small toast to notify the user
                else Toast.makeText(getApplicationContext(), "Username changed", Toast.LENGTH_SHORT).show();
                ChangeUsernameActivity.this.onBackPressed();

            }
        });




    }


}
