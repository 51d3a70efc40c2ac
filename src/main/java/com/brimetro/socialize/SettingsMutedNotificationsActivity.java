/*
 * Shows six muted notification checkboxes, loads their state from the server and mirrors each
 * later change into shared preferences and back to the server. onCreate reads the six saved local
 * values first, then requests the account's data; a JSON reply sets each checkbox from an integer
 * flag, and a "fail" reply leaves the saved values in charge. The listeners are attached only
 * after this initial state is set. Each tappable row toggles its checkbox, and each checkbox
 * change saves its own key and then calls update_settings, which sends all six states at once.
 */
package com.brimetro.socialize;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsMutedNotificationsActivity extends AppCompatActivity {

    private ImageView back_image_view;
    /**
     * Each box is the tappable row around the checkbox with the same prefix; the click listeners
     * below pair them by that name.
     */
    private ConstraintLayout you_do_not_follow_box, who_do_not_follow_you_box, with_a_new_account_box, who_have_a_default_profile_photo_box, who_have_not_confirmed_their_email_box, who_have_not_confirmed_their_phone_number_box;
    /**
     * These six checkboxes are the whole state sent to the server; update_settings passes them in
     * the order declared here.
     */
    private CheckBox you_do_not_follow_checkbox, who_do_not_follow_you_checkbox, with_a_new_account_checkbox, who_have_a_default_profile_photo_checkbox, who_have_not_confirmed_their_email_checkbox, who_have_not_confirmed_their_phone_number_checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a support action bar the exception is swallowed, which also skips the soft-input
        // mode call.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}
        setContentView(R.layout.activity_settings_muted_notifications);

        // Boxes and checkboxes are looked up in pairs once the layout is set; every listener below
        // depends on these references.
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        you_do_not_follow_box = (ConstraintLayout) findViewById(R.id.you_do_not_follow_box);
        you_do_not_follow_checkbox = (CheckBox) findViewById(R.id.you_do_not_follow_checkbox);
        who_do_not_follow_you_box = (ConstraintLayout) findViewById(R.id.who_do_not_follow_you_box);
        who_do_not_follow_you_checkbox = (CheckBox) findViewById(R.id.who_do_not_follow_you_checkbox);
        with_a_new_account_box = (ConstraintLayout) findViewById(R.id.with_a_new_account_box);
        with_a_new_account_checkbox = (CheckBox) findViewById(R.id.with_a_new_account_checkbox);
        who_have_a_default_profile_photo_box = (ConstraintLayout) findViewById(R.id.who_have_a_default_profile_photo_box);
        who_have_a_default_profile_photo_checkbox = (CheckBox) findViewById(R.id.who_have_a_default_profile_photo_checkbox);
        who_have_not_confirmed_their_email_box = (ConstraintLayout) findViewById(R.id.who_have_not_confirmed_their_email_box);
        who_have_not_confirmed_their_email_checkbox = (CheckBox) findViewById(R.id.who_have_not_confirmed_their_email_checkbox);
        who_have_not_confirmed_their_phone_number_box = (ConstraintLayout) findViewById(R.id.who_have_not_confirmed_their_phone_number_box);
        who_have_not_confirmed_their_phone_number_checkbox = (CheckBox) findViewById(R.id.who_have_not_confirmed_their_phone_number_checkbox);

        // Behaves like the system Back key for this screen.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The same preferences file as the other settings screens, with keys that the six change
        // listeners below write back under identical names.
        SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);

        // All six are read before the server call and never updated from the server's reply, so
        // they reflect the last change made on this device, not the server's stored state.
        Boolean savedYouDoNotFollowCheckboxOldValue = sharedPreferences.getBoolean("settings_muted_notifications_you_do_not_follow_checkbox", false);
        Boolean savedWhoDoNotFollowYouCheckboxOldValue = sharedPreferences.getBoolean("settings_muted_notifications_who_do_not_follow_you_checkbox", false);
        Boolean savedWithANewAccountCheckboxOldValue = sharedPreferences.getBoolean("settings_muted_notifications_with_a_new_account_checkbox", false);
        Boolean savedWhoHaveADefaultProfilePhotoCheckboxOldValue = sharedPreferences.getBoolean("settings_muted_notifications_who_have_a_default_profile_photo_checkbox", false);
        Boolean savedWhoHaveNotConfirmedTheirEmailCheckboxOldValue = sharedPreferences.getBoolean("settings_muted_notifications_who_have_not_confirmed_their_email_checkbox", false);
        Boolean savedWhoHaveNotConfirmedTheirPhoneNumberCheckboxOldValue = sharedPreferences.getBoolean("settings_muted_notifications_who_have_not_confirmed_their_phone_number_checkbox", false);

        // The server is asked first. On "fail" a toast is shown and the local values below are
        // set instead.
        String loadDataFromServerResponse = InternetConnection.SettingsMutedNotificationsActivity__get_data(LocalData.get_account_id());
        if (loadDataFromServerResponse.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // Parsing expects a JSON object that holds all six keys below, each with an integer
            // value.
            JsonObject receivedData = new JsonParser().parse(loadDataFromServerResponse).getAsJsonObject();

            int youDoNotFollowCheckboxOldValue = receivedData.get("you_do_not_follow").getAsInt();
            int whoDoNotFollowYouCheckboxOldValue = receivedData.get("who_do_not_follow_you").getAsInt();
            int withANewAccountCheckboxOldValue = receivedData.get("with_a_new_account").getAsInt();
            int whoHaveADefaultProfilePhotoCheckboxOldValue = receivedData.get("who_have_a_default_profile_photo").getAsInt();
            int whoHaveNotConfirmedTheirEmailCheckboxOldValue = receivedData.get("who_have_not_confirmed_their_email").getAsInt();
            int whoHaveNotConfirmedTheirPhoneNumberCheckboxOldValue = receivedData.get("who_have_not_confirmed_their_phone_number").getAsInt();

            // Only the value 1 checks a box; for example, you_do_not_follow 0 with
            // who_do_not_follow_you 1 leaves the first box unchecked and checks the second.
            if (youDoNotFollowCheckboxOldValue == 1) you_do_not_follow_checkbox.setChecked(true);
            else you_do_not_follow_checkbox.setChecked(false);

            if (whoDoNotFollowYouCheckboxOldValue == 1) who_do_not_follow_you_checkbox.setChecked(true);
            else who_do_not_follow_you_checkbox.setChecked(false);

            if (withANewAccountCheckboxOldValue == 1) with_a_new_account_checkbox.setChecked(true);
            else with_a_new_account_checkbox.setChecked(false);

            if (whoHaveADefaultProfilePhotoCheckboxOldValue == 1) who_have_a_default_profile_photo_checkbox.setChecked(true);
            else who_have_a_default_profile_photo_checkbox.setChecked(false);

            if (whoHaveNotConfirmedTheirEmailCheckboxOldValue == 1) who_have_not_confirmed_their_email_checkbox.setChecked(true);
            else who_have_not_confirmed_their_email_checkbox.setChecked(false);

            if (whoHaveNotConfirmedTheirPhoneNumberCheckboxOldValue == 1) who_have_not_confirmed_their_phone_number_checkbox.setChecked(true);
            else who_have_not_confirmed_their_phone_number_checkbox.setChecked(false);
        }

        // The locally saved values stand in only when the server can't be reached. With nothing
        // saved, all six checkboxes then end up unchecked.
        if (loadDataFromServerResponse.equals("fail")) {
            you_do_not_follow_checkbox.setChecked(savedYouDoNotFollowCheckboxOldValue);
            who_do_not_follow_you_checkbox.setChecked(savedWhoDoNotFollowYouCheckboxOldValue);
            with_a_new_account_checkbox.setChecked(savedWithANewAccountCheckboxOldValue);
            who_have_a_default_profile_photo_checkbox.setChecked(savedWhoHaveADefaultProfilePhotoCheckboxOldValue);
            who_have_not_confirmed_their_email_checkbox.setChecked(savedWhoHaveNotConfirmedTheirEmailCheckboxOldValue);
            who_have_not_confirmed_their_phone_number_checkbox.setChecked(savedWhoHaveNotConfirmedTheirPhoneNumberCheckboxOldValue);
        }

        // A tap anywhere on the row calls toggle, which always flips the checkbox and so fires its
        // change listener, saving and sending the new state just as a direct tap would.
        you_do_not_follow_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                you_do_not_follow_checkbox.toggle();
            }
        });

        // Same row-to-checkbox wiring as above; a box paired with the wrong checkbox here would
        // flip and save a different setting.
        who_do_not_follow_you_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                who_do_not_follow_you_checkbox.toggle();
            }
        });

        with_a_new_account_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                with_a_new_account_checkbox.toggle();
            }
        });

        who_have_a_default_profile_photo_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                who_have_a_default_profile_photo_checkbox.toggle();
            }
        });

        who_have_not_confirmed_their_email_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                who_have_not_confirmed_their_email_checkbox.toggle();
            }
        });

        // The last of the six rows, wired the same way as the others.
        who_have_not_confirmed_their_phone_number_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                who_have_not_confirmed_their_phone_number_checkbox.toggle();
            }
        });

        // Attached only after all the initial setChecked calls above, so filling the boxes from
        // the server or from preferences causes no saves and no update requests.
        you_do_not_follow_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every listener looks up the same preferences file again instead of reusing the
                // one from onCreate; only the key differs between them.
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // This key must match the one read at startup, or the offline fallback would show
                // a different value from what the user last chose.
                sharedPreferencesEditor.putBoolean("settings_muted_notifications_you_do_not_follow_checkbox", isChecked);
                // apply writes in the background; the value is stored before the server call so it
                // survives a failed update.
                sharedPreferencesEditor.apply();
                // One change sends all six states, so each tap on any row sends a full, current
                // snapshot of the screen.
                update_settings();
            }
        });

        who_do_not_follow_you_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // Key for the second checkbox, paired with the startup read of the same name.
                sharedPreferencesEditor.putBoolean("settings_muted_notifications_who_do_not_follow_you_checkbox", isChecked);
                sharedPreferencesEditor.apply();
                update_settings();
            }
        });

        with_a_new_account_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // Key for the new account checkbox, paired with the startup read of the same name.
                sharedPreferencesEditor.putBoolean("settings_muted_notifications_with_a_new_account_checkbox", isChecked);
                sharedPreferencesEditor.apply();
                update_settings();
            }
        });

        who_have_a_default_profile_photo_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // Key for the default profile photo checkbox, paired with the startup read of the
                // same name.
                sharedPreferencesEditor.putBoolean("settings_muted_notifications_who_have_a_default_profile_photo_checkbox", isChecked);
                sharedPreferencesEditor.apply();
                update_settings();
            }
        });

        who_have_not_confirmed_their_email_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // Key for the unconfirmed email checkbox, paired with the startup read of the same
                // name.
                sharedPreferencesEditor.putBoolean("settings_muted_notifications_who_have_not_confirmed_their_email_checkbox", isChecked);
                sharedPreferencesEditor.apply();
                update_settings();
            }
        });

        who_have_not_confirmed_their_phone_number_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sharedPreferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                // Key for the unconfirmed phone number checkbox, paired with the startup read of
                // the same name.
                sharedPreferencesEditor.putBoolean("settings_muted_notifications_who_have_not_confirmed_their_phone_number_checkbox", isChecked);
                sharedPreferencesEditor.apply();
                update_settings();
            }
        });
    }

    /**
     * Sends the account id and the current state of all six checkboxes, read at call time, so the
     * state the server receives is whatever is on screen after the latest change.
     */
    private void update_settings() {
        // The six flags are passed in declaration order, from you_do_not_follow to
        // who_have_not_confirmed_their_phone_number; reordering them here would send each value
        // under a different position.
        String updateSettingsResponse = InternetConnection.SettingsMutedNotificationsActivity__update_settings(LocalData.get_account_id(), you_do_not_follow_checkbox.isChecked(), who_do_not_follow_you_checkbox.isChecked(), with_a_new_account_checkbox.isChecked(), who_have_a_default_profile_photo_checkbox.isChecked(), who_have_not_confirmed_their_email_checkbox.isChecked(), who_have_not_confirmed_their_phone_number_checkbox.isChecked());
        // On "fail" only a toast appears: the checkbox keeps its new state and its preference is
        // already saved, so the screen and the local copy can differ from the server until a later
        // update gets through.
        if (updateSettingsResponse.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
