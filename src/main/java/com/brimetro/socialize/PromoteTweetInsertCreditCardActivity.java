/*
 * Collects card and billing details for promoting a post and sends them to the server in a single
 * call when Next is tapped. onCreate binds the thirteen views, makes the country field tap-only
 * and registers the two click handlers. The text of each field goes to InternetConnection as a
 * string, together with LocalData's account id. The activity keeps no state beyond the view
 * references, and the result string is checked only against "fail".
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class PromoteTweetInsertCreditCardActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private EditText card_number_edittext;
    private EditText card_month_edittext;
    private EditText card_cvv_number_edittext;
    private EditText first_name_edittext;
    private EditText last_name_edittext;
    private EditText address_1_edittext;
    private EditText address_2_edittext;
    private EditText city_edittext;
    private EditText country_edittext;
    private EditText region_edittext;
    private EditText postal_code_edittext;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls sit in one try. If the action bar is null, the exception is dropped,
        // and pan mode is not applied.
        try{
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}
        setContentView(R.layout.activity_promote_socialize_insert_credit_card);

        back_image_view = findViewById(R.id.back_image_view);
        card_number_edittext = findViewById(R.id.card_number_edittext);
        card_month_edittext = findViewById(R.id.card_month_edittext);
        card_cvv_number_edittext = findViewById(R.id.card_cvv_number_edittext);
        first_name_edittext = findViewById(R.id.first_name_edittext);
        last_name_edittext = findViewById(R.id.last_name_edittext);
        address_1_edittext = findViewById(R.id.address_1_edittext);
        address_2_edittext = findViewById(R.id.address_2_edittext);
        city_edittext = findViewById(R.id.city_edittext);
        country_edittext = findViewById(R.id.country_edittext);
        region_edittext = findViewById(R.id.region_edittext);
        postal_code_edittext = findViewById(R.id.postal_code_edittext);
        next_textView = findViewById(R.id.next_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Keep clickable but not editable by keyboard
        country_edittext.setEnabled(true);
        country_edittext.setClickable(true);
        // With focus off, a tap cannot place a cursor in the field. TYPE_NULL keeps the soft
        // keyboard from being requested, so typing cannot change the text.
        country_edittext.setFocusable(false);
        country_edittext.setInputType(InputType.TYPE_NULL);

        // Reads the fields only at the moment of the tap. An empty EditText gives "" from
        // getText().toString(), so blank fields are sent as empty strings rather than being left
        // out.
        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eleven field values are all Strings passed by position, so their order must
                // match the parameter order of the InternetConnection method. Swapping two of them
                // would still compile but would send one value as the other. The handler waits for
                // the returned string. After any "fail" toast, the "being processed" toast still
                // follows, so a failed send shows both messages in turn.
                String return_string_use_this_credit_card = InternetConnection.PromoteTweetInsertCreditCardActivity__use_this_credit_card(LocalData.get_account_id(),
                                                                                                                                           card_number_edittext.getText().toString(),
                                                                                                                                           card_month_edittext.getText().toString(),
                                                                                                                                           card_cvv_number_edittext.getText().toString(),
                                                                                                                                           first_name_edittext.getText().toString(),
                                                                                                                                           last_name_edittext.getText().toString(),
                                                                                                                                           address_1_edittext.getText().toString(),
                                                                                                                                           address_2_edittext.getText().toString(),
                                                                                                                                           city_edittext.getText().toString(),
                                                                                                                                           country_edittext.getText().toString(),
                                                                                                                                           region_edittext.getText().toString(),
                                                                                                                                           postal_code_edittext.getText().toString());
                //Check for errors
                if(return_string_use_this_credit_card.equals("fail")){ Toast.makeText(PromoteTweetInsertCreditCardActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }

                //Feedback to user
                Toast.makeText(getApplicationContext(), "Your data is being processed.", Toast.LENGTH_SHORT).show();

            }
        });


    }
}
