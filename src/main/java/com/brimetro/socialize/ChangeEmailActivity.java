/*
 * Lets the signed-in account submit a new email address. Tapping the box around the checkbox
 * toggles it. Next sends the typed address with the checkbox state to the server and then leaves
 * the screen; back and cancel leave without sending anything.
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

public class ChangeEmailActivity extends AppCompatActivity {

    private ImageView go_back_imageView;
    private TextView your_current_email_textView;
    private EditText new_email_editText;
    private ConstraintLayout change_email_box;
    private CheckBox checkBox;
    private TextView cancel_textView;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try { getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); } catch (Exception ignored) {}
        setContentView(R.layout.activity_change_email);
        go_back_imageView = findViewById(R.id.go_back_imageView);
        your_current_email_textView = findViewById(R.id.your_current_email_textView);
        // Its text is read only when next is tapped.
        new_email_editText = findViewById(R.id.new_email_editText);
        change_email_box = findViewById(R.id.change_email_box);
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
        change_email_box.setOnClickListener(new View.OnClickListener() {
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
                // Sends the account id from LocalData, the address exactly as typed, and whether
                // the box is ticked.
                String result = InternetConnection.ChangeEmailActivity__new_email_address(LocalData.get_account_id(), new_email_editText.getText().toString(), checkBox.isChecked());
                if (result.equals("fail")) { Toast.makeText(ChangeEmailActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
                // Runs whether or not the call failed. On "fail" a toast is shown first, and the
                // screen still closes.
                onBackPressed();
            }
        });

    }

}
