/*
 * Drives the verification-request screens and the identity check of a password reset against the
 * stub server. A request moves from a category choice to an account type, then through yes/no
 * questions or a notability method, to a screen that collects one link or five. The sent request
 * is read back as the last item of the verification_requests collection. The choose helper opens
 * the account-type screen for a category through its selected_category extra. send_links numbers
 * its five fields so that each stored value shows which field it came from. Many routes end on the
 * not-eligible screen, which the tests identify by name.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * A new stub server for each test keeps verification_requests per test, so last() returns a
     * request made in the same test.
     */
    @Rule public TestServer server = new TestServer();

    /**
     * Rows follow the order of box_1 to box_5 on the category screen. Row c holds the account-type
     * boxes that category c must show, and the boxes in every other row must stay hidden.
     */
    private static final int[][] TYPE_BOXES = {
        {R.id.box_gov_1, R.id.box_gov_2, R.id.box_gov_3}, {R.id.box_business_1, R.id.box_business_2},
        {R.id.box_news_1, R.id.box_news_2, R.id.box_news_3},
        {R.id.box_entertainment_1, R.id.box_entertainment_2, R.id.box_entertainment_3, R.id.box_entertainment_4},
        {R.id.box_sports_gaming_1, R.id.box_sports_gaming_2, R.id.box_sports_gaming_3}};

    @Test
    public void start_a_request_and_choose_a_category() {
        Activity start = open(VerificationRequestActivity.class);
        tap(start, R.id.start_request_textView);
        Activity category = follow(start);
        tap(category, R.id.next_textView);
        // Next with no category chosen opens nothing.
        assertNull(next_screen(category));
        int[] boxes = {R.id.box_1, R.id.box_2, R.id.box_3, R.id.box_4, R.id.box_5};
        // The same category screen is reused for every pass, so each type screen must match the
        // most recently tapped box.
        for (int c = 0; c < boxes.length; c++) {
            tap(category, boxes[c]);
            tap(category, R.id.next_textView);
            Activity type = follow(category);
            for (int other = 0; other < TYPE_BOXES.length; other++) {
                for (int box : TYPE_BOXES[other]) assertEquals(other == c, shown(type, box));
            }
        }
        // The sixth category has no account types and goes straight to the not-eligible screen.
        tap(category, R.id.box_6);
        tap(category, R.id.next_textView);
        Activity not_eligible = follow(category);
        assertEquals("You're not eligible yet", text(not_eligible, R.id.big_title_textView));
        tap(not_eligible, R.id.go_back_textView);
        assertTrue(not_eligible.isFinishing());
        assertEquals("VerificationYouAreNotEligibleActivity", next_screen(choose("entertainment", R.id.box_entertainment_2)));
    }

    @Test
    public void request_as_a_government_official() {
        Activity type = choose("government", R.id.box_gov_1);
        Activity question = follow(type);
        assertEquals("Are you an official at the state or national level?", text(question, R.id.big_title_textView));
        tap(question, R.id.yes_textView);
        Activity criteria = follow(question);
        assertEquals("Does your profile meet the criteria for an official?", text(criteria, R.id.big_title_textView));
        tap(criteria, R.id.no_textView);
        // Answering no finishes only the criteria screen. The question screen is still open and is
        // answered again below.
        assertTrue(criteria.isFinishing());
        tap(question, R.id.yes_textView);
        criteria = follow(question);
        tap(criteria, R.id.yes_textView);
        Activity links = follow(criteria);
        assertEquals("Add verified news references", text(links, R.id.big_title_textView));
        // send_links appends the field number to the prefix, so the fifth field's value ends in 5.
        send_links(links, "https://news.example/a");
        assertEquals("https://news.example/a5", server.last("verification_requests").get("article_5").getAsString());
        // The candidate type asks its criteria question only after the first yes, while the
        // government-office type asks its own criteria question at once.
        assertEquals("Does your profile meet the criteria for a candidate?", text(through(follow(choose("government", R.id.box_gov_2)), R.id.yes_textView), R.id.big_title_textView));
        assertEquals("Does your profile meet the criteria for a government office or institutional entity?", text(follow(choose("government", R.id.box_gov_3)), R.id.big_title_textView));
    }

    @Test
    public void request_by_notability() {
        Activity method = follow(choose("company_or_brand_or_organization", R.id.box_business_1));
        int[] boxes = {R.id.box_notability_1, R.id.box_notability_2, R.id.box_notability_3, R.id.box_notability_4, R.id.box_notability_5, R.id.box_notability_6};
        // Company and brand types see only the third to fifth notability boxes, while the
        // entertainment type further down sees all six.
        boolean[] company = {false, false, true, true, true, false};
        for (int i = 0; i < 6; i++) assertEquals(company[i], shown(method, boxes[i]));
        tap(method, R.id.next_textView);
        // Next with no method chosen opens nothing.
        assertNull(next_screen(method));
        tap(method, R.id.box_notability_4);
        tap(method, R.id.next_textView);
        Activity link = follow(method);
        // The chosen method sets both the screen title and the hint of the single data field.
        assertEquals("Add Wikipedia article", text(link, R.id.big_title_textView));
        assertEquals("Wikipedia article", ((TextView) link.findViewById(R.id.the_one_data_editText)).getHint().toString());
        type(link, R.id.the_one_data_editText, "https://wiki.example/Org");
        tap(link, R.id.next_textView);
        assertEquals("https://wiki.example/Org", server.last("verification_requests").get("the_one_data").getAsString());
        assertEquals("VerificationYouAreNotEligibleActivity", next_screen(link));

        // News organizations reach the method screen through this yes/no screen instead of through
        // an account type.
        Activity news = open(VerifiedTwoButtonsActivity.class, new Intent().putExtra("account_type", "news_organization_or_publication"));
        assertEquals("Does your profile meet the verification requirements?", text(news, R.id.big_title_textView));
        tap(news, R.id.yes_textView);
        method = follow(news);
        tap(method, R.id.box_notability_5);
        tap(method, R.id.next_textView);
        assertEquals("Add stock exchange reference", text(follow(method), R.id.big_title_textView));

        method = follow(choose("entertainment", R.id.box_entertainment_1));
        for (int box : boxes) assertTrue(shown(method, box));
        tap(method, R.id.box_notability_2);
        tap(method, R.id.next_textView);
        assertEquals("Add verified news references", text(follow(method), R.id.big_title_textView));
        tap(method, R.id.box_notability_1);
        tap(method, R.id.next_textView);
        assertEquals("Add a reference", text(follow(method), R.id.big_title_textView));
    }

    @Test
    public void request_by_confirming_eligibility() {
        Activity confirm = follow(choose("company_or_brand_or_organization", R.id.box_business_2));
        assertEquals("I have confirmed that my organization's account is already verified", text(confirm, R.id.subtitle_2_textView));
        type(confirm, R.id.the_one_data_editText, "https://socialize.example/Org");
        // Tapping the subtitle box ticks the checkbox, and the sent request records that choice as
        // check_box true.
        tap(confirm, R.id.subtitle_box);
        assertTrue(((CheckBox) confirm.findViewById(R.id.checkBox)).isChecked());
        tap(confirm, R.id.next_textView);
        JsonObject sent = server.last("verification_requests");
        assertEquals("https://socialize.example/Org", sent.get("the_one_data").getAsString());
        assertTrue(sent.get("check_box").getAsBoolean());
        assertEquals("VerificationYouAreNotEligibleActivity", next_screen(confirm));
        // A sports-and-gaming type reaches the same confirmation screen, with text written for
        // that category.
        assertTrue(text(follow(choose("sports_and_gaming", R.id.box_sports_gaming_3)), R.id.subtitle_textView).startsWith("Individuals in gaming"));
    }

    @Test
    public void request_as_a_freelance_journalist_and_the_send_fails() throws Exception {
        Activity links = follow(choose("news_or_journalist", R.id.box_news_2));
        assertEquals("Add notable work", text(links, R.id.big_title_textView));
        send_links(links, "https://byline.example/");
        // Only the value of the first field is checked; it is the prefix followed by 1.
        assertEquals("https://byline.example/1", server.last("verification_requests").get("article_1").getAsString());
        assertEquals("VerificationYouAreNotEligibleActivity", next_screen(links));
        // After a successful send the server goes down and the same screen sends again: the toast
        // appears and no new screen opens.
        server_down();
        send_links(links, "x");
        assertEquals("Can't connect to server", toast());
        assertNull(next_screen(links));
        // Both single-field screens are opened with empty extras, and with nothing typed and no
        // server neither may move on.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(VerificationAddOneTextDataActivity.class, VerificationConfirmAccountEligibilityActivity.class)) {
            Activity one = open(screen, new Intent().putExtra("account_type", "").putExtra("notability_type", ""));
            tap(one, R.id.next_textView);
            assertNull(next_screen(one));
        }
    }

    @Test
    public void confirm_your_identity_during_a_password_reset() {
        // The email step rejects another account's address, and the matching address leads on to a
        // username step and then to choosing how to reset.
        Activity email = open(VerifyInformationAccountActivity.class, new Intent().putExtra("mode", "email"));
        assertEquals("Verify your identity by entering the email associated with your Socialize account.", text(email, R.id.the_explanation_textView));
        type(email, R.id.phone_number_or_email_editText, "alex.morgan@example.com");
        tap(email, R.id.next_textView);
        assertNull(next_screen(email));
        type(email, R.id.phone_number_or_email_editText, "sam.taylor@example.com");
        tap(email, R.id.next_textView);
        Activity username = follow(email);
        assertEquals("Verify your identity by entering the username associated with your Socialize account.", text(username, R.id.the_explanation_textView));
        type(username, R.id.phone_number_or_email_editText, "@SamTaylor");
        tap(username, R.id.next_textView);
        assertEquals("HowDoYouWantToResetPasswordActivity", next_screen(username));
    }

    // the account-type screen of a category, with one box chosen and Next tapped
    private static Activity choose(String category, int box) {
        // The category arrives through the selected_category extra, so the category screen is
        // skipped. The type screen is returned so that callers can follow it.
        Activity type = open(VerificationRequestSelectAnAccountTypeActivity.class, new Intent().putExtra("selected_category", category));
        tap(type, box);
        tap(type, R.id.next_textView);
        return type;
    }

    private static void send_links(Activity links, String prefix) {
        // The five article fields are filled in order, each with the prefix plus its number from 1
        // to 5, before Next sends the request.
        int[] boxes = {R.id.article_1_editText, R.id.article_2_editText, R.id.article_3_editText, R.id.article_4_editText, R.id.article_5_editText};
        for (int i = 0; i < boxes.length; i++) type(links, boxes[i], prefix + (i + 1));
        tap(links, R.id.next_textView);
    }
}
