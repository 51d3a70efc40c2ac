/*
 * Account-type picker for a professional account, offering business or creator through two radio
 * buttons that their surrounding boxes control. The next link sends the chosen type with the
 * stored account id to the server and then opens the professional overview. The overview opens
 * whether or not the call returned 'fail'; the failing case also shows a toast.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class ForProfessionalSelectAccountType extends AppCompatActivity {
    private ImageView go_back_imageView;
    private ConstraintLayout business_box;
    private RadioButton radioButton_business;
    private ConstraintLayout creator_box;
    private RadioButton radioButton_creator;
    private TextView next_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_socialize_for_professional_select_account_type);

        go_back_imageView = (ImageView) findViewById(R.id.go_back_imageView);
        business_box = (ConstraintLayout) findViewById(R.id.business_box);
        radioButton_business = (RadioButton) findViewById(R.id.radioButton_business);
        creator_box = (ConstraintLayout) findViewById(R.id.creator_box);
        radioButton_creator = (RadioButton) findViewById(R.id.radioButton_creator);
        next_textView = (TextView) findViewById(R.id.next_textView);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each box checks its own button and clears the other, which keeps the two buttons
        // exclusive whichever box is tapped.
        business_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton_business.setChecked(true);
                radioButton_creator.setChecked(false);
            }
        });

        creator_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButton_business.setChecked(false);
                radioButton_creator.setChecked(true);
            }
        });

        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything other than business counts as creator, including when neither button
                // has been checked, so a screen left untouched submits 'creator'.
                String profile_type;
                if (radioButton_business.isChecked()) { profile_type = "business"; }
                else { profile_type = "creator"; }

                // The account id is read from LocalData at tap time, and the type is sent as the
                // lowercase word 'business' or 'creator'.
                String response = InternetConnection.ForProfessionalSelectAccountType__set_account_type(LocalData.get_account_id(), profile_type);
                if (response.equals("fail")) { Toast.makeText(ForProfessionalSelectAccountType.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }

                Intent intent = new Intent(getApplicationContext(), ForProfessionalOverview.class);
                startActivity(intent);
            }
        });
    }
}
