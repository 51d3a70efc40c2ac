/*
 * Lets a verification applicant pick one of six notability proofs and forwards the choice to the
 * next screen. onCreate pairs each clickable box with its radio button, then uses the
 * "account_type" extra to decide which boxes are shown, so only the options listed for that
 * account type can be picked. Box clicks keep at most one radio checked. Next reads which radio is
 * checked and starts the matching activity, passing account_type along with a notability_type key;
 * the second option instead goes to the news-reference screen.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class VerificationRequestSelectNotabilityMethodActivity extends AppCompatActivity {
    
    /**
     * back_image_view and next_textView are the only navigation controls; the twelve remaining
     * fields are the six box and radio pairs.
     */
    private ImageView back_image_view;
    private TextView next_textView;
    /**
     * Each box_notability_N is the tappable row for the radioButton_notability_N with the same
     * number; the two are always used as a pair, and N also fixes which notability_type Next
     * sends.
     */
    private ConstraintLayout box_notability_1;
    private RadioButton radioButton_notability_1;
    private ConstraintLayout box_notability_2;
    private RadioButton radioButton_notability_2;
    private ConstraintLayout box_notability_3;
    private RadioButton radioButton_notability_3;
    private ConstraintLayout box_notability_4;
    private RadioButton radioButton_notability_4;
    private ConstraintLayout box_notability_5;
    private RadioButton radioButton_notability_5;
    private ConstraintLayout box_notability_6;
    private RadioButton radioButton_notability_6;
    
    /**
     * Account category passed in by the caller; it filters the visible options and is forwarded
     * unchanged to the text-entry screen for options 1 and 3 to 6.
     */
    private String account_type;
    
    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // getSupportActionBar() can return null and hide() would then throw; the catch swallows
        // that, and because both calls share one try, a failure in hide() also skips the
        // soft-input mode.
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch(Exception e ) {}
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_verification_request_select_notability_method);
        
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        next_textView = (TextView) findViewById(R.id.next_textView);
        box_notability_1 = (ConstraintLayout) findViewById(R.id.box_notability_1);
        radioButton_notability_1 = (RadioButton) findViewById(R.id.radioButton_notability_1);
        box_notability_2 = (ConstraintLayout) findViewById(R.id.box_notability_2);
        radioButton_notability_2 = (RadioButton) findViewById(R.id.radioButton_notability_2);
        box_notability_3 = (ConstraintLayout) findViewById(R.id.box_notability_3);
        radioButton_notability_3 = (RadioButton) findViewById(R.id.radioButton_notability_3);
        box_notability_4 = (ConstraintLayout) findViewById(R.id.box_notability_4);
        radioButton_notability_4 = (RadioButton) findViewById(R.id.radioButton_notability_4);
        box_notability_5 = (ConstraintLayout) findViewById(R.id.box_notability_5);
        radioButton_notability_5 = (RadioButton) findViewById(R.id.radioButton_notability_5);
        box_notability_6 = (ConstraintLayout) findViewById(R.id.box_notability_6);
        radioButton_notability_6 = (RadioButton) findViewById(R.id.radioButton_notability_6);
        
        // Every box listener follows the same rule: check its own radio and clear the other five,
        // so at most one option is selected at a time. A seventh option would need a new box,
        // radio and listener, a clear call added to all six existing listeners, and a branch in
        // the Next handler.
        box_notability_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                radioButton_notability_1.setChecked(true);
                radioButton_notability_2.setChecked(false);
                radioButton_notability_3.setChecked(false);
                radioButton_notability_4.setChecked(false);
                radioButton_notability_5.setChecked(false);
                radioButton_notability_6.setChecked(false);
            }
        });
        
        box_notability_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                radioButton_notability_1.setChecked(false);
                radioButton_notability_2.setChecked(true);
                radioButton_notability_3.setChecked(false);
                radioButton_notability_4.setChecked(false);
                radioButton_notability_5.setChecked(false);
                radioButton_notability_6.setChecked(false);
            }
        });
        
        box_notability_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                radioButton_notability_1.setChecked(false);
                radioButton_notability_2.setChecked(false);
                radioButton_notability_3.setChecked(true);
                radioButton_notability_4.setChecked(false);
                radioButton_notability_5.setChecked(false);
                radioButton_notability_6.setChecked(false);
            }
        });
        
        box_notability_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                radioButton_notability_1.setChecked(false);
                radioButton_notability_2.setChecked(false);
                radioButton_notability_3.setChecked(false);
                radioButton_notability_4.setChecked(true);
                radioButton_notability_5.setChecked(false);
                radioButton_notability_6.setChecked(false);
            }
        });
        
        box_notability_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                radioButton_notability_1.setChecked(false);
                radioButton_notability_2.setChecked(false);
                radioButton_notability_3.setChecked(false);
                radioButton_notability_4.setChecked(false);
                radioButton_notability_5.setChecked(true);
                radioButton_notability_6.setChecked(false);
            }
        });
        
        box_notability_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                radioButton_notability_1.setChecked(false);
                radioButton_notability_2.setChecked(false);
                radioButton_notability_3.setChecked(false);
                radioButton_notability_4.setChecked(false);
                radioButton_notability_5.setChecked(false);
                radioButton_notability_6.setChecked(true);
            }
        });
        
        // The extra must be present: getStringExtra returns null when it is missing, and the
        // equals calls below would then throw.
        account_type = getIntent().getStringExtra("account_type");
        
        // Visibility table: news, prominent-organization and production accounts see options 3 to
        // 5, entertainment individuals see only 1 and 2, and sports entities see 3 to 6. Any other
        // value matches no branch and leaves each box as the layout declares it.
        if (account_type.equals("news_organization_or_publication")) {
            box_notability_1.setVisibility(View.GONE);
            box_notability_2.setVisibility(View.GONE);
            box_notability_3.setVisibility(View.VISIBLE);
            box_notability_4.setVisibility(View.VISIBLE);
            box_notability_5.setVisibility(View.VISIBLE);
            box_notability_6.setVisibility(View.GONE);
        } else if (account_type.equals("prominent_organization_or_affiliate")) {
            box_notability_1.setVisibility(View.GONE);
            box_notability_2.setVisibility(View.GONE);
            box_notability_3.setVisibility(View.VISIBLE);
            box_notability_4.setVisibility(View.VISIBLE);
            box_notability_5.setVisibility(View.VISIBLE);
            box_notability_6.setVisibility(View.GONE);
        } else if (account_type.equals("individual_in_entertainment")) {
            box_notability_1.setVisibility(View.VISIBLE);
            box_notability_2.setVisibility(View.VISIBLE);
            box_notability_3.setVisibility(View.GONE);
            box_notability_4.setVisibility(View.GONE);
            box_notability_5.setVisibility(View.GONE);
            box_notability_6.setVisibility(View.GONE);
        } else if (account_type.equals("production_organization")) {
            box_notability_1.setVisibility(View.GONE);
            box_notability_2.setVisibility(View.GONE);
            box_notability_3.setVisibility(View.VISIBLE);
            box_notability_4.setVisibility(View.VISIBLE);
            box_notability_5.setVisibility(View.VISIBLE);
            box_notability_6.setVisibility(View.GONE);
        } else if (account_type.equals("professional_sports_entity")) {
            box_notability_1.setVisibility(View.GONE);
            box_notability_2.setVisibility(View.GONE);
            box_notability_3.setVisibility(View.VISIBLE);
            box_notability_4.setVisibility(View.VISIBLE);
            box_notability_5.setVisibility(View.VISIBLE);
            box_notability_6.setVisibility(View.VISIBLE);
        }
        
        // Back runs the default back handling, returning to the screen that started this one
        // without starting anything new.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                onBackPressed();
            }
        });
        
        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // The checks are independent ifs, not an else-if chain; because the box listeners
                // keep at most one radio checked, a single tap starts at most one activity, and
                // with none checked the tap does nothing.
                if (radioButton_notability_1.isChecked()) {
                    // Options 1, 3, 4, 5 and 6 all reuse VerificationAddOneTextDataActivity and
                    // differ only in notability_type: for example, a sports entity that taps box 6
                    // sends account_type professional_sports_entity with notability_type
                    // website_reference.
                    Intent s = new Intent(getApplicationContext(), VerificationAddOneTextDataActivity.class);
                    s.putExtra("account_type", account_type);
                    s.putExtra("notability_type", "imdb");
                    startActivity(s);
                }
                // Unlike the others, this option puts the fixed value verified_news_reference
                // under the account_type key and adds no notability_type, so the caller's
                // account_type is not carried on.
                if (radioButton_notability_2.isChecked()) {
                    Intent s = new Intent(getApplicationContext(), AddVerifiedNewsReferenceActivity.class);
                    s.putExtra("account_type", "verified_news_reference");
                    startActivity(s);
                }
                if (radioButton_notability_3.isChecked()) {
                    Intent s = new Intent(getApplicationContext(), VerificationAddOneTextDataActivity.class);
                    s.putExtra("account_type", account_type);
                    s.putExtra("notability_type", "google_trends");
                    startActivity(s);
                }
                if (radioButton_notability_4.isChecked()) {
                    Intent s = new Intent(getApplicationContext(), VerificationAddOneTextDataActivity.class);
                    s.putExtra("account_type", account_type);
                    s.putExtra("notability_type", "wikipedia");
                    startActivity(s);
                }
                if (radioButton_notability_5.isChecked()) {
                    Intent s = new Intent(getApplicationContext(), VerificationAddOneTextDataActivity.class);
                    s.putExtra("account_type", account_type);
                    s.putExtra("notability_type", "public_stock");
                    startActivity(s);
                }
                if (radioButton_notability_6.isChecked()) {
                    Intent s = new Intent(getApplicationContext(), VerificationAddOneTextDataActivity.class);
                    s.putExtra("account_type", account_type);
                    s.putExtra("notability_type", "website_reference");
                    startActivity(s);
                }
            }
        });
    }
}
