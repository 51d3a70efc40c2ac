/*
 * Shows and edits two audience settings for the current account: a protect switch and a
 * photo-tagging choice. On create it asks the server through InternetConnection for both values,
 * and it falls back to the SharedPreferences copies when the call returns "fail". Each later
 * change is written to the same preferences file first and then sent to the server together with
 * the other setting. The photo-tagging choice is made in a nested dialog fragment, which saves the
 * picked label and then calls back into the hosting activity; that callback refreshes the label
 * and sends the update. The listeners are attached only after the initial values are set.
 */
package com.brimetro.socialize;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

import java.util.Arrays;

public class SettingsAudienceAndTaggingActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView profile_tag_name_textView;
    private ConstraintLayout protect_your_tweets_box;
    private SwitchCompat protect_your_tweets_switch;
    private ConstraintLayout photo_tagging_box;
    private TextView photo_tagging_value_textView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide top app title bar
        try {
            // getSupportActionBar can return null when the theme has no action bar, and the catch
            // swallows the resulting exception; if hide throws, the soft input mode line is
            // skipped as well.
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {}

        setContentView(R.layout.activity_settings_audience_and_tagging);

        back_image_view = findViewById(R.id.back_image_view);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        protect_your_tweets_box = findViewById(R.id.protect_your_tweets_box);
        protect_your_tweets_switch = findViewById(R.id.protect_your_tweets_switch);
        photo_tagging_box = findViewById(R.id.photo_tagging_box);
        photo_tagging_value_textView = findViewById(R.id.photo_tagging_value_textView);



        // This screen, the dialog and run_this_function_when_dismiss all use this file name and
        // the same keys, so a renamed key must be changed in every place.
        SharedPreferences preferences = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);

        //Load data from shared preference
        Boolean protect_your_tweets__preference = preferences.getBoolean("settings_audience_and_tagging__protect_your_tweets_switch", false);
        String photo_tagging_value__preference = preferences.getString("settings_audience_and_tagging_photo_tagging", "Anyone can tag you");

        //Load data from internet server
        String data =  InternetConnection.SettingsAudienceAndTaggingActivity__get_data(LocalData.get_account_id());
        // The string "fail" counts as a failed call. Anything else is parsed as a JSON object that
        // must hold both keys, or the parse and get calls below throw.
        if(data.equals("fail")) {

            Toast.makeText(SettingsAudienceAndTaggingActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();

        } else {

            //Change data format string to JsonObject
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(data).getAsJsonObject();

            // The server sends an int flag. For example, 1 turns the switch on, while 0 or any
            // other value turns it off.
            int protect_your_tweets__internet = object.get("protect_your_tweets").getAsInt();
            //Server value replaces the stored photo tagging value
            photo_tagging_value__preference = object.get("photo_tagging_value").getAsString();

            if(protect_your_tweets__internet == 1) {
                protect_your_tweets_switch.setChecked(true);
            } else {
                protect_your_tweets_switch.setChecked(false);
            }

        }


        //the stored choice stands in for the switch only when the server can't be reached
        if(data.equals("fail")) {
            protect_your_tweets_switch.setChecked(protect_your_tweets__preference);
        }
        // Shows the server label when the server was reached. Otherwise it shows the stored label,
        // which defaults to "Anyone can tag you" when nothing is stored.
        photo_tagging_value_textView.setText(photo_tagging_value__preference);


        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        // Tapping anywhere on the row toggles the switch, which fires the checked-change listener
        // below just as tapping the switch itself does.
        protect_your_tweets_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                protect_your_tweets_switch.toggle();

            }
        });

        // Attached after the initial setChecked calls, so loading the values neither saves nor
        // sends them. Every later change, from a tap or from toggle, does both.
        protect_your_tweets_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                //Save data to shared preference
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE).edit();
                editor.putBoolean("settings_audience_and_tagging__protect_your_tweets_switch", b);
                editor.apply();

                // The preference is written before sending, so a failed server call still keeps
                // the new value locally, shown on a load that can't reach the server.
                update_settings();

            }
        });

        // One fragment instance is created for each onCreate and shown again on every tap of the
        // row.
        final DialogFragment dialog = new PhotoTaggingDialogFragment();

        photo_tagging_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show(getSupportFragmentManager(), "photo_tagging_box");
            }
        });

    }



    /**
     * Sends both settings in one call, reading the switch and the label text exactly as they are
     * now, so callers must update the text view first. A failure only shows a toast; the local
     * preference already holds the new value.
     */
    private void update_settings() {

        //Update to server database
        String update_result =  InternetConnection.SettingsAudienceAndTaggingActivity__update_settings(LocalData.get_account_id(), protect_your_tweets_switch.isChecked(), photo_tagging_value_textView.getText().toString());
        if(update_result.equals("fail")) {
            Toast.makeText(SettingsAudienceAndTaggingActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

    }



    public static class PhotoTaggingDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The labels are also the stored values: the picked label is saved as is, then shown
            // in the text view and sent to the server.
            final CharSequence[] items = {"Anyone can tag you", "Only people you follow can tag you", "Off"};

            AlertDialog.Builder dialog_builder = new AlertDialog.Builder(getActivity());

            SharedPreferences preferences = getActivity().getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
            String value_of_shared_preferences = preferences.getString("settings_audience_and_tagging_photo_tagging", "Anyone can tag you");
            // indexOf gives the label's position, so "Off" gives 2. A stored string that is not
            // one of the three labels gives -1, and then no item starts selected.
            int checkedItem = Arrays.asList(items).indexOf(value_of_shared_preferences);


            dialog_builder.setTitle("Photo tagging")
                    .setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //Save changes to shared preference
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE).edit();
                            // apply updates the in-memory preferences at once, so
                            // run_this_function_when_dismiss, called right after, already reads
                            // the new label.
                            editor.putString("settings_audience_and_tagging_photo_tagging", (String) items[which]);
                            editor.apply();

                            // The cast requires this activity to host the fragment; any other host
                            // makes it throw a ClassCastException.
                            SettingsAudienceAndTaggingActivity the_activity = (SettingsAudienceAndTaggingActivity)getActivity();
                            the_activity.run_this_function_when_dismiss();

                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {

                            dialogInterface.dismiss();

                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    });

            return dialog_builder.create();

        }

    }

    /**
     * The dialog calls this after it stores a choice. It copies the stored label into the text
     * view, writes it back to preferences and then sends it through update_settings, which reads
     * the text view, so the text must be set before that call. The "" default applies only when no
     * label is stored.
     */
    public void run_this_function_when_dismiss() {

        //Update textView from shared preferences
        Context context = getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE);
        String photo_tagging_value__preference = preferences.getString("settings_audience_and_tagging_photo_tagging", "");
        photo_tagging_value_textView.setText(photo_tagging_value__preference);

        //Save value to shared preference
        SharedPreferences.Editor editor = context.getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE).edit();
        editor.putString("settings_audience_and_tagging_photo_tagging", photo_tagging_value__preference);
        editor.apply();


        //Update to server database
        update_settings();

    }
}
