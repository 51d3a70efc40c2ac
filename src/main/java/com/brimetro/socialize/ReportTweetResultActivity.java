/*
 * Follow-up screen shown after a report, offering to mute or block the reported account. The tag
 * name and the target id arrive as intent extras. The tag name fills four labels, and the id is
 * sent with whichever action is chosen. Back and done only close the screen. Mute and block each
 * make a synchronous server call and close only when the reply is not "fail".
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

public class ReportTweetResultActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView done_textView;
    private TextView mute_account_textView;
    private TextView mute_account_subtitle_textView;
    private TextView mute_textView;
    private TextView block_account_textView;
    private TextView block_account_subtitle_textView;
    private TextView block_textView;

    /**
     * Set from the intent in onCreate and read later by the mute and block listeners.
     */
    private int target_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide action bar
        try {
            this.getSupportActionBar().hide();

            // pan the window when the keyboard shows
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_report_socialize_result);

        back_image_view = findViewById(R.id.back_image_view);
        done_textView = findViewById(R.id.done_textView);
        mute_account_textView = findViewById(R.id.mute_account_textView);
        mute_account_subtitle_textView = findViewById(R.id.mute_account_subtitle_textView);
        mute_textView = findViewById(R.id.mute_textView);
        block_account_textView = findViewById(R.id.block_account_textView);
        block_account_subtitle_textView = findViewById(R.id.block_account_subtitle_textView);
        block_textView = findViewById(R.id.block_textView);

        // get info  from previous activity
        String account_tag_name = getIntent().getStringExtra("account_tag_name");
        // the account muted or blocked below, the one account_tag_name names
        target_user_id = getIntent().getIntExtra("target_user_id", 2);
        // For example, a tag name of "@example" gives "Mute @example".
        mute_account_textView.setText("Mute " + account_tag_name);
        mute_account_subtitle_textView.setText(
                "Since you are not following " + account_tag_name + ", you will no longer see Socialize, " +
                        "Retweets, or notifications from " + account_tag_name + "."
        );
        block_account_textView.setText("Block " + account_tag_name);
        block_account_subtitle_textView.setText(
                account_tag_name + " will not be able to follow you or view your Socialize, " +
                        "and you will not see Socialize or notifications from "+ account_tag_name + "."
        );

        // pressing on go back icon
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // pressing on done textView
        done_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // pressing on mute textView
        mute_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current account id and the target id. The reply text is only compared
                // with "fail".
                String the_response = InternetConnection.ReportTweetResultActivity__mute_someone(
                        LocalData.get_account_id(),
                        target_user_id
                );
                if(the_response.equals("fail")){
                    Toast.makeText(
                            ReportTweetResultActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    // On failure the screen stays open, so the user can retry or choose block
                    // instead.
                    return;
                }
                // Shown through the application context, which does not depend on this activity,
                // just before the screen closes on the next line.
                Toast.makeText(
                        getApplicationContext(),
                        "We have received your report and will process it.",
                        Toast.LENGTH_SHORT
                ).show();
                onBackPressed();
            }
        });

        // pressing on block textView
        block_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as mute, but it calls the block endpoint with the same two ids. On
                // success it shows the same report confirmation text.
                String the_response = InternetConnection.ReportTweetResultActivity__block_someone(
                        LocalData.get_account_id(),
                        target_user_id
                );
                if(the_response.equals("fail")){
                    Toast.makeText(
                            ReportTweetResultActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                Toast.makeText(
                        getApplicationContext(),
                        "We have received your report and will process it.",
                        Toast.LENGTH_SHORT
                ).show();
                onBackPressed();
            }
        });
    }
}
