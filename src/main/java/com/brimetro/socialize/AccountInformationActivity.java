/*
 * Shows the signed-in account's username, phone, email and country, and links each row to its own
 * edit screen plus a log-out action. The country is first filled from the
 * "shared_preference_user_data" preferences, then the server reply fetched in onCreate overwrites
 * it together with the other three fields. Every server call goes through InternetConnection with
 * LocalData.get_account_id() and counts as failed only when it returns the exact string "fail".
 * Log out asks the server first and clears the stored login key and the task only when the reply
 * says "success".
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class AccountInformationActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView account_tag_name_textView;
    private ConstraintLayout username_box;
    private TextView username_value_textView;
    private ConstraintLayout phone_box;
    private TextView phone_value_textView;
    private ConstraintLayout email_box;
    private TextView email_value_textView;
    private ConstraintLayout verification_request_box;
    private ConstraintLayout country_box;
    private TextView country_value_textView;
    private TextView log_out_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window tweaks share one try, so if hiding the action bar throws
        // (getSupportActionBar returns null when the theme has none) the soft-input mode is not
        // set either, while the screen still loads.
        try{
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }

        setContentView(R.layout.activity_account_information);
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        account_tag_name_textView = (TextView) findViewById(R.id.account_tag_name_textView);
        username_box = (ConstraintLayout) findViewById(R.id.username_box);
        username_value_textView = (TextView) findViewById(R.id.username_value_textView);
        phone_box = (ConstraintLayout) findViewById(R.id.phone_box);
        phone_value_textView = (TextView) findViewById(R.id.phone_value_textView);
        email_box = (ConstraintLayout) findViewById(R.id.email_box);
        email_value_textView = (TextView) findViewById(R.id.email_value_textView);
        verification_request_box = (ConstraintLayout) findViewById(R.id.verification_request_box);
        country_box = (ConstraintLayout) findViewById(R.id.country_box);
        country_value_textView = (TextView) findViewById(R.id.country_value_textView);
        log_out_textView = (TextView) findViewById(R.id.log_out_textView);


        // getting Account information (getting: country_value)
        SharedPreferences prefs        = getSharedPreferences("shared_preference_user_data",MODE_PRIVATE);
        // The default is an empty string, so a user who never picked a country sees a blank field
        // until the server reply replaces it.
        String country_value           = prefs.getString("selected_country_name_for_profile", "");
        String country_slug            = prefs.getString("selected_country_slug_for_profile", "");
        country_value_textView.setText(country_value);

        // getting Account information (getting: username_value, phone_value, email_value)
        String data = InternetConnection.AccountInformationActivity__get_data(LocalData.get_account_id());
        // The request returns its result directly, before any listener is attached; on "fail" the
        // preference country stays shown and the other three fields keep their layout text.
        if(data.equals("fail")){
            Toast.makeText(AccountInformationActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else{
            // Any other reply must be a JSON object holding all four keys as strings; with Gson a
            // missing key makes get return null and the following getAsString throws.
            JsonObject player_object     = new JsonParser().parse(data).getAsJsonObject();
            String username_value        = player_object.get("username_value").getAsString();
            String phone_value           = player_object.get("phone_value").getAsString();
            String email_value           = player_object.get("email_value").getAsString();
            String country_value_temp    = player_object.get("country_value").getAsString();
            username_value_textView.setText(username_value);
            phone_value_textView.setText(phone_value);
            email_value_textView.setText(email_value);
            // This replaces the preference value set above: prefs "Canada" followed by server
            // "France" leaves "France" on screen.
            country_value_textView.setText(country_value_temp);
        }


        //    event---back_image_view
        back_image_view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
            } );
        //    event---username_box
        username_box.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are attached, so each edit screen receives nothing from this one; the
                // same holds for the phone, email, verification and country rows.
                Intent next_activity               = new Intent(getApplicationContext(), ChangeUsernameActivity.class);
                startActivity(next_activity);
            }
            } );
        //    event---phone_box
        phone_box.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next_activity               = new Intent(getApplicationContext(), ChangePhoneActivity.class);
                startActivity(next_activity);
            }
            } );
        //    event---email_box
        email_box.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next_activity               = new Intent(getApplicationContext(), ChangeEmailActivity.class);
                startActivity(next_activity);
            }
            } );
        //    event---verification_request_box
        verification_request_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next_activity               = new Intent(getApplicationContext(), VerificationRequestActivity.class);
                startActivity(next_activity);
            }
            } );
        //    event---country_box
        country_box.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next_activity               = new Intent(getApplicationContext(), SelectACountryActivity.class);
                startActivity(next_activity);
            }
            } );



        //  event---log_out_textView
        log_out_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logout sends the same account id; a "fail" reply only shows a toast and leaves
                // the user on this screen.
                String data_2                = InternetConnection.AccountInformationActivity__logout(LocalData.get_account_id());
                if(data_2.equals("fail")){
                    Toast.makeText(AccountInformationActivity.this, "can't connect to server", Toast.LENGTH_SHORT).show();
                }
                else{
                    JsonObject player_object_2   = new JsonParser().parse(data_2).getAsJsonObject();
                    // A value other than "success" falls through with no message and nothing
                    // changed locally.
                    String success_or_fail       = player_object_2.get("success_or_fail").getAsString();
                    if(success_or_fail.equals("success")){
                        // Only the saved login key is removed; other entries in the same
                        // preferences file, such as the country name and slug, stay as they are.
                        getSharedPreferences("shared_preference_user_data",MODE_PRIVATE).edit().remove("login_user_email_or_username").apply();

                        // The task is cleared, so back from the first page can't return to the
                        // signed-out account's screens.
                        Intent next_activity     = new Intent(getApplicationContext(), FirstPageActivity.class);
                        next_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(next_activity);
                    }
                }

            }
        });



    }
}
