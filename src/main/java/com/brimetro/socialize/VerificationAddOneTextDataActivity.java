/*
 * Collects one link as evidence of notability for account verification. onCreate reads two string
 * extras, account_type and notability_type, and picks the title, subtitle and input hint from that
 * pair. Pairs that no branch covers leave the texts the layout defines. The next button sends only
 * the typed text with the account id to the server and, unless the reply is "fail", opens the
 * not-eligible screen.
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

public class VerificationAddOneTextDataActivity extends AppCompatActivity
{
    private ImageView back_image_view;
    /**
     * The title and subtitle are replaced in onCreate only when the extras match a known pair.
     */
    private TextView big_title_textView;
    private TextView subtitle_textView;
    /**
     * The single input field. Its hint is set from the extras below, and its text is what the next
     * button sends.
     */
    private EditText the_one_data_editText;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failing hide in this try also skips setSoftInputMode. The exception is dropped and
        // onCreate continues.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}

        setContentView(R.layout.activity_verification_add_one_text_data);

        back_image_view = findViewById(R.id.back_image_view);
        big_title_textView = findViewById(R.id.big_title_textView);
        subtitle_textView = findViewById(R.id.subtitle_textView);
        the_one_data_editText = findViewById(R.id.the_one_data_editText);
        next_textView = findViewById(R.id.next_textView);



        // Both extras are required. equals is called on notability_type in every branch test and
        // on account_type inside a matched branch, so a launch without them throws a
        // NullPointerException here.
        String account_type = getIntent().getStringExtra("account_type");
        String notability_type = getIntent().getStringExtra("notability_type");

        // For imdb only individual_in_entertainment is handled. Any other account type keeps the
        // layout's default texts.
        if(notability_type.equals("imdb"))
        {
            if(account_type.equals("individual_in_entertainment"))
            {
                big_title_textView.setText("Add IMDB Profile");
                // The 50-credit rule is only shown as text; nothing on this screen checks the
                // link.
                subtitle_textView.setText("Provide a link to your IMDB profile that includes at least 50 production credits.");
                the_one_data_editText.setHint("IMDB profile");
            }
        }
        else if(notability_type.equals("google_trends"))
        {
            // google_trends covers four organization account types. They share the hint and differ
            // mainly in the subject named by the subtitle.
            if(account_type.equals("news_organization_or_publication"))
            {
                big_title_textView.setText("Add Google Trends profile");
                subtitle_textView.setText("Provide a link to a Google Trends profile with evidence of recent search activity about your news organization.");
                the_one_data_editText.setHint("Google Trends profile");
            }
            else if(account_type.equals("prominent_organization_or_affiliate"))
            {
                // Only this branch capitalizes "Profile" in the title. Its subtitle names a
                // company, brand, or organization.
                big_title_textView.setText("Add Google Trends Profile");
                subtitle_textView.setText("Provide a link to a Google Trends profile with evidence of recent search activity about your company, brand, or organization.");
                the_one_data_editText.setHint("Google Trends profile");
            }
            else if(account_type.equals("production_organization"))
            {
                big_title_textView.setText("Add Google Trends profile");
                subtitle_textView.setText("Provide a link to a Google Trends profile with evidence of recent search activity about your production.");
                the_one_data_editText.setHint("Google Trends profile");
            }
            else if(account_type.equals("professional_sports_entity"))
            {
                big_title_textView.setText("Add Google Trends profile");
                subtitle_textView.setText("Provide a link to a Google Trends profile with evidence of recent search activity about your professional sports organization.");
                the_one_data_editText.setHint("Google Trends profile");
            }
        }
        else if(notability_type.equals("wikipedia"))
        {
            // wikipedia uses the same four account types, each asking for a page with at least
            // five external references. individual_in_entertainment has no branch here, so it
            // keeps the defaults.
            if(account_type.equals("news_organization_or_publication"))
            {
                big_title_textView.setText("Add Wikipedia article");
                subtitle_textView.setText("Provide a link to a Wikipedia page about your news organization that contains at least five external references.");
                the_one_data_editText.setHint("Wikipedia article");
            }
            else if(account_type.equals("prominent_organization_or_affiliate"))
            {
                big_title_textView.setText("Add Wikipedia article");
                subtitle_textView.setText("Provide a link to a Wikipedia page about your company, brand, or organization that contains at least five external references.");
                the_one_data_editText.setHint("Wikipedia article");
            }
            else if(account_type.equals("production_organization"))
            {
                big_title_textView.setText("Add Wikipedia article");
                subtitle_textView.setText("Provide a link to a Wikipedia page about your production that contains at least five external references.");
                the_one_data_editText.setHint("Wikipedia article");
            }
            else if(account_type.equals("professional_sports_entity"))
            {
                big_title_textView.setText("Add Wikipedia article");
                subtitle_textView.setText("Provide a link to a Wikipedia page about your professional sports organization that contains at least five external references.");
                the_one_data_editText.setHint("Wikipedia article");
            }
        }
        else if(notability_type.equals("public_stock"))
        {
            // public_stock again covers the four organization types. The title and hint are the
            // same for all of them; only the subject in the subtitle changes.
            if(account_type.equals("news_organization_or_publication"))
            {
                big_title_textView.setText("Add stock exchange reference");
                subtitle_textView.setText("Provide a link showing evidence that your news organization is listed on a public stock exchange.");
                the_one_data_editText.setHint("Stock exchange listing");
            }
            else if(account_type.equals("prominent_organization_or_affiliate"))
            {
                big_title_textView.setText("Add stock exchange reference");
                subtitle_textView.setText("Provide a link showing evidence that your company, brand, or organization is listed on a public stock exchange.");
                the_one_data_editText.setHint("Stock exchange listing");
            }
            else if(account_type.equals("production_organization"))
            {
                big_title_textView.setText("Add stock exchange reference");
                subtitle_textView.setText("Provide a link showing evidence that your production organization is listed on a public stock exchange.");
                the_one_data_editText.setHint("Stock exchange listing");
            }
            else if(account_type.equals("professional_sports_entity"))
            {
                big_title_textView.setText("Add stock exchange reference");
                subtitle_textView.setText("Provide a link showing evidence that your professional sports organization is listed on a public stock exchange.");
                the_one_data_editText.setHint("Stock exchange listing");
            }
        }
        else if(notability_type.equals("website_reference"))
        {
            // website_reference applies only to professional_sports_entity. Other account types
            // keep the layout's texts.
            if(account_type.equals("professional_sports_entity"))
            {
                big_title_textView.setText("Add official website reference");
                // This subtitle asks for a reference naming a league, team, or competition, rather
                // than a search profile or an article.
                subtitle_textView.setText("Provide a link to the official website of a global competition or professional sports organization that references you as a league, team, or competition.");
                the_one_data_editText.setHint("Official website");
            }
        }




        // Back returns to the previous screen without sending anything.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the account id and the raw text, untrimmed and possibly empty. The
                // account and notability types chosen above are not part of this call.
                String RequestResult = InternetConnection.VerificationAddOneTextDataActivity__send_data(LocalData.get_account_id(), the_one_data_editText.getText().toString());
                if(RequestResult.equals("fail"))
                {
                    Toast toast = Toast.makeText(VerificationAddOneTextDataActivity.this, "Can't connect to server", Toast.LENGTH_SHORT);
                    toast.show();
                    // Returning keeps the typed link on screen, so the user can retry.
                    return;
                }

                // This screen is not finished, so back returns to it.
                Intent intent = new Intent(getApplicationContext(), VerificationYouAreNotEligibleActivity.class);
                // Any reply other than "fail" leads to the not-eligible screen. The reply's
                // content is not read.
                startActivity(intent);
            }
        });
    }

}
