/*
 * Shows a fixed QR picture and lets the user close the screen or send their profile link as plain
 * text through the system chooser. The link is built from the stored account id at the moment of
 * the tap.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.LocalData;

/**
 * Shows the user's own QR code (a fixed picture; there is no camera scanning) and shares the
 * profile link it stands for.
 */
public class ScanQRActivity extends AppCompatActivity {

    private ImageView close_icon_imageView;
    private ImageView my_qr_image_imageView;
    private ImageView share_qr_imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_scan_qractivity);

        close_icon_imageView = findViewById(R.id.close_icon_imageView);
        my_qr_image_imageView = findViewById(R.id.my_qr_image_imageView);
        share_qr_imageView = findViewById(R.id.share_qr_imageView);

        // Set from code, so the shown picture does not depend on the source given in the layout.
        my_qr_image_imageView.setImageResource(R.drawable.qr_code);

        close_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        share_qr_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ACTION_SEND with type text/plain offers any app that accepts plain text; the
                // null chooser title leaves the system's default. For account id 42 the shared
                // text ends in "/profile/42".
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "http://share.example/profile/" + String.valueOf(LocalData.get_account_id()));
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, null));
            }
        });
    }
}
