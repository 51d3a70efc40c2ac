/*
 * Shows the push-notification settings for the signed-in account and keeps each choice in two
 * places: the app's private SharedPreferences file and the server. onCreate first reads the
 * locally saved values. It then asks InternetConnection for the server copy; on success the server
 * values fill the widgets, and on a "fail" reply the saved switch and checkbox states are used
 * instead. After that, each user change goes through a listener that writes its own preference key
 * and then calls update_settings, which collects the current state of all widgets and sends the
 * whole set back. The master switch enables or disables every row and checkbox through the two
 * helper methods at the end.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

import java.util.Arrays;
import java.util.List;

/**
 * One activity holds all the state. The widgets below are looked up once in onCreate and are then
 * read directly by update_settings, so what gets sent to the server comes from the widgets
 * themselves, not from SharedPreferences.
 */
public class SettingsPushNotificationsActivity extends AppCompatActivity
{
    /**
     * Image that acts as the back button; a tap on it calls onBackPressed.
     */
    private ImageView back_image_view;
    /**
     * Master switch. Its state is saved under its own preference key and sent as
     * push_notifications, and through push_notifications_switch_is_on and
     * push_notifications_switch_is_off it decides whether every other row can be used.
     */
    private SwitchCompat push_notifications_switch;
    /**
     * Row that opens SettingsPushNotificationTweetsActivity rather than holding a choice on this
     * screen.
     */
    private ConstraintLayout tweets_from_people_you_follow_box;
    /**
     * After a successful query, shows the server's tweets_from_people_you_follow_value with "
     * people" added. When the server can't be reached it keeps whatever text the layout gives it,
     * and update_settings never reads it.
     */
    private TextView tweets_from_people_you_follow_value_textView;
    /**
     * The four rows with a spinner (mentions and replies, retweets, likes, message reactions)
     * share one pattern: a tap on the row opens its spinner, and the row's value text view shows
     * the current choice.
     */
    private ConstraintLayout mentions_and_replies_box;
    /**
     * Holds the text that update_settings sends as mentions_and_replies_value, so it must be
     * updated before update_settings is called.
     */
    private TextView mentions_and_replies_value_textView;
    /**
     * Offers three fixed choices; its adapter, selection and listener are set up in onCreate after
     * the saved or server value is known.
     */
    private Spinner mentions_and_replies_spinner;
    private ConstraintLayout retweets_box;
    private TextView retweets_value_textView;
    private Spinner retweets_spinner;
    private ConstraintLayout likes_box;
    private TextView likes_value_textView;
    private Spinner likes_spinner;
    /**
     * The twelve rows with a checkbox share one pattern: a tap on the row toggles its checkbox,
     * and the checkbox listener saves the new state and sends all settings.
     */
    private ConstraintLayout photo_tags_box;
    /**
     * Checked state is saved under the settings_push_notifications__photo_tags_checkbox key and
     * sent as photo_tags.
     */
    private CheckBox photo_tags_checkbox;
    private ConstraintLayout moments_box;
    private CheckBox moments_checkbox;
    private ConstraintLayout new_followers_box;
    private CheckBox new_followers_checkbox;
    private ConstraintLayout contact_joins_app_box;
    private CheckBox contact_joins_app_checkbox;
    private ConstraintLayout direct_messages_box;
    private CheckBox direct_messages_checkbox;
    /**
     * Disabled and enabled by the master switch together with the other spinner rows, though its
     * spinner view itself is not.
     */
    private ConstraintLayout message_reactions_box;
    private TextView message_reactions_value_textView;
    private Spinner message_reactions_spinner;
    private ConstraintLayout topics_box;
    private CheckBox topics_checkbox;
    private ConstraintLayout popular_in_your_network_box;
    private CheckBox popular_in_your_network_checkbox;
    private ConstraintLayout spaces_box;
    private CheckBox spaces_checkbox;
    private ConstraintLayout other_live_broadcasts_box;
    private CheckBox other_live_broadcasts_checkbox;
    private ConstraintLayout news_box;
    private CheckBox news_checkbox;
    private ConstraintLayout first_look_at_new_features_box;
    private CheckBox first_look_at_new_features_checkbox;
    private ConstraintLayout crisis_and_emergency_alerts_box;
    private CheckBox crisis_and_emergency_alerts_checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Called first, so that AppCompatActivity is set up before the action bar and window are
        // touched below.
        super.onCreate(savedInstanceState);

        //disable title bar
        try
        {
            // getSupportActionBar returns null when the theme has no action bar. The resulting
            // NullPointerException is swallowed by the empty catch, which also skips the soft
            // input mode line that follows.
            getSupportActionBar().hide();

            // pan the window when the keyboard shows
            getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
        }
        catch (Exception e) {}

        // Must come before any findViewById call, because until the layout is set the lookups find
        // nothing.
        setContentView(R.layout.activity_settings_push_notifications);

        //hook to activity_settings_push_notifications
        back_image_view = findViewById(R.id.back_image_view);
        // Every lookup here must finish before the saved or server values are applied below, since
        // those steps call setChecked and setText on these fields.
        push_notifications_switch = findViewById(R.id.push_notifications_switch);
        tweets_from_people_you_follow_box = findViewById(R.id.tweets_from_people_you_follow_box);
        tweets_from_people_you_follow_value_textView = findViewById(R.id.tweets_from_people_you_follow_value_textView);
        mentions_and_replies_box = findViewById(R.id.mentions_and_replies_box);
        mentions_and_replies_value_textView = findViewById(R.id.mentions_and_replies_value_textView);
        retweets_box = findViewById(R.id.retweets_box);
        retweets_value_textView = findViewById(R.id.retweets_value_textView);
        likes_box = findViewById(R.id.likes_box);
        likes_value_textView = findViewById(R.id.likes_value_textView);
        photo_tags_box = findViewById(R.id.photo_tags_box);
        photo_tags_checkbox = findViewById(R.id.photo_tags_checkbox);
        moments_box = findViewById(R.id.moments_box);
        moments_checkbox = findViewById(R.id.moments_checkbox);
        new_followers_box = findViewById(R.id.new_followers_box);
        new_followers_checkbox = findViewById(R.id.new_followers_checkbox);
        contact_joins_app_box = findViewById(R.id.contact_joins_app_box);
        contact_joins_app_checkbox = findViewById(R.id.contact_joins_app_checkbox);
        direct_messages_box = findViewById(R.id.direct_messages_box);
        direct_messages_checkbox = findViewById(R.id.direct_messages_checkbox);
        message_reactions_box = findViewById(R.id.message_reactions_box);
        message_reactions_value_textView = findViewById(R.id.message_reactions_value_textView);
        topics_box = findViewById(R.id.topics_box);
        topics_checkbox = findViewById(R.id.topics_checkbox);
        popular_in_your_network_box = findViewById(R.id.popular_in_your_network_box);
        popular_in_your_network_checkbox = findViewById(R.id.popular_in_your_network_checkbox);
        spaces_box = findViewById(R.id.spaces_box);
        spaces_checkbox = findViewById(R.id.spaces_checkbox);
        other_live_broadcasts_box = findViewById(R.id.other_live_broadcasts_box);
        other_live_broadcasts_checkbox = findViewById(R.id.other_live_broadcasts_checkbox);
        news_box = findViewById(R.id.news_box);
        news_checkbox = findViewById(R.id.news_checkbox);
        first_look_at_new_features_box = findViewById(R.id.first_look_at_new_features_box);
        first_look_at_new_features_checkbox = findViewById(R.id.first_look_at_new_features_checkbox);
        crisis_and_emergency_alerts_box = findViewById(R.id.crisis_and_emergency_alerts_box);
        crisis_and_emergency_alerts_checkbox = findViewById(R.id.crisis_and_emergency_alerts_checkbox);
        mentions_and_replies_spinner = findViewById(R.id.mentions_and_replies_spinner);
        retweets_spinner = findViewById(R.id.retweets_spinner);
        likes_spinner = findViewById(R.id.likes_spinner);
        // The spinners get their adapters, saved selections and listeners further down, once the
        // value each one should show is known.
        message_reactions_spinner = findViewById(R.id.message_reactions_spinner);


        // recover saved info on local device
        SharedPreferences prefs = this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);

        // Thirteen boolean keys, one for the switch and one for each checkbox. A key that has
        // never been written reads as false, so a fresh install starts with everything off. These
        // values reach the widgets only if the server query fails.
        Boolean push_notifications_switch__local_saved_data = prefs.getBoolean("settings_push_notifications__push_notifications_switch", false);
        Boolean photo_tags_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__photo_tags_checkbox", false);
        Boolean moments_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__moments_checkbox", false);
        Boolean new_followers_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__new_followers_checkbox", false);
        Boolean contact_joins_app_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__contact_joins_app_checkbox", false);
        Boolean direct_messages_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__direct_messages_checkbox", false);
        Boolean topics_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__topics_checkbox", false);
        Boolean popular_in_your_network_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__popular_in_your_network_checkbox", false);
        Boolean spaces_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__spaces_checkbox", false);
        Boolean other_live_broadcasts_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__other_live_broadcasts_checkbox", false);
        Boolean news_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__news_checkbox", false);
        Boolean first_look_at_new_features_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__first_look_at_new_features_checkbox", false);
        Boolean crisis_and_emergency_alerts_checkbox__local_saved_data = prefs.getBoolean("settings_push_notifications__crisis_and_emergency_alerts_checkbox", false);

        // Spinner choices are saved as their display text, such as "From anyone", not as a
        // position. A missing key gives the empty string, which later matches no spinner entry.
        String mentions_and_replies_spinner_value__local_saved_data = prefs.getString("settings_push_notifications__mentions_and_replies_spinner", "");
        String retweets_spinner_value__local_saved_data = prefs.getString("settings_push_notifications__retweets_spinner", "");
        String likes_spinner_value__local_saved_data = prefs.getString("settings_push_notifications__likes_spinner", "");
        String message_reactions_spinner_value__local_saved_data = prefs.getString("settings_push_notifications__message_reactions_spinner", "");


        // query data from server
        int account_id = LocalData.get_account_id();
        // The reply is either the JSON settings text or the literal "fail". The call is made
        // inline in onCreate, and its result decides which source fills the widgets.
        String json_string = InternetConnection.SettingsPushNotificationsActivity__get_data(account_id);


        // query successful
        if (!json_string.equals("fail"))
        {
            JsonParser parser = new JsonParser();
            // Gson's JsonObject.get returns null for a member that isn't in the object, so the
            // reads below expect the server to send all eighteen keys. A missing key makes the
            // chained getAsInt or getAsString call throw.
            JsonObject json_object = parser.parse(json_string).getAsJsonObject();

            // Switch and checkbox states arrive as numbers, and the comparisons below treat only 1
            // as on, so 0, 2 or -1 all leave the widget unchecked.
            int push_notifications_switch__server_data = json_object.get("push_notifications").getAsInt();
            // Read as a string and shown later with " people" added, so a value of 12 is displayed
            // as "12 people".
            String tweets_from_people_you_follow_value_textView__server_data = json_object.get("tweets_from_people_you_follow_value").getAsString();
            // The four spinner values are kept as plain strings. They must match one of the
            // spinner's array entries exactly, including case, to be selected below.
            String mentions_and_replies_spinner_value__server_data = json_object.get("mentions_and_replies_value").getAsString();
            String retweets_spinner_value__server_data = json_object.get("retweets_value").getAsString();
            String likes_spinner_value__server_data = json_object.get("likes_value").getAsString();
            int photo_tags_checkbox__server_data = json_object.get("photo_tags").getAsInt();
            int moments_checkbox__server_data = json_object.get("moments").getAsInt();
            int new_followers_checkbox__server_data = json_object.get("new_followers").getAsInt();
            int contact_joins_app_checkbox__server_data = json_object.get("contact_joins_app").getAsInt();
            int direct_messages_checkbox__server_data = json_object.get("direct_messages").getAsInt();
            String message_reactions_spinner_value__server_data = json_object.get("message_reactions_value").getAsString();
            int topics_checkbox__server_data = json_object.get("topics").getAsInt();
            int popular_in_your_network_checkbox__server_data = json_object.get("popular_in_your_network").getAsInt();
            int spaces_checkbox__server_data = json_object.get("spaces").getAsInt();
            int other_live_broadcasts_checkbox__server_data = json_object.get("other_live_broadcasts").getAsInt();
            int news_checkbox__server_data = json_object.get("news").getAsInt();
            int first_look_at_new_features_checkbox__server_data = json_object.get("first_look_at_new_features").getAsInt();
            int crisis_and_emergency_alerts_checkbox__server_data = json_object.get("crisis_and_emergency_alerts").getAsInt();

            // spinner values from the server replace the locally saved ones
            mentions_and_replies_spinner_value__local_saved_data = mentions_and_replies_spinner_value__server_data;
            retweets_spinner_value__local_saved_data = retweets_spinner_value__server_data;
            likes_spinner_value__local_saved_data = likes_spinner_value__server_data;
            message_reactions_spinner_value__local_saved_data = message_reactions_spinner_value__server_data;



            // These setChecked calls run before any listener is attached further down, so filling
            // in the server state neither writes SharedPreferences nor calls update_settings.
            if (push_notifications_switch__server_data == 1)     //1 == true, 0 == false in backend
                push_notifications_switch.setChecked(true);
            else
                push_notifications_switch.setChecked(false);

            // The same 1-means-on rule applies to every checkbox below; the server values are
            // shown on screen but are not copied into SharedPreferences here.
            if (photo_tags_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                photo_tags_checkbox.setChecked(true);
            else
                photo_tags_checkbox.setChecked(false);

            if (moments_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                moments_checkbox.setChecked(true);
            else
                moments_checkbox.setChecked(false);

            if (new_followers_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                new_followers_checkbox.setChecked(true);
            else
                new_followers_checkbox.setChecked(false);

            if (contact_joins_app_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                contact_joins_app_checkbox.setChecked(true);
            else
                contact_joins_app_checkbox.setChecked(false);

            if (direct_messages_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                direct_messages_checkbox.setChecked(true);
            else
                direct_messages_checkbox.setChecked(false);

            if (topics_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                topics_checkbox.setChecked(true);
            else
                topics_checkbox.setChecked(false);

            if (popular_in_your_network_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                popular_in_your_network_checkbox.setChecked(true);
            else
                popular_in_your_network_checkbox.setChecked(false);

            if (spaces_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                spaces_checkbox.setChecked(true);
            else
                spaces_checkbox.setChecked(false);

            if (other_live_broadcasts_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                other_live_broadcasts_checkbox.setChecked(true);
            else
                other_live_broadcasts_checkbox.setChecked(false);

            if (news_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                news_checkbox.setChecked(true);
            else
                news_checkbox.setChecked(false);

            if (first_look_at_new_features_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                first_look_at_new_features_checkbox.setChecked(true);
            else
                first_look_at_new_features_checkbox.setChecked(false);

            if (crisis_and_emergency_alerts_checkbox__server_data == 1)     //1 == true, 0 == false in backend
                crisis_and_emergency_alerts_checkbox.setChecked(true);
            else
                crisis_and_emergency_alerts_checkbox.setChecked(false);

            // Runs only on the success path; on a failed query this text view keeps its layout
            // text.
            tweets_from_people_you_follow_value_textView.setText(tweets_from_people_you_follow_value_textView__server_data + " people");

        }
        // query fail
        else
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();

        // locally saved switch and checkbox states stand in only when the server can't be reached

        // update all widgets with local data
        if (json_string.equals("fail"))
        {
            // Runs only on the "fail" path. Like the server values above, these setChecked calls
            // come before the listeners are attached, so restoring the saved state triggers no
            // save and no server call.
            push_notifications_switch.setChecked(push_notifications_switch__local_saved_data);
            photo_tags_checkbox.setChecked(photo_tags_checkbox__local_saved_data);
            moments_checkbox.setChecked(moments_checkbox__local_saved_data);
            new_followers_checkbox.setChecked(new_followers_checkbox__local_saved_data);
            contact_joins_app_checkbox.setChecked(contact_joins_app_checkbox__local_saved_data);
            direct_messages_checkbox.setChecked(direct_messages_checkbox__local_saved_data);
            topics_checkbox.setChecked(topics_checkbox__local_saved_data);
            popular_in_your_network_checkbox.setChecked(popular_in_your_network_checkbox__local_saved_data);
            spaces_checkbox.setChecked(spaces_checkbox__local_saved_data);
            other_live_broadcasts_checkbox.setChecked(other_live_broadcasts_checkbox__local_saved_data);
            news_checkbox.setChecked(news_checkbox__local_saved_data);
            first_look_at_new_features_checkbox.setChecked(first_look_at_new_features_checkbox__local_saved_data);
            crisis_and_emergency_alerts_checkbox.setChecked(crisis_and_emergency_alerts_checkbox__local_saved_data);
        }

        // Runs on both paths. After a successful query these variables hold the server strings;
        // otherwise they hold the saved strings, and an empty one leaves the text view blank.
        mentions_and_replies_value_textView.setText(mentions_and_replies_spinner_value__local_saved_data);
        retweets_value_textView.setText(retweets_spinner_value__local_saved_data);
        likes_value_textView.setText(likes_spinner_value__local_saved_data);
        message_reactions_value_textView.setText(message_reactions_spinner_value__local_saved_data);



        // intially decide whether the rest of the widgets turn on or off - based on push notifications switch
        if (push_notifications_switch.isChecked())
            push_notifications_switch_is_on();
        else
            push_notifications_switch_is_off();



        // detect push_notifications switch
        push_notifications_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires for user taps and for any later setChecked call, but not for the setChecked
            // calls earlier in onCreate, because this listener is attached after them.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                // The preference is written before the rows are enabled or disabled and before the
                // server call, so the local copy holds the new state even when update_settings
                // reports a failure.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__push_notifications_switch", isChecked);
                editor.apply();


                // determine whether the rest of the widgets turn off or on - depending on the push_notifications switch on/off
                if (push_notifications_switch.isChecked())      //if on...
                    push_notifications_switch_is_on();
                else                                            //if off...
                    push_notifications_switch_is_off();


                // save data to server
                update_settings();
            }
        });




        // "back btn"
        back_image_view.setOnClickListener(new View.OnClickListener() {
            // Leaves through the normal back path, so the previous screen shows again just as with
            // the system back key.
            @Override
            public void onClick(View view)
            {
                // move to previous activity
                onBackPressed();
            }
        });


        // when mentions_and_replies_box is clicked
        mentions_and_replies_box.setOnClickListener(new View.OnClickListener() {
            // Tapping the row opens the spinner's drop-down, so the whole row acts as the tap
            // target. A disabled row doesn't pass taps on, which is how the master switch blocks
            // this path.
            @Override
            public void onClick(View v)
            {
                // performClick on a Spinner opens its choice list; the choice the user makes
                // arrives in the spinner's item-selected listener below.
                mentions_and_replies_spinner.performClick();
            }
        });

        // when retweets_box is clicked
        retweets_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same forwarding as for the mentions and replies row, blocked in the same way
                // while retweets_box is disabled.
                retweets_spinner.performClick();
            }
        });

        // when likes_box is clicked
        likes_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same forwarding for the likes row.
                likes_spinner.performClick();
            }
        });

        // when message_reactions_box is clicked
        message_reactions_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same forwarding for the message reactions row, whose spinner has its own set of
                // three choices.
                message_reactions_spinner.performClick();
            }
        });




        // "mentions_and_replies_spinner"
        final CharSequence[] mentions_and_replies_spinner_array = {"Tailored for you", "From anyone", "Off"};

        // adapter holding the choices
        ArrayAdapter<CharSequence> mentions_and_replies_spinner_adapter = new ArrayAdapter<CharSequence>(getApplicationContext(), android.R.layout.simple_spinner_item, mentions_and_replies_spinner_array);

        // Set the drop down view resource
        mentions_and_replies_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Finally, data binding the spinner to adapter
        mentions_and_replies_spinner.setAdapter(mentions_and_replies_spinner_adapter);

        // Now set the default selection using saved data

        // get a list view of the array
        List<CharSequence> mentions_and_replies_spinner_list = Arrays.asList(mentions_and_replies_spinner_array);

        // given a str, see where it relates to the given array
        int spinnerPosition = mentions_and_replies_spinner_list.indexOf(mentions_and_replies_spinner_value__local_saved_data);

        // select the saved value; false lays the spinner out at once, so its first layout reports no
        // selection to the listener below
        mentions_and_replies_spinner.setSelection(spinnerPosition, false);


        // Setting the ItemSelectedEvent listener for the spinner (user choice...)
        mentions_and_replies_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Receives the chosen position, 0 to 2, in the array above; position 1, for example,
            // stores and shows "From anyone".
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The cast holds because every array element is a String literal. The display text
                // is the stored value, so it matches what onCreate looks up with indexOf on the
                // next launch.
                editor.putString("settings_push_notifications__mentions_and_replies_spinner", (String) mentions_and_replies_spinner_array[position]);
                editor.apply();


                // also update mentions_and_replies_box local textview
                mentions_and_replies_value_textView.setText(mentions_and_replies_spinner_array[position]);


                // save data to server
                update_settings();
            }

            // Does nothing when the selection is cleared; the saved value and the text view stay
            // as they were.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });






        // "retweets_spinner"
        final CharSequence[] retweets_spinner_array = {"Tailored for you", "From anyone", "Off"};

        // adapter holding the choices
        ArrayAdapter<CharSequence> retweets_spinner_adapter = new ArrayAdapter<CharSequence>(getApplicationContext(), android.R.layout.simple_spinner_item, retweets_spinner_array);

        // Set the drop down view resource
        retweets_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Finally, data binding the spinner to adapter
        retweets_spinner.setAdapter(retweets_spinner_adapter);


        // Now set the default selection using saved data

        // get a list view of the array
        List<CharSequence> retweets_spinner_list = Arrays.asList(retweets_spinner_array);

        // given a str, see where it relates to the given array
        int spinnerPosition2 = retweets_spinner_list.indexOf(retweets_spinner_value__local_saved_data);

        // select the saved value
        retweets_spinner.setSelection(spinnerPosition2, false);


        // Setting the ItemSelectedEvent listener for the spinner (user choice...)
        retweets_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same steps as the mentions and replies spinner, under the retweets key. The text
            // view is set before update_settings because that method reads the choice back from
            // it.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The stored text must stay one of the three array entries, otherwise indexOf in
                // onCreate finds no match for it on the next launch.
                editor.putString("settings_push_notifications__retweets_spinner", (String) retweets_spinner_array[position]);
                editor.apply();


                // also update retweets_box local textview
                retweets_value_textView.setText(retweets_spinner_array[position]);


                // save data to server
                update_settings();
            }

            // Clearing the selection leaves the saved retweets choice and its text view unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });






        // "likes_spinner"
        final CharSequence[] likes_spinner_array = {"Tailored for you", "From anyone", "Off"};

        // adapter holding the choices
        ArrayAdapter<CharSequence> likes_spinner_adapter = new ArrayAdapter<CharSequence>(getApplicationContext(), android.R.layout.simple_spinner_item, likes_spinner_array);

        // Set the drop down view resource
        likes_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Finally, data binding the spinner to adapter
        likes_spinner.setAdapter(likes_spinner_adapter);


        // Now set the default selection using saved data

        // get a list view of the array
        List<CharSequence> likes_spinner_list = Arrays.asList(likes_spinner_array);

        // given a str, see where it relates to the given array
        int spinnerPosition3 = likes_spinner_list.indexOf(likes_spinner_value__local_saved_data);

        // select the saved value
        likes_spinner.setSelection(spinnerPosition3, false);


        // Setting the ItemSelectedEvent listener for the spinner (user choice...)
        likes_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same steps for the likes spinner; position 2, for example, saves and shows "Off".
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Saved under the likes key, whose stored text is later sent to the server through
                // likes_value_textView.
                editor.putString("settings_push_notifications__likes_spinner", (String) likes_spinner_array[position]);
                editor.apply();


                // also update likes_box local textview
                likes_value_textView.setText(likes_spinner_array[position]);


                // save data to server
                update_settings();
            }

            // Clearing the selection leaves the saved likes choice unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });







        // "message_reactions_spinner"
        final CharSequence[] message_reactions_spinner_array = {"Your own messages", "Everyone's messages", "Off"};

        // adapter holding the choices
        ArrayAdapter<CharSequence> message_reactions_spinner_adapter = new ArrayAdapter<CharSequence>(getApplicationContext(), android.R.layout.simple_spinner_item, message_reactions_spinner_array);

        // Set the drop down view resource
        message_reactions_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Finally, data binding the spinner to adapter
        message_reactions_spinner.setAdapter(message_reactions_spinner_adapter);


        // Now set the default selection using saved data

        // get a list view of the array
        List<CharSequence> message_reactions_spinner_list = Arrays.asList(message_reactions_spinner_array);

        // given a str, see where it relates to the given array
        int spinnerPosition4 = message_reactions_spinner_list.indexOf(message_reactions_spinner_value__local_saved_data);

        // select the saved value
        message_reactions_spinner.setSelection(spinnerPosition4, false);


        // Setting the ItemSelectedEvent listener for the spinner (user choice...)
        message_reactions_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Message reactions use their own three choices; position 0, for example, saves and
            // shows "Your own messages".
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Saved under the message reactions key; onCreate matches this text against the
                // array that starts with "Your own messages".
                editor.putString("settings_push_notifications__message_reactions_spinner", (String) message_reactions_spinner_array[position]);
                editor.apply();


                // also update message_reactions_box local textview
                message_reactions_value_textView.setText(message_reactions_spinner_array[position]);


                // save data to server
                update_settings();
            }

            // Clearing the selection leaves the saved message reactions choice unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });







        // when tweets_from_people_you_follow_box is clicked
        tweets_from_people_you_follow_box.setOnClickListener(new View.OnClickListener()
        {
            // Opens the separate tweets screen. This screen reads no result back from it and sends
            // nothing to the server on this tap.
            @Override
            public void onClick(View view)
            {
                // move to next screen/activity
                Intent intent = new Intent(getApplicationContext(), SettingsPushNotificationTweetsActivity.class);
                startActivity(intent);
            }
        });



        // when photo_tags_box || photo_tags_checkbox is clicked
        photo_tags_box.setOnClickListener(new View.OnClickListener() {
            // Toggling the checkbox in code still fires its change listener below, so a tap on the
            // row saves and sends exactly as a tap on the box does.
            @Override
            public void onClick(View v)
            {
                photo_tags_checkbox.toggle();
            }
        });

        // detect photo_tags_checkbox
        photo_tags_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Writes the photo_tags key and then sends every setting, not just this one, because
            // update_settings reads all widgets at the time of the call.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                // The apply call writes the preference in the background and returns at once, so
                // update_settings runs straight after without waiting for the file write.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__photo_tags_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });







        // when moments_box || moments_checkbox is clicked
        moments_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for the moments setting; it goes through the checkbox listener below, like a
            // direct tap.
            @Override
            public void onClick(View v)
            {
                moments_checkbox.toggle();
            }
        });

        // detect moments_checkbox
        moments_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the moments state and sends the full settings set; a change made while the
            // server is unreachable stays saved locally.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__moments_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });


        // when new_followers_box || new_followers_checkbox is clicked
        new_followers_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for the new followers setting, ignored while the master switch has the row
            // disabled.
            @Override
            public void onClick(View v)
            {
                new_followers_checkbox.toggle();
            }
        });

        // detect new_followers_checkbox
        new_followers_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the new followers state locally first, then sends all settings to the server.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__new_followers_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });






        // when contact_joins_app_box || contact_joins_app_checkbox is clicked
        contact_joins_app_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for the contact-joins setting; toggle always flips the state, so the
            // listener below fires on every tap.
            @Override
            public void onClick(View v)
            {
                contact_joins_app_checkbox.toggle();
            }
        });

        // detect contact_joins_app_checkbox
        contact_joins_app_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the contact_joins_app key and then sends all settings; the value goes out as
            // contact_joins_app.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__contact_joins_app_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });






        // when direct_messages_box || direct_messages_checkbox is clicked
        direct_messages_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for direct messages, forwarded to the checkbox so there is a single place
            // that saves and sends.
            @Override
            public void onClick(View v)
            {
                direct_messages_checkbox.toggle();
            }
        });

        // detect direct_messages_checkbox
        direct_messages_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the direct messages state and sends all settings; on a "fail" reply
            // update_settings shows a toast while the local value stays changed.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__direct_messages_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });








        // when topics_box || topics_checkbox is clicked
        topics_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for topics, handled the same way as the other checkbox rows.
            @Override
            public void onClick(View v)
            {
                topics_checkbox.toggle();
            }
        });

        // detect topics_checkbox
        topics_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the topics state and sends all settings, including the current spinner text
            // views.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__topics_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });






        // when popular_in_your_network_box || popular_in_your_network_checkbox is clicked
        popular_in_your_network_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for the popular-in-your-network setting.
            @Override
            public void onClick(View v)
            {
                popular_in_your_network_checkbox.toggle();
            }
        });

        // detect popular_in_your_network_checkbox
        popular_in_your_network_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the popular_in_your_network key and sends the full set of settings.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__popular_in_your_network_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });






        // when spaces_box || spaces_checkbox is clicked
        spaces_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for spaces, forwarded to its checkbox.
            @Override
            public void onClick(View v)
            {
                spaces_checkbox.toggle();
            }
        });

        // detect spaces_checkbox
        spaces_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the spaces state and sends all settings.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__spaces_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });






        // when other_live_broadcasts_box || other_live_broadcasts_checkbox is clicked
        other_live_broadcasts_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for other live broadcasts, forwarded to its checkbox.
            @Override
            public void onClick(View v)
            {
                other_live_broadcasts_checkbox.toggle();
            }
        });

        // detect other_live_broadcasts_checkbox
        other_live_broadcasts_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the other_live_broadcasts key and sends all settings.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__other_live_broadcasts_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });






        // when news_box || news_checkbox is clicked
        news_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for news, forwarded to its checkbox.
            @Override
            public void onClick(View v)
            {
                news_checkbox.toggle();
            }
        });

        // detect news_checkbox
        news_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the news state and sends all settings.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__news_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });








        // when first_look_at_new_features_box || first_look_at_new_features_checkbox is clicked
        first_look_at_new_features_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for the first-look-at-new-features setting.
            @Override
            public void onClick(View v)
            {
                first_look_at_new_features_checkbox.toggle();
            }
        });

        // detect first_look_at_new_features_checkbox
        first_look_at_new_features_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves the first_look_at_new_features key and sends all settings.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__first_look_at_new_features_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });







        // when crisis_and_emergency_alerts_box || crisis_and_emergency_alerts_checkbox is clicked
        crisis_and_emergency_alerts_box.setOnClickListener(new View.OnClickListener() {
            // Row tap for crisis and emergency alerts; like the others, it is disabled while the
            // master switch is off.
            @Override
            public void onClick(View v)
            {
                crisis_and_emergency_alerts_checkbox.toggle();
            }
        });

        // detect crisis_and_emergency_alerts_checkbox
        crisis_and_emergency_alerts_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Last of the twelve checkbox listeners; it saves its own key and sends the full set
            // like the rest.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // save to local device
                SharedPreferences prefs = SettingsPushNotificationsActivity.this.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                // Key names follow the settings_push_notifications__ prefix plus the widget name,
                // matching the reads at the top of onCreate.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("settings_push_notifications__crisis_and_emergency_alerts_checkbox", isChecked);
                editor.apply();


                // save data to server
                update_settings();
            }
        });

    }


    // send data to server
    private void update_settings()
    {
        // variables
        int account_id = LocalData.get_account_id();
        // Reads the account id again on each call and collects each value from the widgets as they
        // stand now, so callers must update a widget before calling. The account id is followed by
        // seventeen values; the tweets-from-people count is not among them.
        Boolean push_notifications = push_notifications_switch.isChecked();
        // Spinner choices are taken from the value text views, not from the spinners, which is why
        // each spinner listener sets its text view first.
        String mentions_and_replies_value = mentions_and_replies_value_textView.getText().toString();
        String retweets_value = retweets_value_textView.getText().toString();
        String likes_value = likes_value_textView.getText().toString();
        Boolean photo_tags = photo_tags_checkbox.isChecked();

        Boolean moments = moments_checkbox.isChecked();
        Boolean new_followers = new_followers_checkbox.isChecked();
        Boolean contact_joins_app = contact_joins_app_checkbox.isChecked();
        Boolean direct_messages = direct_messages_checkbox.isChecked();
        // Message reactions are read from the text view, so a row that was blank at start-up sends
        // an empty string until the user picks a choice.
        String message_reactions_value = message_reactions_value_textView.getText().toString();
        Boolean topics = topics_checkbox.isChecked();
        Boolean popular_in_your_network = popular_in_your_network_checkbox.isChecked();
        Boolean spaces = spaces_checkbox.isChecked();
        Boolean other_live_broadcasts = other_live_broadcasts_checkbox.isChecked();
        Boolean news = news_checkbox.isChecked();
        Boolean first_look_at_new_features = first_look_at_new_features_checkbox.isChecked();
        // Only the literal "fail" reply is acted on, with a short toast; any other reply is
        // ignored. The preference written by the caller is left as it is even when the server copy
        // was not updated.
        Boolean crisis_and_emergency_alerts = crisis_and_emergency_alerts_checkbox.isChecked();



        // query for data
        String json_string = InternetConnection.SettingsPushNotificationsActivity__update_settings(account_id, push_notifications, mentions_and_replies_value, retweets_value, likes_value, photo_tags, moments, new_followers, contact_joins_app, direct_messages, message_reactions_value, topics, popular_in_your_network, spaces, other_live_broadcasts, news, first_look_at_new_features, crisis_and_emergency_alerts);


        // query fail
        if (json_string.equals("fail"))
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();

    }




    // if push_notifications_switch is on
    private void push_notifications_switch_is_on()
    {
        // Enables every row and checkbox. It is called from onCreate and from the switch listener,
        // and it changes only the enabled state, never the checked values or spinner choices.
        mentions_and_replies_box.setEnabled(true);
        retweets_box.setEnabled(true);
        likes_box.setEnabled(true);
        // Checkboxes are enabled separately from their rows because each checkbox is also tappable
        // on its own.
        photo_tags_checkbox.setEnabled(true);
        moments_checkbox.setEnabled(true);
        new_followers_checkbox.setEnabled(true);
        contact_joins_app_checkbox.setEnabled(true);
        direct_messages_checkbox.setEnabled(true);
        message_reactions_box.setEnabled(true);
        topics_checkbox.setEnabled(true);
        popular_in_your_network_checkbox.setEnabled(true);
        spaces_checkbox.setEnabled(true);
        other_live_broadcasts_checkbox.setEnabled(true);
        news_checkbox.setEnabled(true);
        first_look_at_new_features_checkbox.setEnabled(true);
        crisis_and_emergency_alerts_checkbox.setEnabled(true);

        // The twelve checkbox rows plus the row that opens the tweets screen; the four spinner
        // rows are handled above.
        tweets_from_people_you_follow_box.setEnabled(true);
        photo_tags_box.setEnabled(true);
        moments_box.setEnabled(true);
        new_followers_box.setEnabled(true);
        contact_joins_app_box.setEnabled(true);
        direct_messages_box.setEnabled(true);
        topics_box.setEnabled(true);
        popular_in_your_network_box.setEnabled(true);
        spaces_box.setEnabled(true);
        other_live_broadcasts_box.setEnabled(true);
        news_box.setEnabled(true);
        first_look_at_new_features_box.setEnabled(true);
        crisis_and_emergency_alerts_box.setEnabled(true);
    }




    // if push_notifications_switch is off
    private void push_notifications_switch_is_off()
    {
        // Disables the same twenty-nine views that push_notifications_switch_is_on enables.
        // Checked states and choices are kept, so turning the switch back on restores them
        // unchanged, and nothing here is saved or sent.
        mentions_and_replies_box.setEnabled(false);
        retweets_box.setEnabled(false);
        likes_box.setEnabled(false);
        // Disabling a checkbox stops taps on the box itself; taps on the row are stopped by the
        // row's own disabled state below.
        photo_tags_checkbox.setEnabled(false);
        moments_checkbox.setEnabled(false);
        new_followers_checkbox.setEnabled(false);
        contact_joins_app_checkbox.setEnabled(false);
        direct_messages_checkbox.setEnabled(false);
        message_reactions_box.setEnabled(false);
        topics_checkbox.setEnabled(false);
        popular_in_your_network_checkbox.setEnabled(false);
        spaces_checkbox.setEnabled(false);
        other_live_broadcasts_checkbox.setEnabled(false);
        news_checkbox.setEnabled(false);
        first_look_at_new_features_checkbox.setEnabled(false);
        crisis_and_emergency_alerts_checkbox.setEnabled(false);

        // With these rows disabled their click listeners no longer run, so the only path to a
        // change while the switch is off is through the four spinner views, which stay enabled.
        tweets_from_people_you_follow_box.setEnabled(false);
        photo_tags_box.setEnabled(false);
        moments_box.setEnabled(false);
        new_followers_box.setEnabled(false);
        contact_joins_app_box.setEnabled(false);
        direct_messages_box.setEnabled(false);
        topics_box.setEnabled(false);
        popular_in_your_network_box.setEnabled(false);
        spaces_box.setEnabled(false);
        other_live_broadcasts_box.setEnabled(false);
        news_box.setEnabled(false);
        first_look_at_new_features_box.setEnabled(false);
        crisis_and_emergency_alerts_box.setEnabled(false);
    }
}
