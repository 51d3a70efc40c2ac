/*
 * Runs a four-step promotion setup on one screen: step 0 picks a goal, step 1 sets targeting
 * (fixed country, age range, gender), step 2 sets daily budget and duration, and step 3 shows a
 * summary with payment and create actions. Each step is one of the containers box_0 to box_3,
 * shown or hidden in turn, while current_step and the progress bar record the position. Radio
 * button and slider listeners write the chosen_* fields. The two text helpers format those fields
 * for display, and the create button sends them through InternetConnection. Next refuses to leave
 * step 0 or step 1 until a choice has been made there.
 */
package com.brimetro.socialize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

import java.util.List;

public class PromoteYourTweetOptionsActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private ImageView back_image_view, inner_back_image_view;
    /**
     * box_0 holds the goal step; the three rows below it are the tappable areas around the goal
     * radio buttons.
     */
    private ConstraintLayout box_0, more_link_clicks_box, grow_your_followers_box, increase_engagement_box;
    private RadioButton more_link_clicks_radioButton, grow_your_followers_radioButton, increase_engagement_radioButton;
    /**
     * box_1 holds the targeting step; the three gender rows wrap the gender radio buttons the same
     * way the goal rows do.
     */
    private ConstraintLayout box_1, location_box, any_gender_box, women_gender_box, men_gender_box;
    private TextView location_value_textView, age_range_value_textView, chosen_payment_method_textView;
    private RangeSlider age_range_rangeslider;
    private RadioButton any_gender_radioButton, women_radioButton, men_radioButton;
    /**
     * box_2 holds the budget step, whose texts are rewritten by change_text_ui_for_step_2.
     */
    private ConstraintLayout box_2;
    private TextView total_budget_value_textView, total_budget_subtitle_textView;
    private Slider daily_budget_slider, duration_slider;
    /**
     * box_3 holds the summary step, filled by step_3_ui_change just before it is shown.
     */
    private ConstraintLayout box_3, payment_method_box;
    private TextView next_textView, location_text_textView, age_range_textView, gender_target_textView, your_total_budget_textView, create_promotion_textView;

    /**
     * Holds one of the literals "step_0" to "step_3". The back and next handlers compare against
     * these exact strings, so a new step needs matching branches in both.
     */
    private String current_step = "step_0";

    //step 0
    private String chosen_step_0 = "";

    //step 1
    private String chosen_step_1_country = "Indonesia";
    /**
     * Until the age slider fires its change listener, these defaults are what the summary and the
     * promotion request use.
     */
    private String chosen_step_1_age_range_min = "13";
    private String chosen_step_1_age_range_max = "55+";
    /**
     * An empty string means no gender has been picked; Next on step 1 stays blocked while it is
     * empty.
     */
    private String chosen_step_1_gender = "";

    //step 2
    private int chosen_step_2_daily_budget = 100000;
    /**
     * change_text_ui_for_step_2 runs only from the slider listeners, so the budget and reach texts
     * keep their layout values until one of the sliders changes.
     */
    private int chosen_step_2_duration = 1;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar can return null, so the failure is swallowed here. If hide throws,
        // setSoftInputMode is skipped as well.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e) {}
        // Must run before the findViewById calls below, which look views up in this layout.
        setContentView(R.layout.activity_promote_your_socialize_options);

        back_image_view = findViewById(R.id.back_image_view);
        inner_back_image_view = findViewById(R.id.inner_back_image_view);
        next_textView = findViewById(R.id.next_textView);
        progressBar = findViewById(R.id.progressBar);
        box_0 = findViewById(R.id.box_0);
        more_link_clicks_box = findViewById(R.id.more_link_clicks_box);
        more_link_clicks_radioButton = findViewById(R.id.more_link_clicks_radioButton);
        grow_your_followers_box = findViewById(R.id.grow_your_followers_box);
        grow_your_followers_radioButton = findViewById(R.id.grow_your_followers_radioButton);
        increase_engagement_box = findViewById(R.id.increase_engagement_box);
        increase_engagement_radioButton = findViewById(R.id.increase_engagement_radioButton);
        box_1 = findViewById(R.id.box_1);
        location_box = findViewById(R.id.location_box);
        location_value_textView = findViewById(R.id.location_value_textView);
        age_range_value_textView = findViewById(R.id.age_range_value_textView);
        age_range_rangeslider = findViewById(R.id.age_range_rangeslider);
        any_gender_box = findViewById(R.id.any_gender_box);
        any_gender_radioButton = findViewById(R.id.any_gender_radioButton);
        women_gender_box = findViewById(R.id.women_gender_box);
        women_radioButton = findViewById(R.id.women_radioButton);
        men_gender_box = findViewById(R.id.men_gender_box);
        men_radioButton = findViewById(R.id.men_radioButton);
        box_2 = findViewById(R.id.box_2);
        total_budget_value_textView = findViewById(R.id.total_budget_value_textView);
        total_budget_subtitle_textView = findViewById(R.id.total_budget_subtitle_textView);
        daily_budget_slider = findViewById(R.id.daily_budget_slider);
        duration_slider = findViewById(R.id.duration_slider);
        box_3 = findViewById(R.id.box_3);
        location_text_textView = findViewById(R.id.location_text_textView);
        age_range_textView = findViewById(R.id.age_range_textView);
        gender_target_textView = findViewById(R.id.gender_target_textView);
        payment_method_box = findViewById(R.id.payment_method_box);
        your_total_budget_textView = findViewById(R.id.your_total_budget_textView);
        chosen_payment_method_textView = findViewById(R.id.chosen_payment_method_textView);
        create_promotion_textView = findViewById(R.id.create_promotion_textView);


        // Leaves the screen entirely, unlike the inner back arrow, which only moves one step back.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Moves exactly one step back. Each branch sets current_step to a step that no later check
        // in this method tests, so one click cannot fall through two branches. On step_0 nothing
        // happens.
        inner_back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_step.equals("step_0")) {}
                if (current_step.equals("step_1")) {
                    box_0.setVisibility(View.VISIBLE);
                    box_1.setVisibility(View.GONE);

                    current_step = "step_0";
                    progressBar.setProgress(0);
                }
                if (current_step.equals("step_2")) {
                    box_0.setVisibility(View.GONE);
                    box_1.setVisibility(View.VISIBLE);
                    box_2.setVisibility(View.GONE);

                    current_step = "step_1";
                    progressBar.setProgress(25);
                }
                if (current_step.equals("step_3")) {
                    box_0.setVisibility(View.GONE);
                    box_1.setVisibility(View.GONE);
                    box_2.setVisibility(View.VISIBLE);
                    box_3.setVisibility(View.GONE);

                    current_step = "step_2";
                    progressBar.setProgress(50);
                }
            }
        });

        // The checks run from step_2 down to step_0 on purpose. Each advance sets current_step to
        // a step whose check has already run, so one click moves one step. In ascending order, a
        // single tap on step_0 would run straight through to step_3. On step_3, Next does nothing.
        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_step.equals("step_2")) {
                    // Fills the summary texts from the current fields before box_3 becomes
                    // visible.
                    step_3_ui_change();
                    box_0.setVisibility(View.GONE);
                    box_1.setVisibility(View.GONE);
                    box_2.setVisibility(View.GONE);
                    box_3.setVisibility(View.VISIBLE);

                    current_step = "step_3";
                    progressBar.setProgress(75);
                }
                if (current_step.equals("step_1")) {
                    // The gender is the only choice on step 1 that has no default, so it is the
                    // one that is checked.
                    if (chosen_step_1_gender.equals("")) {
                        Toast.makeText(getApplicationContext(), "Please choose the chosen gender before pressing Next", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        box_0.setVisibility(View.GONE);
                        box_1.setVisibility(View.GONE);
                        box_2.setVisibility(View.VISIBLE);

                        current_step = "step_2";
                        progressBar.setProgress(50);
                    }
                }
                if (current_step.equals("step_0")) {
                    // chosen_step_0 becomes non-empty once any goal radio button is checked, and
                    // nothing resets it.
                    if (chosen_step_0.equals("")) {
                        Toast.makeText(getApplicationContext(), "Please choose one of the 3 options before pressing Next", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        box_0.setVisibility(View.GONE);
                        box_1.setVisibility(View.VISIBLE);

                        current_step = "step_1";
                        progressBar.setProgress(25);
                    }
                }
            }
        });

        // Tapping anywhere on a goal row checks its radio button and clears the other two. The
        // radio button's own listener then records the goal.
        increase_engagement_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increase_engagement_radioButton.setChecked(true);
                grow_your_followers_radioButton.setChecked(false);
                more_link_clicks_radioButton.setChecked(false);
            }
        });

        grow_your_followers_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increase_engagement_radioButton.setChecked(false);
                grow_your_followers_radioButton.setChecked(true);
                more_link_clicks_radioButton.setChecked(false);
            }
        });

        more_link_clicks_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increase_engagement_radioButton.setChecked(false);
                grow_your_followers_radioButton.setChecked(false);
                more_link_clicks_radioButton.setChecked(true);
            }
        });

        // The three goal buttons are kept exclusive by hand, because checking one clears the other
        // two. Only the checked branch writes chosen_step_0, so unchecks caused by these calls
        // leave it alone.
        increase_engagement_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chosen_step_0 = "increase_engagement";
                    grow_your_followers_radioButton.setChecked(false);
                    more_link_clicks_radioButton.setChecked(false);
                }
            }
        });

        grow_your_followers_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chosen_step_0 = "grow_your_followers";
                    increase_engagement_radioButton.setChecked(false);
                    more_link_clicks_radioButton.setChecked(false);
                }
            }
        });

        more_link_clicks_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chosen_step_0 = "more_link_clicks";
                    increase_engagement_radioButton.setChecked(false);
                    grow_your_followers_radioButton.setChecked(false);
                }
            }
        });

        // The country stays at chosen_step_1_country, so taps on this row are ignored.
        location_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return; //location cannot be changed
            }
        });

        // A step size of 1 keeps both thumbs on whole numbers, so the intValue calls below lose
        // nothing.
        age_range_rangeslider.setStepSize(1.0f);
        age_range_rangeslider.setLabelBehavior(LabelFormatter.LABEL_WITHIN_BOUNDS);
        age_range_rangeslider.addOnChangeListener(new RangeSlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
                // Expects exactly two thumbs: index 0 is the lower age and index 1 the upper age.
                List<Float> values = slider.getValues();
                int min = values.get(0).intValue();
                int max = values.get(1).intValue();

                String min_value = String.valueOf(min);
                String max_value = String.valueOf(max);
                // The top value is shown and sent as "55+". For example, thumbs at 18 and 55 give
                // "18 years old - 55+ years old".
                if (max == 55) {
                    max_value = "55+";
                }

                chosen_step_1_age_range_min = min_value;
                chosen_step_1_age_range_max = max_value;
                age_range_value_textView.setText(min_value + " years old - " + max_value + " years old");
            }
        });

        // Gender rows follow the same pattern as the goal rows: the tap checks one radio button
        // and clears the others.
        any_gender_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                any_gender_radioButton.setChecked(true);
                women_radioButton.setChecked(false);
                men_radioButton.setChecked(false);
            }
        });

        women_gender_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                any_gender_radioButton.setChecked(false);
                women_radioButton.setChecked(true);
                men_radioButton.setChecked(false);
            }
        });

        men_gender_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                any_gender_radioButton.setChecked(false);
                women_radioButton.setChecked(false);
                men_radioButton.setChecked(true);
            }
        });

        // Gender buttons are kept exclusive by hand, like the goal buttons. Only the checked
        // branch writes chosen_step_1_gender.
        any_gender_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    women_radioButton.setChecked(false);
                    men_radioButton.setChecked(false);

                    chosen_step_1_gender = "any gender";
                }
            }
        });

        women_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    any_gender_radioButton.setChecked(false);
                    men_radioButton.setChecked(false);

                    chosen_step_1_gender = "women";
                }
            }
        });

        men_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    any_gender_radioButton.setChecked(false);
                    women_radioButton.setChecked(false);

                    chosen_step_1_gender = "men";
                }
            }
        });

        // The float value is truncated to an int. Each move recalculates the budget and reach
        // texts together with the current duration.
        daily_budget_slider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                chosen_step_2_daily_budget = (int) value;
                change_text_ui_for_step_2();
            }
        });

        // Duration changes also refresh the budget text, because the day or days wording and the
        // count come from this value.
        duration_slider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                chosen_step_2_duration = (int) value;
                change_text_ui_for_step_2();
            }
        });

        create_promotion_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen goal follows the budget; the trailing empty strings fill the request's
                // remaining parameters. A result of "fail" means the server could not be reached.
                String result = InternetConnection.PromoteYourTweetOptionsActivity__make_promotion(
                        LocalData.get_account_id(),
                        chosen_step_1_country, chosen_step_1_age_range_min, chosen_step_1_age_range_max, chosen_step_1_gender,
                        chosen_step_2_daily_budget, chosen_step_2_duration,
                        chosen_step_0, "", "", "", "",
                        "", "", "", "", "", "");

                // On failure the user stays on the summary and can try again.
                if (result.equals("fail")) {
                    Toast.makeText(PromoteYourTweetOptionsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached on any result other than "fail"; the returned text is not inspected
                // further.
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show();

                // This activity is not finished here, so it stays on the back stack beneath
                // MainActivity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        // Opens the card entry screen. Nothing from it is read back into this activity.
        payment_method_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PromoteTweetInsertCreditCardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the step 3 summary from the stored choices. "%,d" groups digits with the default
     * locale's separator, and any comma is then turned into a dot. For example, a budget of 150000
     * over 3 days reads "IDR 150.000 over 3 days". A duration of 1 or less uses "day".
     */
    @SuppressLint("SetTextI18n")
    private void step_3_ui_change() {
        location_text_textView.setText("Location: " + chosen_step_1_country);
        age_range_textView.setText("Age range: " + chosen_step_1_age_range_min + " years old - " + chosen_step_1_age_range_max + " years old");
        gender_target_textView.setText("Gender: " + chosen_step_1_gender);

        String chosen_step_2_daily_budget_string = String.format("%,d", chosen_step_2_daily_budget).replace(",", ".");
        String chosen_step_2_duration_string = String.valueOf(chosen_step_2_duration);
        String chosen_step_2_duration_string_unit;
        if (chosen_step_2_duration > 1) {
            chosen_step_2_duration_string_unit = "days";
        }
        else {
            chosen_step_2_duration_string_unit = "day";
        }

        your_total_budget_textView.setText("IDR " + chosen_step_2_daily_budget_string + " over " + chosen_step_2_duration_string + " " + chosen_step_2_duration_string_unit);
    }

    /**
     * Rewrites the step 2 total and the reach estimate. The estimate is integer division of the
     * daily budget by 400 for the low end and 200 for the high end. For example, 100000 gives "250
     * - 500 people per day", and digits are grouped as in step_3_ui_change.
     */
    @SuppressLint("SetTextI18n")
    private void change_text_ui_for_step_2() {
        String chosen_step_2_daily_budget_string = String.format("%,d", chosen_step_2_daily_budget).replace(",", ".");
        String chosen_step_2_duration_string = String.valueOf(chosen_step_2_duration);
        String chosen_step_2_duration_string_unit;
        if (chosen_step_2_duration > 1) {
            chosen_step_2_duration_string_unit = "days";
        }
        else {
            chosen_step_2_duration_string_unit = "day";
        }

        total_budget_value_textView.setText("IDR " + chosen_step_2_daily_budget_string + " over " + chosen_step_2_duration_string + " " + chosen_step_2_duration_string_unit);

        // Integer division drops any remainder, so a budget under 200 shows a reach of 0 at both
        // ends.
        int estimated_reach_minimum_int = chosen_step_2_daily_budget/400;
        int estimated_reach_maximum_int = chosen_step_2_daily_budget/200;
        String estimated_reach_minimum_string = String.format("%,d", estimated_reach_minimum_int).replace(",", ".");
        String estimated_reach_maximum_string = String.format("%,d", estimated_reach_maximum_int).replace(",", ".");
        total_budget_subtitle_textView.setText("Estimated reach of " + estimated_reach_minimum_string + " - " + estimated_reach_maximum_string + " people per day");
    }
}
