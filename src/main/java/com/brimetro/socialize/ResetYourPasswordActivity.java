/*
 * Takes a new password typed twice and rejects a blank or mismatched pair with a toast. Otherwise
 * it sends the password with the stored account id through InternetConnection and opens
 * LoginActivity when the reply is not "fail". Two eye icons each toggle masking of one field
 * through switch_visibility, which decides from that field's current input type.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

/**
 * Last step of the password reset: the new password is typed twice, checked like
 * UpdatePasswordActivity does, sent to the server, and the login screen opens.
 */
public class ResetYourPasswordActivity extends AppCompatActivity {

    /**
     * Bound once in onCreate after setContentView; the click listeners read the two text fields at
     * click time, so they always see what is typed then.
     */
    private ImageView go_back_imageView;
    private EditText enter_new_password_editText;
    private EditText enter_new_password_again_editText;
    private ImageView can_see_password_imageView;
    private ImageView can_see_password_again_imageView;
    private TextView reset_password_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there is no support action bar, hide() throws a NullPointerException that is
        // swallowed here; the soft input mode call after it in the same try is then skipped as
        // well.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        // Must come before the findViewById calls below, which only find views in the layout
        // already set.
        setContentView(R.layout.activity_reset_your_password);

        go_back_imageView = findViewById(R.id.go_back_imageView);
        enter_new_password_editText = findViewById(R.id.enter_new_password_editText);
        enter_new_password_again_editText = findViewById(R.id.enter_new_password_again_editText);
        can_see_password_imageView = findViewById(R.id.can_see_password_imageView);
        can_see_password_again_imageView = findViewById(R.id.can_see_password_again_imageView);
        reset_password_textView = findViewById(R.id.reset_password_textView);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each icon passes its own field and itself, so the two toggles act independently of each
        // other.
        can_see_password_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch_visibility(enter_new_password_editText, can_see_password_imageView);
            }
        });
        can_see_password_again_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch_visibility(enter_new_password_again_editText, can_see_password_again_imageView);
            }
        });

        reset_password_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_password = enter_new_password_editText.getText().toString();
                // Only the blank check uses trim: "   " is rejected, but " abc " passes and is
                // sent with its spaces kept.
                if (new_password.trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please insert a new password", Toast.LENGTH_SHORT).show();
                } else if (!new_password.equals(enter_new_password_again_editText.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Password verification fails, please recheck your password", Toast.LENGTH_SHORT).show();
                } else {
                    // The helper's reply is only compared with the literal "fail"; any other
                    // string is taken as success and its content is not read.
                    String result = InternetConnection.ResetYourPasswordActivity__reset_password(LocalData.get_account_id(), new_password);
                    if (result.equals("fail")) {
                        Toast.makeText(ResetYourPasswordActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                        // Returning keeps the user on this screen with both fields still filled,
                        // so they can retry.
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Password changed", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    // shows or hides the typed password, as EnterYourPasswordActivity does
    private void switch_visibility(EditText password_editText, ImageView see_password_imageView) {
        // Only the exact combination of text class and password variation counts as hidden. Any
        // other input type, including one with extra flags, goes to the else branch and becomes
        // masked, so a first tap on a field set differently in the layout masks it rather than
        // revealing it.
        if (password_editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            password_editText.setInputType(InputType.TYPE_CLASS_TEXT);
            see_password_imageView.setImageResource(R.drawable.password_can_see);
        } else {
            password_editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            see_password_imageView.setImageResource(R.drawable.password_cannot_see);
        }
    }
}
