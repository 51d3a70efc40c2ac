/*
 * Shows the SMS notification setting for tweets and the list of followed accounts it covers.
 * onCreate binds the views and attaches the back and switch listeners. It then fetches the saved
 * switch value and the account list as one JSON string, builds an AccountData list from it, and
 * hands that list to a recycler adapter created with the "sms" mode. The field how_many_profile is
 * shared between the load and the switch listener, which uses it to choose between showing the
 * list and showing the "no one selected" text. Each change of the switch is sent to the server,
 * including a change made while loading.
 */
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

public class SettingsSMSNotificationTweetsActivity extends AppCompatActivity {

    /**
     * Number of accounts in the list. It starts at 1 and is replaced by the array size after a
     * successful load, so until then the list counts as non-empty.
     */
    private int how_many_profile = 1;

    private ImageView back_image_view;
    private SwitchCompat sms_notifications_tweets_switch;
    private TextView how_many_people_textView;
    private TextView no_one_selected_textView;
    private RecyclerView who_you_follow_recyclerview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception here is swallowed so the screen still opens, for example when
        // getSupportActionBar returns null under a theme without an action bar.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception ex){}

        setContentView(R.layout.activity_settings_smsnotification_tweets);

        back_image_view = findViewById(R.id.back_image_view);
        sms_notifications_tweets_switch = findViewById(R.id.sms_notifications_tweets_switch);
        how_many_people_textView = findViewById(R.id.how_many_people_textView);
        no_one_selected_textView = findViewById(R.id.no_one_selected_textView);
        who_you_follow_recyclerview = findViewById(R.id.who_you_follow_recyclerview);

        // This runs before the server data is read, so it uses the starting value of
        // how_many_profile rather than the loaded count.
        if (how_many_profile==0){
            no_one_selected_textView.setVisibility(View.VISIBLE);
            who_you_follow_recyclerview.setVisibility(View.GONE);
        }else{
            no_one_selected_textView.setVisibility(View.GONE);
            who_you_follow_recyclerview.setVisibility(View.VISIBLE);
        }

        //OnCLick
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sms_notifications_tweets_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With the switch on, the list shows when there is at least one account and the
                // placeholder text shows otherwise. With the switch off, both are hidden.
                if (isChecked){
                    if (how_many_profile==0){
                        no_one_selected_textView.setVisibility(View.VISIBLE);
                        who_you_follow_recyclerview.setVisibility(View.GONE);
                    }else{
                        no_one_selected_textView.setVisibility(View.GONE);
                        who_you_follow_recyclerview.setVisibility(View.VISIBLE);
                    }
                }else{
                    no_one_selected_textView.setVisibility(View.GONE);
                    who_you_follow_recyclerview.setVisibility(View.GONE);
                }

                // Sends the state read from the widget, which equals isChecked here. Only the
                // literal "fail" is treated as an error, and it only raises a toast.
                String status = InternetConnection.SettingsSMSNotificationTweetsActivity__update_settings(LocalData.get_account_id(),sms_notifications_tweets_switch.isChecked());
                if (status.equals("fail")){
                    Toast.makeText(SettingsSMSNotificationTweetsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Load data for notification_alert_for_profile_who_you_follow_recyclerview_objects
        ArrayList<AccountData> notification_alert_for_profile_who_you_follow_recyclerview_objects = new ArrayList<>();
        // The call returns a string directly, and "fail" marks a connection error. On that path
        // the list stays empty and the switch keeps its layout state.
        String this_data = InternetConnection.SettingsSMSNotificationTweetsActivity__get_data(LocalData.get_account_id());
        if (this_data.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            JsonElement jsonElement_this_side = new JsonParser().parse(this_data);
            JsonObject jsonObject_this_side = jsonElement_this_side.getAsJsonObject();
            // The value 1 means enabled; any other number leaves the switch off.
            int sms_notifications_saved_value = jsonObject_this_side.get("sms_notifications").getAsInt();
            JsonArray jsonArray_account_list = jsonObject_this_side.get("data").getAsJsonArray();
            // Each entry must hold its id and all four string fields, or the Gson get or getAsString call
            // throws.
            for (JsonElement jsonElement_account:jsonArray_account_list){
                String name = jsonElement_account.getAsJsonObject().get("name").getAsString();
                String tag = jsonElement_account.getAsJsonObject().get("tag").getAsString();
                String description = jsonElement_account.getAsJsonObject().get("description").getAsString();
                String profile_photo = jsonElement_account.getAsJsonObject().get("photo").getAsString();
                notification_alert_for_profile_who_you_follow_recyclerview_objects.add(new AccountData(jsonElement_account.getAsJsonObject().get("id").getAsInt(),name,tag,description,profile_photo));
            }
            // Set before the setChecked calls below because the switch listener is already
            // attached. If the saved value flips the switch, the listener runs at once and chooses
            // visibility from this new count. For example, 3 accounts with a saved value of 1 show
            // the list.
            how_many_profile = jsonArray_account_list.size();
            if (sms_notifications_saved_value==1) {
                sms_notifications_tweets_switch.setChecked(true);
            }else{
                sms_notifications_tweets_switch.setChecked(false);
            }
        }

        // The adapter is set even after a failed load, so the list is simply empty and the count
        // text below shows 0.
        who_you_follow_recyclerview.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        NotificationAlertForProfileRecyclerViewAdapter notificationAlertForProfileRecyclerViewAdapter = new NotificationAlertForProfileRecyclerViewAdapter(SettingsSMSNotificationTweetsActivity.this,"sms",notification_alert_for_profile_who_you_follow_recyclerview_objects);
        who_you_follow_recyclerview.setAdapter(notificationAlertForProfileRecyclerViewAdapter);

        how_many_people_textView.setText(String.valueOf(notification_alert_for_profile_who_you_follow_recyclerview_objects.size()));
    }

}
