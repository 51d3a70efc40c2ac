/*
 * Shows a single button that asks the server for an archive of the current account's data. The
 * reply is only checked against "fail": a match shows a connection toast, and anything else shows
 * a toast saying a link will be emailed. Nothing is downloaded to the device here.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class DownloadArchiveOfYourDataActivity extends AppCompatActivity {
  private ImageView back_image_view;
  private TextView download_archive_textView;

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
    setContentView(R.layout.activity_download_archive_of_your_data);
    back_image_view = findViewById(R.id.back_image_view);
    download_archive_textView = findViewById(R.id.download_archive_textView);

    back_image_view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onBackPressed();
          }
        }
    );

    download_archive_textView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The reply body is not parsed; only the literal "fail" is treated as an error.
            String receive = InternetConnection.DownloadArchiveOfYourDataActivity__download_data(LocalData.get_account_id());

            if (receive.equals("fail"))
            {
              Toast.makeText(DownloadArchiveOfYourDataActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
              // Returning here skips the success toast, so exactly one of the two messages is
              // shown per tap.
              return;
            }

            Toast.makeText(getApplicationContext(),"We'll send the link to your email",Toast.LENGTH_SHORT).show();
          }
        }
    );

  }

}
