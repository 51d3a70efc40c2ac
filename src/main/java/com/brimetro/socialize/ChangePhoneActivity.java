/*
 * Lets the signed-in account submit a new phone number. Tapping the box around the checkbox
 * toggles it. Next sends the number, a country code and the checkbox state to the server and then
 * leaves the screen; back and cancel leave without sending anything.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class ChangePhoneActivity extends AppCompatActivity {

    private ImageView go_back_imageView;
    private ConstraintLayout choose_country_code_box;
    private EditText new_phone_number_editText;
    private ConstraintLayout change_phone_box;
    private CheckBox checkBox;
    private TextView cancel_textView;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try { getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); } catch (Exception ignored) {}
        setContentView(R.layout.activity_change_phone);
        go_back_imageView = findViewById(R.id.go_back_imageView);
        choose_country_code_box = findViewById(R.id.choose_country_code_box);
        // Its text is read only when next is tapped.
        new_phone_number_editText = findViewById(R.id.new_phone_number_editText);
        change_phone_box = findViewById(R.id.change_phone_box);
        checkBox = findViewById(R.id.checkBox);
        cancel_textView = findViewById(R.id.cancel_textView);
        next_textView = findViewById(R.id.next_textView);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Makes the whole box a tap target for the checkbox, so the checkbox itself does not have
        // to be hit.
        change_phone_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.toggle();
            }
        });

        cancel_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The country code argument is always the fixed string "+62", and the typed number
                // is passed separately. For example, typing 812345 sends "+62" and "812345" as two
                // arguments, together with the account id and the checkbox state.
                String result = InternetConnection.ChangePhoneActivity__change_phone(LocalData.get_account_id(), "+62", new_phone_number_editText.getText().toString(), checkBox.isChecked());
                if (result.equals("fail")) { Toast.makeText(ChangePhoneActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
                // Closes the screen whether or not the call failed. On "fail" only a toast comes
                // first.
                onBackPressed();
            }
        });

    }

}
