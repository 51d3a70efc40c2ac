package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Menu of account settings. Each row opens its own activity, and this screen reads and writes no
 * data.
 */
public class SettingsYourAccountActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout account_information_box;
    private ConstraintLayout change_your_password_box;
    private ConstraintLayout download_an_archive_of_your_data_box;
    private ConstraintLayout deactivate_account_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  For Hide ActionBar
        try {
            // getSupportActionBar() returns null when the theme has no action bar. The exception
            // is swallowed, which also skips the soft input mode call.
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) { }

        //  Link this to the related XML
        setContentView(R.layout.activity_settings_your_account);

        //  Link XML View to this
        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        // The rows are ConstraintLayout boxes, so the whole row is the click target, not just its
        // text.
        account_information_box = findViewById(R.id.account_information_box);
        change_your_password_box = findViewById(R.id.change_your_password_box);
        download_an_archive_of_your_data_box = findViewById(R.id.download_an_archive_of_your_data_box);
        deactivate_account_box = findViewById(R.id.deactivate_account_box);



        //  When the Back Image View is clicked
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go back to recently activity
                onBackPressed();
            }
        });


        //  When the Account Information is clicked
        account_information_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go to the Account Information page
                Intent main_page = new Intent(getApplicationContext(), AccountInformationActivity.class);
                startActivity(main_page);
            }
        });


        //  When the Change Your Password is clicked
        change_your_password_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go to the Update Password page
                Intent main_page = new Intent(getApplicationContext(), UpdatePasswordActivity.class);
                startActivity(main_page);
            }
        });


        //  When the Download An Archive Of Your Data is clicked
        download_an_archive_of_your_data_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go to the Download An Archive Of Data page
                Intent main_page = new Intent(getApplicationContext(), DownloadArchiveOfYourDataActivity.class);
                startActivity(main_page);
            }
        });


        //  When the Deactivate Account is clicked
        deactivate_account_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Go to the Deactivate Account page
                Intent main_page = new Intent(getApplicationContext(), DeactivateAccountActivity.class);
                startActivity(main_page);
            }
        });
    }
}
