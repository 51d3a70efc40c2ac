/*
 * Robolectric tests cover monetization and ads: the ticketed-spaces flow, the ads overview with
 * its tabs and bottom-sheet filters, the four-step promotion wizard and the card entry screen.
 * Screens are driven through the Screens helpers, and sheet_tap clicks inside the bottom sheet the
 * previous tap opened. Server effects are checked through the TestServer, either as stored
 * settings or as the last JSON body posted to a collection, read with server.last. The server_down
 * calls check that labels still change locally and that failed requests give the connection toast
 * and start nothing.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MonetizationAdsTest {
    /**
     * A JUnit rule wrapping every test; settings and posted bodies are read back from it.
     */
    @Rule public TestServer server = new TestServer();

    @Test
    public void monetization_and_ticketed_spaces() {
        Activity monetization = open(MonetizationActivity.class);
        // Help center only shows the in-progress toast; the ticketed-spaces chain runs spaces,
        // apply, check, and agreeing there reports the account as not qualified.
        tap(monetization, R.id.help_center_textView);
        assertEquals("in progress", toast());
        tap(monetization, R.id.ticketed_spaces_textView);
        Activity spaces = follow(monetization);
        tap(spaces, R.id.apply_for_ticketed_spaces_textView);
        Activity check = follow(spaces);
        tap(check, R.id.agree_textView);
        assertEquals("You are not qualified for Ticketed Spaces.", toast());
        // The spaces screen still exists under the check screen, so its close icon can be tapped
        // and must finish it.
        tap(spaces, R.id.x_icon_imageView);
        assertTrue(spaces.isFinishing());
    }

    @Test
    public void view_the_ads_overview() {
        Activity ads = open(AdsOverviewActivity.class);
        // The figures agree with each other: 84 engagements over 1200 impressions is 7 %, and
        // 12.60 spent over 84 engagements is 0.15 per engagement.
        assertEquals("1200", text(ads, R.id.impressions_value_textView));
        assertEquals("84", text(ads, R.id.engagements_value_textView));
        assertEquals("$ 12.60", text(ads, R.id.spend_value_textView));
        assertEquals("$ 0.15", text(ads, R.id.cost_per_engagement_value_textView));
        assertEquals("7 %", text(ads, R.id.engagement_rate_value_textView));
        // Summary is the starting tab; selecting Campaign swaps which of the two boxes is shown,
        // selecting Summary swaps back, and done finishes the screen.
        TabLayout tabs = ads.findViewById(R.id.tab_layout);
        assertEquals("Summary", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(shown(ads, R.id.summary_box));
        assertFalse(shown(ads, R.id.campaigns_box));
        tabs.getTabAt(1).select();
        assertEquals("Campaign", tabs.getTabAt(1).getText().toString());
        assertTrue(shown(ads, R.id.campaigns_box));
        assertFalse(shown(ads, R.id.summary_box));
        tabs.getTabAt(0).select();
        assertTrue(shown(ads, R.id.summary_box));
        tap(ads, R.id.done_textView);
        assertTrue(ads.isFinishing());
    }

    @Test
    public void filter_campaigns_and_summary() {
        AppCompatActivity ads = (AppCompatActivity) open(AdsOverviewActivity.class);
        // Each filter opens a bottom sheet; the option picked renames its label and is saved under
        // account 1's ads settings: date_mode and spend in ads_campaigns, date_mode in
        // ads_summary.
        tap(ads, R.id.campaign_date_filter_textView);
        sheet_tap(ads, R.id.last_7_days_box);
        assertEquals("Last 7 days", text(ads, R.id.campaign_date_filter_textView));
        assertEquals("last_7_days", server.store().settings(1, "ads_campaigns").str("date_mode"));
        tap(ads, R.id.campaign_category_textView);
        sheet_tap(ads, R.id.cost_per_engagement_box);
        assertEquals("Cost per engagement", text(ads, R.id.campaign_category_textView));
        assertEquals("cost_per_engagement", server.store().settings(1, "ads_campaigns").str("spend"));
        tap(ads, R.id.summary_date_filter_textView);
        sheet_tap(ads, R.id.this_quarter_box);
        assertEquals("This quarter", text(ads, R.id.summary_date_filter_textView));
        assertEquals("this_quarter", server.store().settings(1, "ads_summary").str("date_mode"));
        ((AdsOverviewActivity) ads).spend_choose("clicks");
        // Calling spend_choose("clicks") directly leaves the category label as it was.
        assertEquals("Cost per engagement", text(ads, R.id.campaign_category_textView));
    }

    @Test
    public void ads_without_the_server_still_change_their_labels() throws Exception {
        server_down();
        AdsOverviewActivity ads = open(AdsOverviewActivity.class);
        assertEquals("Can't connect to server", toast());
        // Offline, the connection toast shows on opening, yet a summary date choice still updates
        // its label.
        ads.summary_date_choose("yesterday");
        assertEquals("Yesterday", text(ads, R.id.summary_date_filter_textView));
    }

    @Test
    public void promote_a_post() {
        Activity intro = open(PromoteYourSocializeIntroActivity.class);
        tap(intro, R.id.get_started_textView);
        Activity wizard = follow(intro);
        ProgressBar progress = wizard.findViewById(R.id.progressBar);
        // Back is tapped on the first step first; Next then refuses to move on without one of the
        // three goals, leaving box_0 shown.
        tap(wizard, R.id.inner_back_image_view);
        tap(wizard, R.id.next_textView);
        assertEquals("Please choose one of the 3 options before pressing Next", toast());
        assertTrue(shown(wizard, R.id.box_0));
        tap(wizard, R.id.grow_your_followers_box);
        // The bar rises 25 per step: 25 on the audience step, 50 on budget, 75 on the review.
        tap(wizard, R.id.next_textView);
        assertEquals(25, progress.getProgress());
        tap(wizard, R.id.next_textView);
        assertEquals("Please choose the chosen gender before pressing Next", toast());
        ((RangeSlider) wizard.findViewById(R.id.age_range_rangeslider)).setValues(25f, 55f);
        // A range of 25 to 55 shows its top end as 55+, the same string the posted promotion
        // carries as its maximum; Next still needs a gender first.
        assertEquals("25 years old - 55+ years old", text(wizard, R.id.age_range_value_textView));
        tap(wizard, R.id.women_gender_box);
        tap(wizard, R.id.next_textView);
        assertEquals(50, progress.getProgress());
        assertTrue(shown(wizard, R.id.box_2));
        ((Slider) wizard.findViewById(R.id.daily_budget_slider)).setValue(200000f);
        ((Slider) wizard.findViewById(R.id.duration_slider)).setValue(3f);
        // A daily budget of 200000 over 3 days is written with a dot as thousands separator, as is
        // the reach estimate.
        assertEquals("IDR 200.000 over 3 days", text(wizard, R.id.total_budget_value_textView));
        assertEquals("Estimated reach of 500 - 1.000 people per day", text(wizard, R.id.total_budget_subtitle_textView));
        tap(wizard, R.id.next_textView);
        assertEquals(75, progress.getProgress());
        // The review repeats the location, the age range, the gender and the total chosen on
        // earlier steps.
        assertEquals("Location: Indonesia", text(wizard, R.id.location_text_textView));
        assertEquals("Age range: 25 years old - 55+ years old", text(wizard, R.id.age_range_textView));
        assertEquals("Gender: women", text(wizard, R.id.gender_target_textView));
        assertEquals("IDR 200.000 over 3 days", text(wizard, R.id.your_total_budget_textView));
        // Back from the review returns the bar to 50, and Next brings it to the review again.
        tap(wizard, R.id.inner_back_image_view);
        assertEquals(50, progress.getProgress());
        tap(wizard, R.id.next_textView);
        // Creating the promotion shows a toast, starts MainActivity and posts the choices of every
        // step with status unpaid.
        tap(wizard, R.id.create_promotion_textView);
        assertEquals("in progress", toast());
        assertEquals("MainActivity", next_screen(wizard));
        JsonObject promotion = server.last("promotions");
        assertEquals("grow_your_followers", promotion.get("chosen_step_0").getAsString());
        assertEquals("25", promotion.get("chosen_step_1_age_range_min").getAsString());
        assertEquals("55+", promotion.get("chosen_step_1_age_range_max").getAsString());
        assertEquals("women", promotion.get("chosen_step_1_gender").getAsString());
        assertEquals(200000, promotion.get("chosen_step_2_daily_budget").getAsInt());
        assertEquals(3, promotion.get("chosen_step_2_duration").getAsInt());
        assertEquals("unpaid", promotion.get("status").getAsString());
        // The payment box leads to card entry; with the server down, creating again gives the
        // connection toast and starts nothing.
        tap(wizard, R.id.payment_method_box);
        assertEquals("PromoteTweetInsertCreditCardActivity", next_screen(wizard));
        server_down();
        tap(wizard, R.id.create_promotion_textView);
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(wizard));
    }

    @Test
    public void enter_a_payment_card_which_stays_unpaid() {
        Activity card = open(PromoteTweetInsertCreditCardActivity.class);
        // The country field cannot take focus, so it is left out of the typed fields, which pair
        // index by index with the values.
        assertFalse(card.findViewById(R.id.country_edittext).isFocusable());
        int[] fields = {R.id.card_number_edittext, R.id.card_month_edittext, R.id.card_cvv_number_edittext, R.id.first_name_edittext, R.id.last_name_edittext,
            R.id.address_1_edittext, R.id.address_2_edittext, R.id.city_edittext, R.id.region_edittext, R.id.postal_code_edittext};
        String[] values = {"4111 1111 1111 1111", "12/30", "123", "Sam", "Taylor", "1 Main St", "Unit 2", "Jakarta", "Jakarta", "10110"};
        for (int i = 0; i < fields.length; i++) type(card, fields[i], values[i]);
        // Next reports processing and keeps the screen open; the posted body holds the first name,
        // only the last four digits of the card and status unpaid, and neither the full number nor
        // the CVV.
        tap(card, R.id.next_textView);
        assertEquals("Your data is being processed.", toast());
        assertFalse(card.isFinishing());
        JsonObject request = server.last("payment_methods");
        assertEquals("Sam", request.get("first_name").getAsString());
        assertEquals("1111", request.get("card_last_digits").getAsString());
        assertEquals("unpaid", request.get("status").getAsString());
        assertFalse(request.has("card_number") || request.has("card_cvv_number"));
    }
}
