/*
 * Shows the account-type choices for one verification category and sends the chosen type on to the
 * next verification screen. onCreate inflates the layout and binds fifteen clickable boxes, each
 * paired with a radio button. It reads the "selected_category" string from the launching intent,
 * shows the boxes of that category and sets every other box to GONE. Tapping a box checks its own
 * radio button and explicitly unchecks the other fourteen, so after any tap exactly one is
 * checked. Tapping Next tests the radio buttons in a fixed order and starts the screen tied to the
 * first checked one, usually passing an "account_type" string extra.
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

/**
 * The activity keeps no selection field of its own. The current choice exists only as the checked
 * flags of the radio buttons, which the box listeners write and the Next listener reads back.
 */
public class VerificationRequestSelectAnAccountTypeActivity extends AppCompatActivity {

    /**
     * All view fields are null until onCreate runs findViewById after setContentView. The click
     * listeners read these fields when a click happens, so the fields must be bound before any
     * user input arrives.
     */
    private ImageView back_image_view;
    private TextView dynamic_text_textView;
    private TextView next_textView;
    /**
     * Each option is a pair of fields. The ConstraintLayout box is the view that is shown or
     * hidden and that gets the click listener, and its RadioButton only shows whether that option
     * is chosen. The pairs are three government, two business, three news, four entertainment and
     * three sports/gaming, fifteen in all.
     */
    private ConstraintLayout box_gov_1;
    private RadioButton radioButton_gov_1;
    private ConstraintLayout box_gov_2;
    private RadioButton radioButton_gov_2;
    private ConstraintLayout box_gov_3;
    private RadioButton radioButton_gov_3;
    private ConstraintLayout box_business_1;
    private RadioButton radioButton_business_1;
    private ConstraintLayout box_business_2;
    private RadioButton radioButton_business_2;
    private ConstraintLayout box_news_1;
    private RadioButton radioButton_news_1;
    private ConstraintLayout box_news_2;
    private RadioButton radioButton_news_2;
    private ConstraintLayout box_news_3;
    private RadioButton radioButton_news_3;
    private ConstraintLayout box_entertainment_1;
    private RadioButton radioButton_entertainment_1;
    private ConstraintLayout box_entertainment_2;
    private RadioButton radioButton_entertainment_2;
    private ConstraintLayout box_entertainment_3;
    private RadioButton radioButton_entertainment_3;
    private ConstraintLayout box_entertainment_4;
    private RadioButton radioButton_entertainment_4;
    private ConstraintLayout box_sports_gaming_1;
    private RadioButton radioButton_sports_gaming_1;
    private ConstraintLayout box_sports_gaming_2;
    private RadioButton radioButton_sports_gaming_2;
    private ConstraintLayout box_sports_gaming_3;
    private RadioButton radioButton_sports_gaming_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first so the AppCompat delegate and window are set up before
        // the action bar and soft-input calls below touch them.
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, and the hide call
        // would then throw. Wrapping both calls means a failure here only skips hiding the bar and
        // setting pan mode, and the rest of onCreate still runs.
        try {
            getSupportActionBar().hide();
            // ADJUST_PAN makes the window shift up to keep a focused field visible when the
            // keyboard opens, instead of resizing the layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {

        }
        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null and the later setVisibility and setOnClickListener calls throw.
        setContentView(R.layout.activity_verification_request_select_an_account_type);
        this.back_image_view = findViewById(R.id.back_image_view);
        this.dynamic_text_textView = findViewById(R.id.dynamic_text_textView);
        this.next_textView = findViewById(R.id.next_textView);
        // Each box id and its radio id are looked up together, so the numeric suffix links a box
        // to its button. The listeners and the Next routing rely on box_x_n controlling
        // radioButton_x_n.
        this.box_gov_1 = findViewById(R.id.box_gov_1);
        this.radioButton_gov_1 = findViewById(R.id.radioButton_gov_1);

        this.box_gov_2 = findViewById(R.id.box_gov_2);
        this.radioButton_gov_2 = findViewById(R.id.radioButton_gov_2);

        this.box_gov_3 = findViewById(R.id.box_gov_3);
        this.radioButton_gov_3 = findViewById(R.id.radioButton_gov_3);

        this.box_business_1 = findViewById(R.id.box_business_1);
        this.radioButton_business_1 = findViewById(R.id.radioButton_business_1);

        this.box_business_2 = findViewById(R.id.box_business_2);
        this.radioButton_business_2 = findViewById(R.id.radioButton_business_2);

        this.box_news_1 = findViewById(R.id.box_news_1);
        this.radioButton_news_1 = findViewById(R.id.radioButton_news_1);

        this.box_news_2 = findViewById(R.id.box_news_2);
        this.radioButton_news_2 = findViewById(R.id.radioButton_news_2);

        this.box_news_3 = findViewById(R.id.box_news_3);
        this.radioButton_news_3 = findViewById(R.id.radioButton_news_3);

        this.box_entertainment_1 = findViewById(R.id.box_entertainment_1);
        this.radioButton_entertainment_1 = findViewById(R.id.radioButton_entertainment_1);

        this.box_entertainment_2 = findViewById(R.id.box_entertainment_2);
        this.radioButton_entertainment_2 = findViewById(R.id.radioButton_entertainment_2);

        this.box_entertainment_3 = findViewById(R.id.box_entertainment_3);
        this.radioButton_entertainment_3 = findViewById(R.id.radioButton_entertainment_3);

        this.box_entertainment_4 = findViewById(R.id.box_entertainment_4);
        this.radioButton_entertainment_4 = findViewById(R.id.radioButton_entertainment_4);

        this.box_sports_gaming_1 = findViewById(R.id.box_sports_gaming_1);
        this.radioButton_sports_gaming_1 = findViewById(R.id.radioButton_sports_gaming_1);

        this.box_sports_gaming_2 = findViewById(R.id.box_sports_gaming_2);
        this.radioButton_sports_gaming_2 = findViewById(R.id.radioButton_sports_gaming_2);

        this.box_sports_gaming_3 = findViewById(R.id.box_sports_gaming_3);
        this.radioButton_sports_gaming_3 = findViewById(R.id.radioButton_sports_gaming_3);

        // The extra is required. If the launcher omits it, getStringExtra returns null and the
        // equals call on the next line throws, so the screen cannot open. A value that matches
        // none of the five strings runs no branch, and every box keeps whatever visibility the
        // layout declares.
        String selected_category = getIntent().getStringExtra("selected_category");
        // Every branch sets all fifteen boxes, not just the ones it shows. As a result the
        // screen's state does not depend on the layout defaults. For "government", 3 boxes become
        // VISIBLE and the other 12 become GONE.
        if (selected_category.equals("government")) {
            this.box_gov_1.setVisibility(View.VISIBLE);
            this.box_gov_2.setVisibility(View.VISIBLE);
            this.box_gov_3.setVisibility(View.VISIBLE);

            // GONE, unlike INVISIBLE, removes the hidden boxes from layout, so the visible options
            // close up with no gaps. A GONE view also receives no clicks, so only options from the
            // shown category can be chosen.
            this.box_business_1.setVisibility(View.GONE);
            this.box_business_2.setVisibility(View.GONE);

            this.box_news_1.setVisibility(View.GONE);
            this.box_news_2.setVisibility(View.GONE);
            this.box_news_3.setVisibility(View.GONE);

            this.box_entertainment_1.setVisibility(View.GONE);
            this.box_entertainment_2.setVisibility(View.GONE);
            this.box_entertainment_3.setVisibility(View.GONE);
            this.box_entertainment_4.setVisibility(View.GONE);

            this.box_sports_gaming_1.setVisibility(View.GONE);
            this.box_sports_gaming_2.setVisibility(View.GONE);
            this.box_sports_gaming_3.setVisibility(View.GONE);

        } else if (selected_category.equals("company_or_brand_or_organization")) {
            this.box_gov_1.setVisibility(View.GONE);
            this.box_gov_2.setVisibility(View.GONE);
            this.box_gov_3.setVisibility(View.GONE);

            this.box_business_1.setVisibility(View.VISIBLE);
            this.box_business_2.setVisibility(View.VISIBLE);

            this.box_news_1.setVisibility(View.GONE);
            this.box_news_2.setVisibility(View.GONE);
            this.box_news_3.setVisibility(View.GONE);

            this.box_entertainment_1.setVisibility(View.GONE);
            this.box_entertainment_2.setVisibility(View.GONE);
            this.box_entertainment_3.setVisibility(View.GONE);
            this.box_entertainment_4.setVisibility(View.GONE);

            this.box_sports_gaming_1.setVisibility(View.GONE);
            this.box_sports_gaming_2.setVisibility(View.GONE);
            this.box_sports_gaming_3.setVisibility(View.GONE);
        } else if (selected_category.equals("news_or_journalist")) {
            this.box_gov_1.setVisibility(View.GONE);
            this.box_gov_2.setVisibility(View.GONE);
            this.box_gov_3.setVisibility(View.GONE);

            this.box_business_1.setVisibility(View.GONE);
            this.box_business_2.setVisibility(View.GONE);

            this.box_news_1.setVisibility(View.VISIBLE);
            this.box_news_2.setVisibility(View.VISIBLE);
            this.box_news_3.setVisibility(View.VISIBLE);

            this.box_entertainment_1.setVisibility(View.GONE);
            this.box_entertainment_2.setVisibility(View.GONE);
            this.box_entertainment_3.setVisibility(View.GONE);
            this.box_entertainment_4.setVisibility(View.GONE);

            this.box_sports_gaming_1.setVisibility(View.GONE);
            this.box_sports_gaming_2.setVisibility(View.GONE);
            this.box_sports_gaming_3.setVisibility(View.GONE);
        } else if (selected_category.equals("entertainment")) {
            this.box_gov_1.setVisibility(View.GONE);
            this.box_gov_2.setVisibility(View.GONE);
            this.box_gov_3.setVisibility(View.GONE);

            this.box_business_1.setVisibility(View.GONE);
            this.box_business_2.setVisibility(View.GONE);

            this.box_news_1.setVisibility(View.GONE);
            this.box_news_2.setVisibility(View.GONE);
            this.box_news_3.setVisibility(View.GONE);

            this.box_entertainment_1.setVisibility(View.VISIBLE);
            this.box_entertainment_2.setVisibility(View.VISIBLE);
            this.box_entertainment_3.setVisibility(View.VISIBLE);
            this.box_entertainment_4.setVisibility(View.VISIBLE);

            this.box_sports_gaming_1.setVisibility(View.GONE);
            this.box_sports_gaming_2.setVisibility(View.GONE);
            this.box_sports_gaming_3.setVisibility(View.GONE);
        } else if (selected_category.equals("sports_and_gaming")) {
            this.box_gov_1.setVisibility(View.GONE);
            this.box_gov_2.setVisibility(View.GONE);
            this.box_gov_3.setVisibility(View.GONE);

            this.box_business_1.setVisibility(View.GONE);
            this.box_business_2.setVisibility(View.GONE);

            this.box_news_1.setVisibility(View.GONE);
            this.box_news_2.setVisibility(View.GONE);
            this.box_news_3.setVisibility(View.GONE);

            this.box_entertainment_1.setVisibility(View.GONE);
            this.box_entertainment_2.setVisibility(View.GONE);
            this.box_entertainment_3.setVisibility(View.GONE);
            this.box_entertainment_4.setVisibility(View.GONE);

            this.box_sports_gaming_1.setVisibility(View.VISIBLE);
            this.box_sports_gaming_2.setVisibility(View.VISIBLE);
            this.box_sports_gaming_3.setVisibility(View.VISIBLE);
        }



        // The listener is on the box rather than on the radio button, so a tap anywhere on the
        // option's area selects it. Each handler writes all fifteen buttons: true for its own and
        // false for the rest. The buttons are not kept exclusive in the code any other way, so
        // leaving out a false would let two stay checked, and Next would then take whichever comes
        // first in its order. Choosing this box makes Next send "government_official".
        this.box_gov_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler sets its own button first in its group. Since all writes happen in
                // one click callback with no reads in between, the order of the calls has no
                // effect on the final state.
                radioButton_gov_1.setChecked(true);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_gov_2 the only checked button. Next then sends "candidate_for_office"
        // to the same screen as the other government options.
        this.box_gov_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(true);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_gov_3 the only checked button. Next then sends
        // "government_office_or_public_service", the last government choice.
        this.box_gov_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(true);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });


        // Makes radioButton_business_1 the only checked button. Next then goes to the
        // notability-method screen instead of the two-button screen the government options use.
        this.box_business_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(true);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_business_2 the only checked button. Next then goes to the
        // account-eligibility confirmation screen with "senior_leader_or_executive".
        this.box_business_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(true);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_news_1 the only checked button. Next then sends "journalist" to the
        // account-eligibility confirmation screen.
        this.box_news_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(true);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });


        // Makes radioButton_news_2 the only checked button. This is the only option that leads to
        // the news-reference screen, with "freelance_journalist".
        this.box_news_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(true);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_news_3 the only checked button. Next then reuses the two-button
        // screen, with "news_organization_or_publication".
        this.box_news_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(true);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });


        // Makes radioButton_entertainment_1 the only checked button. Next then sends
        // "entertainment_company" to the notability-method screen.
        this.box_entertainment_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(true);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });


        // Makes radioButton_entertainment_2 the only checked button. This option leads to the
        // not-eligible screen and passes no account type at all.
        this.box_entertainment_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(true);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_entertainment_3 the only checked button. Next then sends
        // "individual_in_entertainment" to the notability-method screen.
        this.box_entertainment_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(true);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_entertainment_4 the only checked button. This is the last
        // entertainment option, and it sends "production_organization" to the notability-method
        // screen.
        this.box_entertainment_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(true);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });


        // Makes radioButton_sports_gaming_1 the only checked button. Next then sends
        // "individual_professional_gamer" to the account-eligibility confirmation screen.
        this.box_sports_gaming_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(true);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_sports_gaming_2 the only checked button. This is the one sports/gaming
        // option that goes to the notability-method screen, with "professional_sports_entity".
        this.box_sports_gaming_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(true);
                radioButton_sports_gaming_3.setChecked(false);
            }
        });

        // Makes radioButton_sports_gaming_3 the only checked button. It is the last button in the
        // Next handler's order, and it sends "individual_in_gaming" to the account-eligibility
        // confirmation screen.
        this.box_sports_gaming_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioButton_gov_1.setChecked(false);
                radioButton_gov_2.setChecked(false);
                radioButton_gov_3.setChecked(false);

                radioButton_business_1.setChecked(false);
                radioButton_business_2.setChecked(false);

                radioButton_news_1.setChecked(false);
                radioButton_news_2.setChecked(false);
                radioButton_news_3.setChecked(false);

                radioButton_entertainment_1.setChecked(false);
                radioButton_entertainment_2.setChecked(false);
                radioButton_entertainment_3.setChecked(false);
                radioButton_entertainment_4.setChecked(false);

                radioButton_sports_gaming_1.setChecked(false);
                radioButton_sports_gaming_2.setChecked(false);
                radioButton_sports_gaming_3.setChecked(true);
            }
        });


        // The on-screen back arrow does the same thing as the system back action. It returns to
        // whatever screen launched this one, and the launcher can show this screen again with a
        // different category.
        this.back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The chain tests the buttons in field order: government, business, news, entertainment,
        // then sports/gaming. Only the first checked button acts. If none is checked, for example
        // before any box is tapped, no branch matches and the tap does nothing. This activity is
        // not finished after it starts the next screen, so going back returns here with the same
        // selection still checked.
        this.next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // government (gov)
                if (radioButton_gov_1.isChecked()) {
                    // getApplicationContext is used to build the intent, and the intent is
                    // launched from this activity's startActivity, so the new screen joins this
                    // task's back stack. The government branches and news_3 all target the same
                    // class and differ only in their account_type string.
                    Intent intent = new Intent(getApplicationContext(), VerifiedTwoButtonsActivity.class);
                    intent.putExtra("account_type", "government_official");
                    startActivity(intent);
                } else if (radioButton_gov_2.isChecked()) {
                    Intent intent = new Intent(getApplicationContext(), VerifiedTwoButtonsActivity.class);
                    intent.putExtra("account_type", "candidate_for_office");
                    startActivity(intent);
                } else if (radioButton_gov_3.isChecked()) {
                    Intent intent = new Intent(getApplicationContext(), VerifiedTwoButtonsActivity.class);
                    intent.putExtra("account_type", "government_office_or_public_service");
                    startActivity(intent);
                }else if (radioButton_business_1.isChecked()) {
                    // From here the target class depends on the option, not on the category. For
                    // example, business_1 goes to the notability-method screen and business_2 goes
                    // to eligibility confirmation. Moving a case means changing both the class and
                    // the string.
                    Intent intent = new Intent(getApplicationContext(), VerificationRequestSelectNotabilityMethodActivity.class);
                    intent.putExtra("account_type", "prominent_organization_or_affiliate");
                    startActivity(intent);
                } else if (radioButton_business_2.isChecked()) {
                    // The account_type value is a plain string key that the receiving screen
                    // reads. Spelling must match exactly on both sides, because there is no shared
                    // constant.
                    Intent intent = new Intent(getApplicationContext(), VerificationConfirmAccountEligibilityActivity.class);
                    intent.putExtra("account_type", "senior_leader_or_executive");
                    startActivity(intent);
                } else if (radioButton_news_1.isChecked()) {
                    // A worked case: with category "news_or_journalist" and box_news_1 tapped, the
                    // gov and business checks fail and this branch opens eligibility confirmation
                    // with "journalist".
                    Intent intent = new Intent(getApplicationContext(), VerificationConfirmAccountEligibilityActivity.class);
                    intent.putExtra("account_type", "journalist");
                    startActivity(intent);
                } else if (radioButton_news_2.isChecked()) {
                    // This is the only route to the news-reference screen. A freelance journalist
                    // is sent there instead of to the eligibility confirmation that news_1 uses.
                    Intent intent = new Intent(getApplicationContext(), AddVerifiedNewsReferenceActivity.class);
                    intent.putExtra("account_type", "freelance_journalist");
                    startActivity(intent);
                } else if (radioButton_news_3.isChecked()) {
                    // A news organization shares the two-button screen with the government options
                    // rather than the flow that news_1 and news_2 use.
                    Intent intent = new Intent(getApplicationContext(), VerifiedTwoButtonsActivity.class);
                    intent.putExtra("account_type", "news_organization_or_publication");
                    startActivity(intent);
                } else if (radioButton_entertainment_1.isChecked()) {
                    // Four entertainment and sports options send their own type strings to the
                    // notability-method screen.
                    Intent intent = new Intent(getApplicationContext(), VerificationRequestSelectNotabilityMethodActivity.class);
                    intent.putExtra("account_type", "entertainment_company");
                    startActivity(intent);
                } else if (radioButton_entertainment_2.isChecked()) {
                    // This is the one branch that adds no extra. The not-eligible screen gets a
                    // bare intent, so any screen that reads "account_type" would get null from
                    // this path.
                    Intent intent = new Intent(getApplicationContext(), VerificationYouAreNotEligibleActivity.class);
                    startActivity(intent);
                } else if (radioButton_entertainment_3.isChecked()) {
                    // Individuals in entertainment go through the notability path, the same one
                    // the entertainment_company option uses.
                    Intent intent = new Intent(getApplicationContext(), VerificationRequestSelectNotabilityMethodActivity.class);
                    intent.putExtra("account_type", "individual_in_entertainment");
                    startActivity(intent);
                } else if (radioButton_entertainment_4.isChecked()) {
                    // Production organizations also go through the notability path, each with its
                    // own account_type string.
                    Intent intent = new Intent(getApplicationContext(), VerificationRequestSelectNotabilityMethodActivity.class);
                    intent.putExtra("account_type", "production_organization");
                    startActivity(intent);
                } else if (radioButton_sports_gaming_1.isChecked()) {
                    // The first sports/gaming option goes to eligibility confirmation, not to the
                    // notability path that sports_gaming_2 uses.
                    Intent intent = new Intent(getApplicationContext(), VerificationConfirmAccountEligibilityActivity.class);
                    intent.putExtra("account_type", "individual_professional_gamer");
                    startActivity(intent);
                } else if (radioButton_sports_gaming_2.isChecked()) {
                    // Professional sports entities go through notability, the same target the
                    // entertainment organization options use.
                    Intent intent = new Intent(getApplicationContext(), VerificationRequestSelectNotabilityMethodActivity.class);
                    intent.putExtra("account_type", "professional_sports_entity");
                    startActivity(intent);
                } else if (radioButton_sports_gaming_3.isChecked()) {
                    // This is the final case. If every check above, including this one, fails, the
                    // handler returns without starting anything.
                    Intent intent = new Intent(getApplicationContext(), VerificationConfirmAccountEligibilityActivity.class);
                    intent.putExtra("account_type", "individual_in_gaming");
                    startActivity(intent);
                }
            }
        });


    }
}
