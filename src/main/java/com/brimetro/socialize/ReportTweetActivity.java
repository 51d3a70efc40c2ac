/*
 * Every reason handler makes the same synchronous report call with the current account id from
 * LocalData, the fixed tweet_id and the incoming target_user_id. The handlers differ only in the
 * reason code, "report_1" to "report_5". A reply of "fail" shows a toast and keeps the user on
 * this screen to try again, while any other reply moves on. The five listeners repeat the same
 * body, so a change to the request or to the extras passed on must be made in each of them.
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

/**
 * Lists five report reasons. Each one sends a report for tweet_id and target_user_id and then opens
 * ReportTweetResultActivity, passing on account_tag_name and target_user_id.
 */
public class ReportTweetActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView option_1_textView;
    private TextView option_2_textView;
    private TextView option_3_textView;
    private TextView option_4_textView;
    private TextView option_5_textView;

    /**
     * Not read from the intent or changed anywhere in this class, so every report from this screen
     * sends this same value.
     */
    private int tweet_id = 2;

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

        setContentView(R.layout.activity_report_socialize);

        back_image_view = findViewById(R.id.back_image_view);
        option_1_textView = findViewById(R.id.option_1_textView);
        option_2_textView = findViewById(R.id.option_2_textView);
        option_3_textView = findViewById(R.id.option_3_textView);
        option_4_textView = findViewById(R.id.option_4_textView);
        option_5_textView = findViewById(R.id.option_5_textView);

        // get data from previous activity
        final String account_tag_name = getIntent().getStringExtra("account_tag_name");
        // the reported account, sent with each report and handed on to the result screen that mutes or blocks it
        final int target_user_id = getIntent().getIntExtra("target_user_id", 2);

        // pressing on go back icon
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Reason 1 sends "report_1" for the fixed tweet and the target account.
        option_1_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs synchronously inside the click handler, and its string result decides what
                // happens next.
                String response = InternetConnection.ReportTweetActivity__report_tweet(
                        LocalData.get_account_id(),
                        tweet_id,
                        target_user_id,
                        "report_1"
                );
                // Returning here leaves the user on the reason list, so the same reason or another
                // one can be tapped again.
                if(response.equals("fail")){
                    Toast.makeText(
                        ReportTweetActivity.this,
                        "Can't connect to server",
                        Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                // Both extras are passed on under the same keys that the result screen reads.
                Intent intent = new Intent(getApplicationContext(), ReportTweetResultActivity.class);
                intent.putExtra("account_tag_name", account_tag_name);
                intent.putExtra("target_user_id", target_user_id);
                // This screen is not finished, so backing out of the result screen returns to the
                // reason list.
                startActivity(intent);
            }
        });
        // Reason 2 follows the same flow and sends "report_2".
        option_2_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String response = InternetConnection.ReportTweetActivity__report_tweet(
                        LocalData.get_account_id(),
                        tweet_id,
                        target_user_id,
                        "report_2"
                );
                if(response.equals("fail")){
                    Toast.makeText(
                            ReportTweetActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ReportTweetResultActivity.class);
                intent.putExtra("account_tag_name", account_tag_name);
                intent.putExtra("target_user_id", target_user_id);
                startActivity(intent);
            }
        });
        // Reason 3 follows the same flow and sends "report_3".
        option_3_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String response = InternetConnection.ReportTweetActivity__report_tweet(
                        LocalData.get_account_id(),
                        tweet_id,
                        target_user_id,
                        "report_3"
                );
                if(response.equals("fail")){
                    Toast.makeText(
                            ReportTweetActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ReportTweetResultActivity.class);
                intent.putExtra("account_tag_name", account_tag_name);
                intent.putExtra("target_user_id", target_user_id);
                startActivity(intent);
            }
        });
        // Reason 4 follows the same flow and sends "report_4".
        option_4_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String response = InternetConnection.ReportTweetActivity__report_tweet(
                        LocalData.get_account_id(),
                        tweet_id,
                        target_user_id,
                        "report_4"
                );
                if(response.equals("fail")){
                    Toast.makeText(
                            ReportTweetActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ReportTweetResultActivity.class);
                intent.putExtra("account_tag_name", account_tag_name);
                intent.putExtra("target_user_id", target_user_id);
                startActivity(intent);
            }
        });
        // Reason 5 follows the same flow and sends "report_5". It is the last of the five
        // listeners, and each keeps its own copy of the request and the navigation.
        option_5_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String response = InternetConnection.ReportTweetActivity__report_tweet(
                        LocalData.get_account_id(),
                        tweet_id,
                        target_user_id,
                        "report_5"
                );
                if(response.equals("fail")){
                    Toast.makeText(
                            ReportTweetActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), ReportTweetResultActivity.class);
                intent.putExtra("account_tag_name", account_tag_name);
                intent.putExtra("target_user_id", target_user_id);
                startActivity(intent);
            }
        });
    }
}
