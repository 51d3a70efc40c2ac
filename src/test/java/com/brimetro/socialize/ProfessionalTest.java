/*
 * Robolectric tests for the flow that turns an account into a professional one and for the
 * professional profile edit screen, each run against its own TestServer. The flow goes from
 * agreeing to the terms, to picking a category from a searchable list, to choosing creator or
 * business, and then to the overview screen. Tests move between screens with follow, or read the
 * name of the started activity with next_screen. They check the result in the server store, mainly
 * account 1's "account_type" and its "professional" settings. server_down makes the server
 * unreachable to check the toasts and the empty lists that follow.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ProfessionalTest {
    @Rule public TestServer server = new TestServer();

    @Test
    public void switch_to_a_professional_account() throws Exception {
        Activity terms = open(ForProfessionalAgreeTerms.class);
        tap(terms, R.id.agree_and_continue_textview);
        Activity category = follow(terms);
        RecyclerView list = category.findViewById(R.id.recycler_view);
        // The fixture supplies five categories before any search text is typed.
        assertEquals(5, list.getAdapter().getItemCount());
        type(category, R.id.search_categories_edittext, "er");
        // The search filter finishes asynchronously, so this polls up to 50 times with 20 ms
        // sleeps (about one second) and runs idle each time until the list shrinks to the two
        // matches for "er".
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 2; i++) { Thread.sleep(20); idle(); }
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView under Robolectric has no child views until it is measured and laid out,
        // and getChildAt would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).findViewById(R.id.categories_box).performClick();
        idle();
        // The click changes which row is selected, so the list is laid out again so that the
        // children show the rebound state before their views are read.
        list.layout(0, 0, 1000, 1000);
        assertEquals("Entertainment", text(list.getChildAt(1), R.id.category_value_textView));
        // Only the selected second row shows the checked icon; the first row must not.
        assertTrue(list.getChildAt(1).findViewById(R.id.checked_icon_imageView).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.checked_icon_imageView).isShown());
        tap(category, R.id.next_textView);
        Activity type = follow(category);
        tap(type, R.id.business_box);
        tap(type, R.id.next_textView);
        // Picking business and tapping Next stores the type on the server before moving on to the
        // overview.
        assertEquals("business", server.store().account(1).get("account_type").getAsString());
        assertEquals("ForProfessionalOverview", next_screen(type));
    }

    @Test
    public void no_type_is_creator_and_the_overview_opens_even_when_the_server_is_down() throws Exception {
        Activity type = open(ForProfessionalSelectAccountType.class);
        tap(type, R.id.creator_box);
        tap(type, R.id.business_box);
        // The two rows act as a single choice, so tapping business after creator clears the
        // creator radio button.
        assertFalse(((CompoundButton) type.findViewById(R.id.radioButton_creator)).isChecked());
        // A fresh screen has no tapped choice, and Next on it stores "creator", which shows
        // creator is the default.
        type = open(ForProfessionalSelectAccountType.class);
        tap(type, R.id.next_textView);
        assertEquals("creator", server.store().account(1).get("account_type").getAsString());
        server_down();
        // With the server down, Next shows the toast but still moves on to the overview.
        tap(type, R.id.next_textView);
        assertEquals("Can't connect to server", toast());
        assertEquals("ForProfessionalOverview", next_screen(type));
        Activity category = open(ForProfessionalSelectACategory.class);
        assertEquals("Can't connect to server", toast());
        // When the server is down the category list loads with no rows instead of the five from
        // the fixture.
        assertEquals(0, ((RecyclerView) category.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Activity terms = open(ForProfessionalAgreeTerms.class);
        tap(terms, R.id.x_icon_imageView);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void the_overview_leads_on() {
        Activity overview = open(ForProfessionalOverview.class);
        tap(overview, R.id.customize_your_profile_box);
        assertEquals("EditProfileActivity", next_screen(overview));
        tap(overview, R.id.pick_topics_to_follow_box);
        assertEquals("AllTopicsActivity", next_screen(overview));
        tap(overview, R.id.skip_for_now_textView);
        assertEquals("MainActivity", next_screen(overview));
        tap(overview, R.id.x_icon_imageview);
        assertEquals("MainActivity", next_screen(overview));
        tap(overview, R.id.more_coming_soon_box);
        // The "more coming soon" row starts no screen.
        assertNull(next_screen(overview));
    }

    @Test
    public void show_or_hide_the_category() {
        Activity edit = open(ProfessionalProfileEditActivity.class);
        CompoundButton show = edit.findViewById(R.id.show_category_switch);
        // The show-category switch starts on, and each tap flips both the switch and the stored
        // "professional" setting.
        assertTrue(show.isChecked());
        tap(edit, R.id.show_category_box);
        assertFalse(show.isChecked());
        assertFalse(server.store().settings(1, "professional").on("show_category"));
        tap(edit, R.id.show_category_box);
        assertTrue(server.store().settings(1, "professional").on("show_category"));
    }

    @Test
    public void change_the_category() {
        Activity edit = open(ProfessionalProfileEditActivity.class);
        tap(edit, R.id.category_box);
        assertEquals("ForProfessionalSelectACategory", next_screen(edit));
    }

    @Test
    public void switch_the_account_type() {
        AppCompatActivity edit = (AppCompatActivity) open(ProfessionalProfileEditActivity.class);
        tap(edit, R.id.switch_account_type_box);
        // Each change takes three steps: open the account type sheet, pick a type (the sheet title
        // then names the chosen type), then confirm with switch_mode_box.
        sheet_tap(edit, R.id.switch_to_business_account_textView);
        assertEquals("Switch to a business account?", text(sheet(edit), R.id.chosen_mode_title_textView));
        sheet_tap(edit, R.id.switch_mode_box);
        assertEquals("business", server.store().account(1).get("account_type").getAsString());
        // Switching to business or creator keeps the edit screen open.
        assertFalse(edit.isFinishing());
        tap(edit, R.id.switch_account_type_box);
        sheet_tap(edit, R.id.switch_to_creator_account_textView);
        sheet_tap(edit, R.id.switch_mode_box);
        assertEquals("creator", server.store().account(1).get("account_type").getAsString());
        tap(edit, R.id.switch_account_type_box);
        sheet_tap(edit, R.id.switch_to_personal_account_textView);
        sheet_tap(edit, R.id.switch_mode_box);
        assertEquals("personal", server.store().account(1).get("account_type").getAsString());
        // Only switching back to a personal account finishes the professional edit screen.
        assertTrue(edit.isFinishing());
    }
}
