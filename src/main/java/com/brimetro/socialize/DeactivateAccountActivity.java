/*
 * Shows a screen whose button asks the server to deactivate the current account. On success it
 * drops the saved login from shared preferences and restarts the app at FirstPageActivity in a
 * fresh task. A "fail" reply only shows a toast and leaves the login and the screen as they are.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class DeactivateAccountActivity extends AppCompatActivity {
  private ImageView back_image_view;
  private ImageView profile_photo_imageView;
  private TextView account_name_textView;
  private TextView account_tag_name_textView;
  private TextView deactivate_textView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try
    {
      // Hide app bar
      getSupportActionBar().hide();
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    catch (Exception e)
    {}
    setContentView(R.layout.activity_deactivate_account);
    back_image_view = findViewById(R.id.back_image_view);
    profile_photo_imageView = findViewById(R.id.profile_photo_imageView);
    account_name_textView = findViewById(R.id.account_name_textView);
    account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
    deactivate_textView = findViewById(R.id.deactivate_textView);

    back_image_view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onBackPressed();
          }
        }
    );

    deactivate_textView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Any reply other than "fail" counts as success; the reply body is not read.
            String receive = InternetConnection.DeactivateAccountActivity__deactivate_account(LocalData.get_account_id());
            if (receive.equals("fail"))
            {
              Toast.makeText(DeactivateAccountActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
              return;
            }

            Toast.makeText(getApplicationContext(),"Account deactivated! Thank you for using Socialize",Toast.LENGTH_SHORT).show();

            // Removes only the saved email-or-username entry, so other keys in the same
            // preferences file, such as the direct message settings, stay.
            getSharedPreferences("shared_preference_user_data",MODE_PRIVATE).edit().remove("login_user_email_or_username").apply();
            Intent intent = new Intent(getApplicationContext(),FirstPageActivity.class);
            // CLEAR_TASK together with NEW_TASK finishes every activity in the current task, so
            // Back cannot return to screens of the deactivated account.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
          }
        }
    );

  }

}
