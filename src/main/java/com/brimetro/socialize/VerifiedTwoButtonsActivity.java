/*
 * Serves as one reusable yes/no question screen for several verification categories, with each
 * variant chosen by the "account_type" extra. Each branch sets the title, subtitle and both button
 * labels, then wires Yes to the next step and No to going back. The two first-step types,
 * government_official and candidate_for_office, reopen this same activity with a _step_2 suffix,
 * so one question chain runs through two instances on the back stack. The step-2 and
 * government-office types go on to AddVerifiedNewsReferenceActivity, and the news type goes to the
 * notability picker; a value matching no branch keeps the layout's texts and leaves Yes and No
 * without listeners.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class VerifiedTwoButtonsActivity extends AppCompatActivity {
    
    private ImageView back_image_view;
    private TextView big_title_textView;
    private TextView subtitle_textView;
    private TextView yes_textView;
    private TextView no_textView;
    
    /**
     * Selects the branch in onCreate; the step-2, government-office and news branches pass it on
     * unchanged as the next screen's account_type, while the first-step branches pass a _step_2
     * variant instead.
     */
    private String account_type;
    
    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // A null action bar makes hide() throw; the catch hides that, and the soft-input mode is
        // then not set.
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch(Exception e ) {}
        setContentView(R.layout.activity_verified_two_buttons);
        
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        big_title_textView = (TextView) findViewById(R.id.big_title_textView);
        subtitle_textView = (TextView) findViewById(R.id.subtitle_textView);
        yes_textView = (TextView) findViewById(R.id.yes_textView);
        no_textView = (TextView) findViewById(R.id.no_textView);
        
        // Must be supplied: getStringExtra returns null for a missing extra, and the first equals
        // call would then throw.
        account_type = getIntent().getStringExtra("account_type");
        
        // Branches compare against exact lowercase strings; a value with different case or spacing
        // falls through to no branch.
        if (account_type.equals("government_official")) {
            big_title_textView.setText("Are you an official at the state or national level?");
            subtitle_textView.setText("You must be a current government official at the state or national level to qualify for verification in this category.");
            yes_textView.setText("Yes, I am");
            no_textView.setText("No, I'm not");
            // Yes starts a fresh instance of this activity rather than reusing this one, so
            // pressing back from step 2 returns to this first question.
            yes_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    Intent s = new Intent(getApplicationContext(), VerifiedTwoButtonsActivity.class);
                    s.putExtra("account_type", "government_official_step_2");
                    startActivity(s);
                }
            });
            // No on every branch only goes back; this screen records nothing, so the applicant can
            // update the profile and return through the same steps.
            no_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    onBackPressed();
                }
            });
        } else if (account_type.equals("government_official_step_2")) {
            big_title_textView.setText("Does your profile meet the criteria for an official?");
            subtitle_textView.setText("Government officials must have a public account that both references their current government position and links to the official website of their office.");
            yes_textView.setText("Yes, it's complete");
            no_textView.setText("I need to update");
            // Step 2 ends the chain for officials: the step-2 value itself is forwarded as
            // account_type to AddVerifiedNewsReferenceActivity.
            yes_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    Intent s = new Intent(getApplicationContext(), AddVerifiedNewsReferenceActivity.class);
                    s.putExtra("account_type", "government_official_step_2");
                    startActivity(s);
                }
            });
            no_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    onBackPressed();
                }
            });
        } else if (account_type.equals("candidate_for_office")) {
            big_title_textView.setText("Are you a candidate at the state or national level?");
            subtitle_textView.setText("You must be a current candidate at the state or national level to qualify for verification in this category.");
            yes_textView.setText("Yes, I am");
            no_textView.setText("No, I'm not");
            yes_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // Mirrors the official flow: candidate_for_office leads to
                    // candidate_for_office_step_2, which the next branch handles.
                    Intent s = new Intent(getApplicationContext(), VerifiedTwoButtonsActivity.class);
                    s.putExtra("account_type", "candidate_for_office_step_2");
                    startActivity(s);
                }
            });
            no_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    onBackPressed();
                }
            });
        } else if (account_type.equals("candidate_for_office_step_2")) {
            // Same pattern as the official step 2, but the criteria name the office being run for
            // and the campaign website.
            big_title_textView.setText("Does your profile meet the criteria for a candidate?");
            subtitle_textView.setText("Candidates for office must have a public account that both references the office they're running for and links to the official website of their campaign.");
            yes_textView.setText("Yes, it's complete");
            no_textView.setText("I need to update");
            yes_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    Intent s = new Intent(getApplicationContext(), AddVerifiedNewsReferenceActivity.class);
                    s.putExtra("account_type", "candidate_for_office_step_2");
                    startActivity(s);
                }
            });
            no_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    onBackPressed();
                }
            });
        } else if (account_type.equals("government_office_or_public_service")) {
            // Government offices skip the first question and get only the profile-criteria check,
            // going straight to the reference screen on Yes.
            big_title_textView.setText("Does your profile meet the criteria for a government office or institutional entity?");
            subtitle_textView.setText("Government offices and institutional entities must have a public account that links to their official website.");
            yes_textView.setText("Yes, it's complete");
            no_textView.setText("I need to update");
            yes_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    Intent s = new Intent(getApplicationContext(), AddVerifiedNewsReferenceActivity.class);
                    s.putExtra("account_type", "government_office_or_public_service");
                    startActivity(s);
                }
            });
            no_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    onBackPressed();
                }
            });
        } else if (account_type.equals("news_organization_or_publication")) {
            big_title_textView.setText("Does your profile meet the verification requirements?");
            subtitle_textView.setText("News organization must have a public account that links to their official website.");
            yes_textView.setText("Yes, it's complete");
            no_textView.setText("I need to update");
            yes_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // News organizations are the only type here that is sent to the notability
                    // picker, which shows options 3 to 5 for this type.
                    Intent s = new Intent(getApplicationContext(), VerificationRequestSelectNotabilityMethodActivity.class);
                    s.putExtra("account_type", "news_organization_or_publication");
                    startActivity(s);
                }
            });
            no_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    onBackPressed();
                }
            });
        }
        
        // Bound after the branch chain so the back arrow works for every account_type, including
        // values that match no branch.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                onBackPressed();
            }
        });
    }
}
