/*
 * Lets the user choose the level of push notifications for one account. The tapped account arrives
 * as a JSON "account_data" extra, which gives the initial title, plus an "account_id" extra naming
 * the target. onCreate asks the server for that account's name and current choice, and the reply
 * replaces both the title and chosen_value. A spinner offers three fixed labels and is preselected
 * to chosen_value. Each later choice is sent to the server together with the viewer's id and the
 * target id.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;

import java.util.Arrays;

public class SettingsPushNotificationTweetsForOneProfileActivity extends AppCompatActivity {

    /**
     * Both the fetch and the update use this id, the tapped account's "account_id" extra (2 when absent).
     */
    private int target_user_id;
    /**
     * This default is what the spinner shows when the server can't be reached. "All Tweets" sits
     * at index 0 of the options.
     */
    private String chosen_value = "All Tweets";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // REMOVE ACTION BAR AND SET SOFT MODE
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);} catch (Exception ex){};

        setContentView(R.layout.activity_settings_push_notification_tweets_for_one_profile);

        // RECEIVE INCOMING DATA
        String incoming_strings_from_activity = getIntent().getStringExtra("account_data");
        // This line falls back to 2 only when the "account_id" extra is absent from the Intent.
        target_user_id = getIntent().getIntExtra("account_id", 2);
        // The "account_data" extra is required here. Gson returns null for a null string, and the
        // title line below would then throw.
        AccountData accountData = new Gson().fromJson(incoming_strings_from_activity, AccountData.class);

        // initialise all views
        ImageView back_image_view = findViewById(R.id.back_image_view);
        TextView title_textView = findViewById(R.id.textViewTitle);
        Spinner notification_spinner = findViewById(R.id.notification_spinner);
        TextView notification_value_textView = findViewById(R.id.notification_value_textView);
        ConstraintLayout notification_box = findViewById(R.id.notification_box);

        title_textView.setText(accountData.account_name);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        notification_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere in the row opens the spinner's dropdown, as if the spinner
                // itself had been tapped.
                notification_spinner.performClick();
            }
        });

        // check if the app can get live data from the server
        String response_body = InternetConnection.SettingsPushNotificationTweetsForOneProfileActivity__get_data(LocalData.get_account_id(), target_user_id);

        // if app can't get live data from server
        if (response_body.equals("fail")) {
            Toast.makeText(SettingsPushNotificationTweetsForOneProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else { // if app can get live data from the server

            // parse the data received from the server
            JsonElement data = new JsonParser().parse(response_body);
            JsonObject jsonObject = data.getAsJsonObject();

            // The server's name replaces the title that was taken from the extra. Both keys must
            // exist in the reply.
            String account_name = jsonObject.get("name").getAsString();
            String notification_value = jsonObject.get("notification_value").getAsString();

            title_textView.setText(account_name);
            // To be preselected, the server's value must match one of the three labels exactly,
            // including case.
            chosen_value = notification_value;

        }

        // The order of these labels matters. The listener turns the selected position back into a
        // label by indexing this array.
        CharSequence[] notification_spinner_array = new CharSequence[]{"All Tweets", "Only live video", "Off"};

        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, notification_spinner_array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        notification_spinner.setAdapter(adapter);

        // The position comes from the label's place in the array. For example, "Off" gives index 2
        // and "Only live video" gives index 1.
        int spinnerPosition = Arrays.asList(notification_spinner_array).indexOf(chosen_value);
        notification_spinner.setSelection(spinnerPosition, false);
        // The text view shows chosen_value directly, whether or not it matched one of the
        // spinner's labels.
        notification_value_textView.setText(chosen_value);

        // Without animation the spinner is laid out at once, so this runs only on a choice, not on
        // open.
        notification_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position is mapped back to its label. Choosing position 1, for example,
                // sends "Only live video" as the new value.
                notification_value_textView.setText(notification_spinner_array[position].toString());
                chosen_value = notification_spinner_array[position].toString();

                // update his settings
                String response_body = InternetConnection.SettingsPushNotificationTweetsForOneProfileActivity__update_settings(
                        LocalData.get_account_id(), target_user_id, chosen_value);

                // if app can't connect to server
                if (response_body.equals("fail")) {
                    Toast.makeText(SettingsPushNotificationTweetsForOneProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // When nothing is selected, chosen_value and the text keep their last values and
            // nothing is sent.
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }
}
