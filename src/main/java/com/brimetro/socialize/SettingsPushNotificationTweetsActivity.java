package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.NotificationAlertForProfileRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Push notification settings for tweets: a master switch plus the list of followed profiles,
 * loaded from the server, that can be alerted individually.
 */
public class SettingsPushNotificationTweetsActivity extends AppCompatActivity {

    // ====================== [START] initialise all XML variables ======================
    private ImageView back_image_view;
    private TextView how_many_people_textView, no_one_selected_textView;
    private SwitchCompat push_notifications_tweets_switch;
    private RecyclerView who_you_follow_recyclerview;
    // ====================== [END] initialise all XML variables ======================

    private int how_many_profile = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // REMOVE ACTION BAR AND SET SOFT MODE
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);} catch (Exception ex){};

        setContentView(R.layout.activity_settings_push_notification_tweets);

        // ====================== [START] initialise all XML variables ======================
        back_image_view = findViewById(R.id.back_image_view);
        push_notifications_tweets_switch = findViewById(R.id.push_notifications_tweets_switch);
        how_many_people_textView = findViewById(R.id.how_many_people_textView);
        no_one_selected_textView = findViewById(R.id.no_one_selected_textView);
        who_you_follow_recyclerview = findViewById(R.id.who_you_follow_recyclerview);
        // ====================== [END] initialise all XML variables ======================

        if (how_many_profile == 0) {
            // how_many_profile is still 1 here, so the list is shown on opening; the switch's
            // listener uses the count loaded below.
            no_one_selected_textView.setVisibility(View.VISIBLE);
            who_you_follow_recyclerview.setVisibility(View.GONE);
        } else {
            no_one_selected_textView.setVisibility(View.GONE);
            who_you_follow_recyclerview.setVisibility(View.VISIBLE);
        }

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The switch's starting state is not loaded here. Turning it off hides both the list and
        // the empty message; turning it on shows one of them based on how_many_profile.
        push_notifications_tweets_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (how_many_profile == 0) {
                        no_one_selected_textView.setVisibility(View.VISIBLE);
                        who_you_follow_recyclerview.setVisibility(View.GONE);
                    } else {
                        no_one_selected_textView.setVisibility(View.GONE);
                        who_you_follow_recyclerview.setVisibility(View.VISIBLE);
                    }
                } else {
                    no_one_selected_textView.setVisibility(View.GONE);
                    who_you_follow_recyclerview.setVisibility(View.GONE);
                }

                // update his settings
                String response_body = InternetConnection.SettingsPushNotificationTweetsActivity__update_settings(
                        LocalData.get_account_id(), isChecked);

                // if app can't connect to server
                if (response_body.equals("fail")) {
                    Toast.makeText(SettingsPushNotificationTweetsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });

        // GET DATA
        ArrayList<AccountData> account_data_list = new ArrayList<AccountData>();

        // check if the app can get live data from the server
        String response_body = InternetConnection.SettingsPushNotificationTweetsActivity__get_data(LocalData.get_account_id());

        // if app can't get live data from server
        if (response_body.equals("fail")) {
            // On failure the list stays empty, but the adapter is still attached and the count
            // shows 0.
            Toast.makeText(SettingsPushNotificationTweetsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else { // if app can get live data from the server

            // parse the data received from the server
            JsonElement data = new JsonParser().parse(response_body);
            JsonObject jsonObject = data.getAsJsonObject();
            JsonArray dataJsonArray = jsonObject.get("data").getAsJsonArray();

            // Each element must be an object with an id and string fields name, tag, description and photo.
            // A missing key or JSON null throws while reading it.
            for (JsonElement userJsonElement : dataJsonArray) {

                String account_name = userJsonElement.getAsJsonObject().get("name").getAsString();
                String account_tag = userJsonElement.getAsJsonObject().get("tag").getAsString();
                String account_bio = userJsonElement.getAsJsonObject().get("description").getAsString();
                String user_photo = userJsonElement.getAsJsonObject().get("photo").getAsString();

                // Argument order is id, name, tag, bio, photo.
                account_data_list.add(new AccountData(userJsonElement.getAsJsonObject().get("id").getAsInt(), account_name, account_tag, account_bio, user_photo));

            }

        }

        // Setting up recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        // The adapter is set even when account_data_list is empty, so the RecyclerView always has
        // an adapter.
        who_you_follow_recyclerview.setLayoutManager(layoutManager);
        // "push" is passed to the shared adapter as its mode for this screen.
        NotificationAlertForProfileRecyclerViewAdapter recyclerViewAdapter = new NotificationAlertForProfileRecyclerViewAdapter(SettingsPushNotificationTweetsActivity.this, "push", account_data_list);
        who_you_follow_recyclerview.setAdapter(recyclerViewAdapter);

        // Shows the number of profiles received, e.g. 3 entries gives "3".
        how_many_people_textView.setText(String.valueOf(account_data_list.size()));
        how_many_profile = account_data_list.size();

    }
}
