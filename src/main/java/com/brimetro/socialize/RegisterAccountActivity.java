/*
 * Collects a name, a phone number or email, and a date of birth, then registers an account with
 * the server when the next text is pressed. The name field shows a live count of characters left
 * out of 50. The date field opens a date picker instead of the keyboard and writes the picked date
 * back into the field. After any reply other than "fail", the entered name is saved in shared
 * preferences and MainActivity is started. This screen is not finished, so it stays in the back
 * stack.
 */
package com.brimetro.socialize;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;

import java.util.Calendar;

public class RegisterAccountActivity extends AppCompatActivity {

    private ImageView go_back_imageView;
    private EditText name_editText;
    private EditText phone_number_or_email_editText;
    private EditText date_of_birth_editText;
    private TextView next_textView;
    private TextView how_many_characters_left_textView;

    /**
     * Taken when the activity is created, so the picker opens on that day's date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Built once in onCreate and reused, so the isShowing check can keep it from opening twice.
     */
    private DatePickerDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide action bar
        try {
            // Both calls share one try block, so if the action bar is missing, the soft input mode
            // is skipped too and the screen still loads.
            this.getSupportActionBar().hide();

            // pan the window when the keyboard shows
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_register_account);

        go_back_imageView = findViewById(R.id.go_back_imageView);
        name_editText = findViewById(R.id.name_editText);
        how_many_characters_left_textView = findViewById(R.id.how_many_characters_left_textView);
        phone_number_or_email_editText = findViewById(R.id.phone_number_or_email_editText);
        date_of_birth_editText = findViewById(R.id.date_of_birth_editText);
        next_textView = findViewById(R.id.next_textView);
        // The field is clickable but not focusable and has no input type, so it takes no typing
        // and raises no keyboard. It still receives the touches that open the picker.
        date_of_birth_editText.setEnabled(true);
        date_of_birth_editText.setClickable(true);
        date_of_birth_editText.setFocusable(false);
        date_of_birth_editText.setInputType(InputType.TYPE_NULL);

        // pressing on go back imageView
        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // show number of characters left
        name_editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // get current number of characters
                int number_of_characters_used = s.length();

                // number of characters left
                int number_of_characters_left = 50 - number_of_characters_used;
                how_many_characters_left_textView.setText(
                        String.valueOf(number_of_characters_left)
                );
            }
        });

        // show Calendar
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1. No zero padding is added, so 5
                // January 2000 becomes "2000-1-5".
                String chosen_date = year + "-" + (month + 1) + "-" + dayOfMonth;
                date_of_birth_editText.setText(chosen_date);
            }

        };

        dialog = new DatePickerDialog(this, dateSetListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        date_of_birth_editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides any keyboard still open from another field before the picker appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // onTouch runs for each motion event of a tap (down, then up), so this check keeps
                // the dialog from being shown again while it is open.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // Returning false leaves the event unconsumed, so the view's normal touch handling
                // still runs.
                return false;
            }
        });

        // pressing on next textView
        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are sent as typed; this code checks none of them before the
                // call.
                String the_response = InternetConnection.RegisterAccountActivity__register_account(
                        name_editText.getText().toString(),
                        phone_number_or_email_editText.getText().toString(),
                        date_of_birth_editText.getText().toString()
                );
                if(the_response.equals("fail")){
                    Toast.makeText(
                            RegisterAccountActivity.this,
                            "Can't connect to server",
                            Toast.LENGTH_SHORT
                    ).show();
                    // Stops here, so nothing is saved and the user stays on the form to try again.
                    return;
                }
                // store some info into sharedPreferences
                SharedPreferences sharedPref
                        = getSharedPreferences(
                        "shared_preference_user_data",
                        Context.MODE_PRIVATE
                );
                // The private preference file keeps the entered name under the login key. apply
                // writes it in the background, without waiting.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(
                        "login_user_email_or_username",
                        name_editText.getText().toString()
                );
                editor.apply();

                // go to MainActivity
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
