/*
 * Robolectric tests for EditProfileActivity and BirthDateActivity, each run against its own
 * TestServer whose account 1 is read back after the edits. Screens are reached through the intents
 * the activities start, results are passed back with receiveResult, and dialogs are driven by
 * clicking views in their layouts. The last test stops the server partway through to check the
 * error toast and which screens still close.
 */
package com.brimetro.socialize;

import static com.brimetro.socialize.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Editing the profile and the birth date. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule public TestServer server = new TestServer();

    // taps a view of the dialog fragment of that class shown by the activity
    private static void tap_in_dialog(FragmentActivity activity, Class<? extends DialogFragment> dialog, int id) {
        // The dialog must already be shown, since getView is null until the fragment has built its
        // view.
        fragment(activity.getSupportFragmentManager(), dialog).getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Opens the profile editor and follows its birth-date field to the next screen, which callers
     * cast to BirthDateActivity.
     */
    private static Activity birth_date_screen() {
        Activity edit = open(EditProfileActivity.class);
        tap(edit, R.id.birth_date_editText);
        return follow(edit);
    }

    @Test
    public void edit_profile_texts_and_photo() throws Exception {
        Activity profile = open(MyProfileActivity.class);
        tap(profile, R.id.edit_profile_textView);
        Activity edit = follow(profile);
        type(edit, R.id.name_editText, "Sam T.");
        type(edit, R.id.bio_editText, "Runner");
        type(edit, R.id.location_editText, "Leeds");
        type(edit, R.id.website_editText, "sam.example");

        // A real 60x40 PNG gives the picker's result a file that decodes to an image.
        File picked = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(edit, R.id.change_profile_photo_imageView);
        // getNextStartedActivity takes the picker intent off the queue, and receiveResult needs
        // that same intent to deliver the answer.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // peekNextStartedActivity leaves the crop intent in the queue so follow can still open it,
        // while the copy kept here routes the cropper's result back.
        Intent crop_intent = shadowOf(edit).peekNextStartedActivity();
        Activity cropper = follow(edit);
        ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(edit).receiveResult(crop_intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        tap(edit, R.id.save_profile_textView);
        JsonObject me = server.store().account(1);
        assertEquals("Sam T.", me.get("name").getAsString());
        assertEquals("Runner", me.get("description").getAsString());
        assertEquals("Leeds", me.get("location").getAsString());
        assertEquals("sam.example", me.get("website").getAsString());
        // The saved photo must be a file URI ending in a cropped_*.jpg, so the crop output is
        // stored and not the picked PNG. The cover photo stays empty.
        assertTrue(me.get("photo").getAsString().matches("file:.*cropped_.*\\.jpg"));
        assertEquals("", me.get("cover_photo").getAsString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void set_the_birth_date() {
        Activity birth = birth_date_screen();
        // The seeded birth date is shown written out, as "March 5, 1995".
        assertEquals("March 5, 1995", text(birth, R.id.birth_date_editText));
        tap(birth, R.id.birth_date_editText);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 6 is July. The field then shows "July 21, 1990", and
        // the store keeps "1990-7-21", with the month counted from 1 and not padded.
        picker.updateDate(1990, 6, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("July 21, 1990", text(birth, R.id.birth_date_editText));
        assertEquals("1990-7-21", server.store().account(1).get("birth_date").getAsString());
    }

    @Test
    public void choose_who_sees_the_birth_date() {
        BirthDateActivity birth = (BirthDateActivity) birth_date_screen();
        // The seeded visibilities are "Your followers" for the month and day and "Only you" for
        // the year.
        assertEquals("Your followers", text(birth, R.id.month_and_day_editText));
        assertEquals("Only you", text(birth, R.id.year_editText));
        tap(birth, R.id.month_and_day_editText);
        tap_in_dialog(birth, com.brimetro.socialize.dialogfragments.BirthMonthAndDay_DialogFragment.class, R.id.people_you_follow_box);
        assertEquals("People you follow", text(birth, R.id.month_and_day_editText));
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.birthdate_people_you_follow_view, shadowOf(((ImageView) birth.findViewById(R.id.month_and_day_icon_imageView)).getDrawable()).getCreatedFromResId());
        tap(birth, R.id.year_editText);
        tap_in_dialog(birth, com.brimetro.socialize.dialogfragments.BirthYear_DialogFragment.class, R.id.public_box);
        assertEquals("Public", text(birth, R.id.year_editText));
        JsonObject me = server.store().account(1);
        // The choices are saved as keys (people_you_follow, public), not as their labels.
        assertEquals("people_you_follow", me.get("month_and_day_visibility").getAsString());
        assertEquals("public", me.get("year_visibility").getAsString());

        // An unknown key must leave the year label as it was.
        birth.user_choose_year("everyone");
        assertEquals("Public", text(birth, R.id.year_editText));
    }

    @Test
    public void remove_the_birth_date() {
        BirthDateActivity birth = (BirthDateActivity) birth_date_screen();
        tap(birth, R.id.remove_birth_date_textView);
        tap_in_dialog(birth, com.brimetro.socialize.dialogfragments.RemoveBirthDate_DialogFragment.class, R.id.yes_textView);
        assertEquals("Birthdate is removed", toast());
        // After the removal, the next screen is EditProfileActivity, and the stored birth date is
        // empty.
        assertEquals("EditProfileActivity", next_screen(birth));
        assertEquals("", server.store().account(1).get("birth_date").getAsString());
    }

    @Test
    public void dismissed_picker_then_birth_date_and_save_when_the_server_cannot_be_reached() {
        Activity picking = open(EditProfileActivity.class);
        tap(picking, R.id.change_profile_photo_imageView);
        // A cancelled pick with no data starts no cropper, and saving afterwards keeps the stored
        // photo.
        shadowOf(picking).receiveResult(shadowOf(picking).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(next_screen(picking));
        String photo = server.store().account(1).get("photo").getAsString();
        tap(picking, R.id.save_profile_textView);
        assertEquals(photo, server.store().account(1).get("photo").getAsString());
        // The name field and the stored description are joined with "|", so one assertion checks
        // both seeded values.
        assertEquals("Sam Taylor|Runner and coffee lover.", text(picking, R.id.name_editText) + "|" + server.store().account(1).get("description").getAsString());

        // From here on, every server call fails with the same toast.
        server_down();
        BirthDateActivity birth = (BirthDateActivity) birth_date_screen();
        assertEquals("Can't connect to server", toast());
        // The label still changes on screen even though saving the choice fails.
        birth.user_choose_month_and_day("only_you");
        assertEquals("Only you", text(birth, R.id.month_and_day_editText));
        assertEquals("Can't connect to server", toast());
        birth.user_want_to_remove_birthdate();
        assertEquals("Can't connect to server", toast());
        // A failed removal stays on the birth-date screen.
        assertNull(next_screen(birth));
        Activity edit = open(EditProfileActivity.class);
        tap(edit, R.id.save_profile_textView);
        assertEquals("Can't connect to server", toast());
        // A failed profile save shows the error but still finishes the editor.
        assertTrue(edit.isFinishing());
    }
}
