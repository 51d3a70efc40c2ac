/*
 * Collects five article links for a verification request and sends them to the server. The
 * caller's "account_type" extra picks the heading and instruction text from five fixed cases; any
 * other value leaves the layout's own text. Pressing next submits the five fields and, unless the
 * reply is "fail", opens VerificationYouAreNotEligibleActivity.
 */
package com.brimetro.socialize;

import android.content.Intent;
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

public class AddVerifiedNewsReferenceActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView big_title_textView;
    private TextView dynamic_text_textView;
    private EditText article_1_editText;
    private EditText article_2_editText;
    private EditText article_3_editText;
    private EditText article_4_editText;
    private EditText article_5_editText;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If hiding the action bar throws, the soft-input mode in the same try is skipped as well,
        // but the screen still loads.
        try{
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }

        setContentView(R.layout.activity_add_verified_news_reference);

        back_image_view                = (ImageView) findViewById(R.id.back_image_view);
        big_title_textView             = (TextView) findViewById(R.id.big_title_textView);
        dynamic_text_textView          = (TextView) findViewById(R.id.dynamic_text_textView);
        article_1_editText             = (EditText) findViewById(R.id.article_1_editText);
        article_2_editText             = (EditText) findViewById(R.id.article_2_editText);
        article_3_editText             = (EditText) findViewById(R.id.article_3_editText);
        article_4_editText             = (EditText) findViewById(R.id.article_4_editText);
        article_5_editText             = (EditText) findViewById(R.id.article_5_editText);
        next_textView                  = (TextView) findViewById(R.id.next_textView);

        // event---go to back activity
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
            });

        // setting the content to big_title_textView and dynamic_text_textView based on account_type
        String account_type                                 = getIntent().getStringExtra("account_type");
        // The extra is required: if it is missing, account_type is null and this first equals call
        // throws a NullPointerException inside onCreate. Matching is exact and case-sensitive.
        if(account_type.equals("government_official_step_2")){
            big_title_textView.setText("Add verified news references");
            dynamic_text_textView.setText("Provide links to at least five articles published by verified news organizations within the last six months that reference you as qualifying government official.");
        }
        else if(account_type.equals("candidate_for_office_step_2")){
            big_title_textView.setText("Add verified news references");
            dynamic_text_textView.setText("Provide links to at least five articles published by verified news organizations within the last six months that references you as a qualifying candidate for office.");
        }
        else if(account_type.equals("government_office_or_public_service")){
            big_title_textView.setText("Add verified news references");
            dynamic_text_textView.setText("Provide links to at least five articles published by verified news organizations within the last six months that reference you as a qualifying government office.");
        }
        else if(account_type.equals("freelance_journalist")){
            // Only the freelance journalist case asks for bylines and credits and uses a different
            // heading; the other four all use "Add verified news references".
            big_title_textView.setText("Add notable work");
            dynamic_text_textView.setText("Provide at least five bylines and/or credits in qualifying publications published within the last six months");
        }
        else if(account_type.equals("verified_news_reference")){
            big_title_textView.setText("Add verified news references");
            dynamic_text_textView.setText("Provide links to at least five articles about you in qualifying news publications that have been published within the last six months.");
        }


        // event for next_textView
        next_textView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All five fields are sent as typed, including empty ones; nothing here checks
                // that five links were filled in or that they are URLs.
                String data_request_verification      = InternetConnection.AddVerifiedNewsReferenceActivity__add_verified_news_reference(LocalData.get_account_id(), article_1_editText.getText().toString(), article_2_editText.getText().toString(), article_3_editText.getText().toString(), article_4_editText.getText().toString(), article_5_editText.getText().toString());
                if(data_request_verification.equals("fail")){
                    Toast.makeText(AddVerifiedNewsReferenceActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any reply other than "fail" opens this same screen; the reply's content is not
                // parsed.
                Intent next_activity             = new Intent(getApplicationContext(), VerificationYouAreNotEligibleActivity.class);
                startActivity(next_activity);
            }
            });
    }
}
