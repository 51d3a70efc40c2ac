/*
 * Shows and edits the signed-in account's birth date and two visibility settings, one for month
 * and day and one for year. onCreate fetches the current values from the server once, fills the
 * date field and maps each visibility code to a label and icon. It then wires taps: the date field
 * opens a date picker whose choice is shown and sent to the server, and the two visibility fields
 * and the remove link open dialog fragments. user_choose_year, user_choose_month_and_day and
 * user_want_to_remove_birthdate each send one update for the account id from LocalData, and the
 * reply string "fail" is the only failure checked.
 */
package com.brimetro.socialize;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.dialogfragments.BirthMonthAndDay_DialogFragment;
import com.brimetro.socialize.dialogfragments.BirthYear_DialogFragment;
import com.brimetro.socialize.dialogfragments.RemoveBirthDate_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

import java.util.Calendar;
import java.util.Locale;

public class BirthDateActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView continue_textView;
    /**
     * Shows the birth date as text. It is made non-editable below so that a tap opens the date
     * picker instead of the keyboard.
     */
    private EditText birth_date_editText;
    private ImageView month_and_day_icon_imageView;
    /**
     * Holds the month-and-day visibility label. Like year_editText, it is only a tap target for a
     * dialog and is never typed into.
     */
    private EditText month_and_day_editText;
    private ImageView year_icon_imageView;
    private EditText year_editText;
    private TextView remove_birth_date_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar can return null when the theme has no action bar. The catch swallows
        // the resulting exception so layout setup still runs, though the soft-input mode in the
        // same block is then skipped too.
        try { getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); } catch (Exception ignored) {}
        setContentView(R.layout.activity_birth_date);
        back_image_view = findViewById(R.id.back_image_view);
        continue_textView = findViewById(R.id.continue_textView);
        birth_date_editText = findViewById(R.id.birth_date_editText);
        month_and_day_icon_imageView = findViewById(R.id.month_and_day_icon_imageView);
        month_and_day_editText = findViewById(R.id.month_and_day_editText);
        year_icon_imageView = findViewById(R.id.year_icon_imageView);
        year_editText = findViewById(R.id.year_editText);
        remove_birth_date_textView = findViewById(R.id.remove_birth_date_textView);

/////////////         GET DATE BIRTH AND VISIBILITY      /////////////        
        String result = InternetConnection.BirthDateActivity__get_date_birth_and_visibility(LocalData.get_account_id());
        // On "fail" only a toast is shown, and the fields keep their layout defaults. The
        // listeners below are attached either way.
        if (result.equals("fail")) { Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); } else {

            // The reply must be a JSON object with string fields date_birth,
            // month_and_day_visibility and year_visibility. A missing key makes get return null,
            // and the chained getAsString then throws.
            JsonObject response_jsonobject = new JsonParser().parse(result).getAsJsonObject();
            String date_birth = response_jsonobject.get("date_birth").getAsString();
            String month_and_day_visibility = response_jsonobject.get("month_and_day_visibility").getAsString();
            String year_visibility = response_jsonobject.get("year_visibility").getAsString();

            // The server's date is shown as sent, without reformatting, while a date picked later
            // is shown as "Month d, yyyy".
            birth_date_editText.setText(date_birth);

            // Five codes are recognised, each mapped to a label and an icon; any other code leaves
            // the field's default text and icon. The same mapping is repeated for the year below
            // and in both user_choose methods, so a new code has to be added in all four places.
            if (month_and_day_visibility.equals("public")) {
                month_and_day_editText.setText("Public");
                month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_public_view);
            } else if (month_and_day_visibility.equals("your_followers")) {
                month_and_day_editText.setText("Your followers");
                month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_your_follower_view);
            } else if (month_and_day_visibility.equals("people_you_follow")) {
                month_and_day_editText.setText("People you follow");
                month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_people_you_follow_view);
            } else if (month_and_day_visibility.equals("you_follow_each_other")) {
                month_and_day_editText.setText("You follow each other");
                month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_you_follow_each_other_view);
            } else if (month_and_day_visibility.equals("only_you")) {
                month_and_day_editText.setText("Only you");
                month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_only_you_view);
            }

            if (year_visibility.equals("public")) {
                year_editText.setText("Public");
                year_icon_imageView.setImageResource(R.drawable.birthdate_public_view);
            } else if (year_visibility.equals("your_followers")) {
                year_editText.setText("Your followers");
                year_icon_imageView.setImageResource(R.drawable.birthdate_your_follower_view);
            } else if (year_visibility.equals("people_you_follow")) {
                year_editText.setText("People you follow");
                year_icon_imageView.setImageResource(R.drawable.birthdate_people_you_follow_view);
            } else if (year_visibility.equals("you_follow_each_other")) {
                year_editText.setText("You follow each other");
                year_icon_imageView.setImageResource(R.drawable.birthdate_you_follow_each_other_view);
            } else if (year_visibility.equals("only_you")) {
                year_editText.setText("Only you");
                year_icon_imageView.setImageResource(R.drawable.birthdate_only_you_view);
            }

        }        

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Continue does the same as back. No save step is needed because each change is sent to
        // the server at the moment it is picked.
        continue_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shared by the picker and its listener. It gives the picker its starting date and is
        // overwritten on each pick so the month name can be read from it.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Example: picking 14 March 2000 gives monthOfYear 2 (Calendar months count from
                // zero), monthName "March" in an English locale, and the text "March 14, 2000".
                String monthName = myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                birth_date_editText.setText(monthName + " " + String.valueOf(dayOfMonth) + ", " + String.valueOf(year));

/////////////         UPDATE DATE BIRTH        /////////////
                String result = InternetConnection.BirthDateActivity__update_date_birth(LocalData.get_account_id(), dayOfMonth, monthOfYear, year);
                if (result.equals("fail")) { Toast.makeText(BirthDateActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }

            }

        };

        // The field stays enabled but not focusable, so a tap fires onClick instead of taking
        // focus. TYPE_NULL keeps the soft keyboard away, so the field only opens the picker.
        birth_date_editText.setEnabled(true);
        birth_date_editText.setFocusable(false);
        birth_date_editText.setActivated(false);
        birth_date_editText.setInputType(InputType.TYPE_NULL);

        final DatePickerDialog datepickerdialog;
        // Built once. It opens on the date myCalendar holds at this point, which is the current
        // date, not the date loaded from the server.
        datepickerdialog = new DatePickerDialog(BirthDateActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        birth_date_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepickerdialog.show();
            }
        });


        // Both visibility fields get the same non-typing setup as the date field.
        month_and_day_editText.setEnabled(true);
        month_and_day_editText.setFocusable(false);
        month_and_day_editText.setActivated(false);
        month_and_day_editText.setInputType(InputType.TYPE_NULL);

        year_editText.setEnabled(true);
        year_editText.setFocusable(false);
        year_editText.setActivated(false);
        year_editText.setInputType(InputType.TYPE_NULL);

        // One dialog instance per field is created here and reused on every tap.
        final BirthMonthAndDay_DialogFragment birth_month_and_day_dialog_fragment = new BirthMonthAndDay_DialogFragment();

        month_and_day_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birth_month_and_day_dialog_fragment.show(BirthDateActivity.this.getSupportFragmentManager(), null);
            }
        });

        final BirthYear_DialogFragment birth_year_dialog_fragment = new BirthYear_DialogFragment();

        year_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birth_year_dialog_fragment.show(BirthDateActivity.this.getSupportFragmentManager(), null);
            }
        });

        final RemoveBirthDate_DialogFragment remove_birth_date_dialog_fragment = new RemoveBirthDate_DialogFragment();

        remove_birth_date_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two visibility dialogs, this one is shown with a tag, so the fragment
                // manager can look it up by that name.
                remove_birth_date_dialog_fragment.show(BirthDateActivity.this.getSupportFragmentManager(), "RemoveBirthDate_DialogFragment");
            }
        });

    }



    /**
     * Sends the chosen year visibility code, then updates the label and icon whether or not the
     * send failed; a failure only adds a toast. Example: "only_you" sets the text "Only you" and
     * the only-you icon. An unrecognised code is still sent but leaves the row unchanged.
     */
    public void user_choose_year(String visibility) {

/////////////          UPDATE YEAR VISIBILITY         /////////////
        String result = InternetConnection.BirthDateActivity__update_year_visibility(LocalData.get_account_id(), visibility);
        if (result.equals("fail")) { Toast.makeText(BirthDateActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }

        if (visibility.equals("public")) {
            year_icon_imageView.setImageResource(R.drawable.birthdate_public_view);
            year_editText.setText("Public");
        } else if (visibility.equals("your_followers")) {
            year_icon_imageView.setImageResource(R.drawable.birthdate_your_follower_view);
            year_editText.setText("Your followers");
        } else if (visibility.equals("people_you_follow")) {
            year_icon_imageView.setImageResource(R.drawable.birthdate_people_you_follow_view);
            year_editText.setText("People you follow");
        } else if (visibility.equals("you_follow_each_other")) {
            year_icon_imageView.setImageResource(R.drawable.birthdate_you_follow_each_other_view);
            year_editText.setText("You follow each other");
        } else if (visibility.equals("only_you")) {
            year_icon_imageView.setImageResource(R.drawable.birthdate_only_you_view);
            year_editText.setText("Only you");
        }

    }
    
    
    
    /**
     * Follows the same steps as user_choose_year, applied to the month-and-day row with its own
     * server call.
     */
    public void user_choose_month_and_day(String visibility) {

/////////////          UPDATE MONTH AND DAY VISIBILITY         /////////////
        String result = InternetConnection.BirthDateActivity__update_month_and_day_visibility(LocalData.get_account_id(), visibility);
        if (result.equals("fail")) { Toast.makeText(BirthDateActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }

        if (visibility.equals("public")) {
            month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_public_view);
            month_and_day_editText.setText("Public");
        } else if (visibility.equals("your_followers")) {
            month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_your_follower_view);
            month_and_day_editText.setText("Your followers");
        } else if (visibility.equals("people_you_follow")) {
            month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_people_you_follow_view);
            month_and_day_editText.setText("People you follow");
        } else if (visibility.equals("you_follow_each_other")) {
            month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_you_follow_each_other_view);
            month_and_day_editText.setText("You follow each other");
        } else if (visibility.equals("only_you")) {
            month_and_day_icon_imageView.setImageResource(R.drawable.birthdate_only_you_view);
            month_and_day_editText.setText("Only you");
        }

    }
    
    
    
    /**
     * Sends the removal request, then, unless it failed, starts EditProfileActivity on top. This screen is not
     * finished, so it stays on the back stack.
     */
    public void user_want_to_remove_birthdate() {
    
/////////////          REMOVE DATE BIRTH VISIBILITY         /////////////
        String result = InternetConnection.BirthDateActivity__remove_date_birth_visibility(LocalData.get_account_id());
        // Only the exact string "fail" counts as a failure. Returning here skips the success toast
        // and the navigation.
        if (result.equals("fail")) { Toast.makeText(BirthDateActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); return; }

        Toast.makeText(getApplicationContext(), "Birthdate is removed", Toast.LENGTH_SHORT).show();
        
        Intent i = new Intent(getApplicationContext(), EditProfileActivity.class);
        startActivity(i);

    }


}
