/*
 * Shows and edits the account's email notification settings: one master switch, eleven checkboxes
 * and two spinners whose chosen values are echoed in text labels. On creation it reads the stored
 * values from the shared preferences file, then asks the backend for the account's settings. It
 * uses the backend values when the reply is anything other than "fail", and the stored ones
 * otherwise. Listeners are attached only after the controls are filled; from then on each user
 * change writes that control's own preference key and calls update_settings, which sends the full
 * current set of values to the backend. The master switch decides, through
 * email_notifications_switch_is_on and email_notifications_switch_is_off, whether the other rows
 * and checkboxes are enabled.
 */
package com.brimetro.socialize;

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

/**
 * Every preference key is the prefix settings_email_notifications__ followed by the control's
 * name, and the same key string is read in onCreate and written by that control's listener.
 * Changing the key on only one side would make the stored value unreachable, and the control would
 * fall back to false or an empty string.
 */
public class SettingsEmailNotificationsActivity extends AppCompatActivity {
     /**
      * Back arrow in the layout; its click handler just calls onBackPressed, so leaving the screen
      * saves nothing extra.
      */
     private ImageView back_imageView;
     /**
      * Master switch. Besides its own value, its checked state decides whether every other row and
      * checkbox is enabled.
      */
     private SwitchCompat email_notifications_switch;
     /**
      * Checkboxes filled from backend ints, where only 1 means checked, or from stored booleans
      * when the fetch fails. Each one sends the whole settings set when it changes.
      */
     private CheckBox new_notifications_checkBox;
     private CheckBox direct_messages_checkBox;
     private CheckBox tweets_emailed_to_you_checkBox;
     private CheckBox from_twitter_1_checkBox;
     private CheckBox from_twitter_2_checkBox;
     private CheckBox from_twitter_3_checkBox;
     private CheckBox from_twitter_4_checkBox;
     private CheckBox from_twitter_5_checkBox;
     private CheckBox from_twitter_6_checkBox;
     private CheckBox from_twitter_7_checkBox;
     private CheckBox from_twitter_8_checkBox;
     /**
      * The spinners are opened by a click on their row rather than tapped directly. A pick is
      * copied into the matching value TextView, and that label, not the spinner, is what
      * update_settings reads.
      */
     private Spinner top_tweets_and_stories_spinner;
     private Spinner updates_about_performance_of_your_tweets_spinner;

     /**
      * Row layouts used as larger tap targets: a click toggles the row's checkbox or opens the
      * row's spinner. They are the views that get disabled together with the checkboxes.
      */
     private ConstraintLayout new_notifications_ConstraintLayout;
     private ConstraintLayout direct_messages_ConstraintLayout;
     private ConstraintLayout tweets_emailed_to_you_ConstraintLayout;
     private ConstraintLayout from_twitter_1_ConstraintLayout;
     private ConstraintLayout from_twitter_2_ConstraintLayout;
     private ConstraintLayout from_twitter_3_ConstraintLayout;
     private ConstraintLayout from_twitter_4_ConstraintLayout;
     private ConstraintLayout from_twitter_5_ConstraintLayout;
     private ConstraintLayout from_twitter_6_ConstraintLayout;
     private ConstraintLayout from_twitter_7_ConstraintLayout;
     private ConstraintLayout from_twitter_8_ConstraintLayout;
     private ConstraintLayout top_tweets_and_stories_ConstraintLayout;
     private ConstraintLayout updates_about_performance_of_your_tweets_ConstraintLayout;
     /**
      * Labels that hold the current spinner values. At start they show whatever string came from
      * the backend or the preferences, which may be empty or outside the spinner's options; after
      * a user pick they show that option.
      */
     private TextView top_tweets_and_stories_value_TextView;
     private TextView updates_about_performance_of_your_tweets_value_TextView;


     @Override
     protected void onCreate(Bundle savedInstanceState) {
          // The superclass call has to come before any window or content setup.
          super.onCreate(savedInstanceState);

          // Hiding the action bar comes before the soft input mode inside one try block, so if
          // hide() throws, for example because there is no action bar, setSoftInputMode is skipped
          // as well and the exception is dropped.
          try{getSupportActionBar().hide();getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch(Exception e) {}
          // The layout must be set before the findViewById calls below, or they would find no
          // views.
          setContentView(R.layout.activity_settings_email_notifications);

          //hook up views to ids
          back_imageView = (ImageView) findViewById(R.id.back_image_view);
          // Each field is bound to the view whose id the listeners and helper methods later rely
          // on. A wrong id here gives a null field and a crash at first use.
          email_notifications_switch = (SwitchCompat)findViewById(R.id.email_notifications_switch);

          // Each checkbox row is bound as a pair, the box layout and its checkbox, because the
          // box's click handler toggles that specific checkbox.
          new_notifications_ConstraintLayout = (ConstraintLayout)findViewById(R.id.new_notifications_box);
          new_notifications_checkBox = (CheckBox)findViewById(R.id.new_notifications_checkbox);
          direct_messages_ConstraintLayout = (ConstraintLayout)findViewById(R.id.direct_messages_box);
          direct_messages_checkBox = (CheckBox)findViewById(R.id.direct_messages_checkbox);
          tweets_emailed_to_you_ConstraintLayout = (ConstraintLayout)findViewById(R.id.tweets_emailed_to_you_box);
          tweets_emailed_to_you_checkBox = (CheckBox)findViewById(R.id.tweets_emailed_to_you_checkbox);
          // The two spinner rows have a value TextView instead of a checkbox; the spinners
          // themselves are bound further down.
          top_tweets_and_stories_ConstraintLayout = (ConstraintLayout)findViewById(R.id.top_tweets_and_stories_box);
          top_tweets_and_stories_value_TextView = (TextView)findViewById(R.id.top_tweets_and_stories_value_textView);
          updates_about_performance_of_your_tweets_ConstraintLayout = (ConstraintLayout)findViewById(R.id.updates_about_performance_of_your_tweets_box);
          updates_about_performance_of_your_tweets_value_TextView = (TextView)findViewById(R.id.updates_about_performance_of_your_tweets_value_textView);

          // The eight numbered rows follow the same box-and-checkbox pairing as the rows above.
          from_twitter_1_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_1_box);
          from_twitter_1_checkBox = (CheckBox)findViewById(R.id.from_twitter_1_checkbox);
          from_twitter_2_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_2_box);
          from_twitter_2_checkBox = (CheckBox)findViewById(R.id.from_twitter_2_checkbox);
          from_twitter_3_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_3_box);
          from_twitter_3_checkBox = (CheckBox)findViewById(R.id.from_twitter_3_checkbox);
          from_twitter_4_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_4_box);
          from_twitter_4_checkBox = (CheckBox)findViewById(R.id.from_twitter_4_checkbox);
          from_twitter_5_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_5_box);
          from_twitter_5_checkBox = (CheckBox)findViewById(R.id.from_twitter_5_checkbox);
          from_twitter_6_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_6_box);
          from_twitter_6_checkBox = (CheckBox)findViewById(R.id.from_twitter_6_checkbox);
          from_twitter_7_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_7_box);
          from_twitter_7_checkBox = (CheckBox)findViewById(R.id.from_twitter_7_checkbox);
          from_twitter_8_ConstraintLayout = (ConstraintLayout)findViewById(R.id.from_twitter_8_box);
          from_twitter_8_checkBox = (CheckBox) findViewById(R.id.from_twitter_8_checkbox);

          // These spinners get their adapters and listeners later, only after the stored or
          // fetched strings are known.
          top_tweets_and_stories_spinner = (Spinner)findViewById(R.id.top_tweets_and_stories_spinner);
          updates_about_performance_of_your_tweets_spinner = (Spinner)findViewById(R.id.updates_about_performance_of_your_tweets_spinner);

          //Set all settings from shared_preferences
          SharedPreferences shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
          // Missing keys default to false. So on a first run with no stored values and a failed
          // fetch, the switch and all checkboxes show unchecked and every row is disabled.
          Boolean email_notifications_switch_boolean = shared_preferences.getBoolean("settings_email_notifications__email_notifications_switch",false);
          Boolean new_notifications_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__new_notifications_checkbox",false);
          Boolean direct_messages_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__direct_messages_checkbox",false);
          Boolean tweets_emailed_to_you_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__tweets_emailed_to_you_checkbox",false);
          Boolean from_twitter_1_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_1_checkbox",false);
          Boolean from_twitter_2_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_2_checkbox",false);
          Boolean from_twitter_3_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_3_checkbox",false);
          Boolean from_twitter_4_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_4_checkbox",false);
          Boolean from_twitter_5_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_5_checkbox",false);
          Boolean from_twitter_6_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_6_checkbox",false);
          Boolean from_twitter_7_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_7_checkbox",false);
          Boolean from_twitter_8_checkBox_boolean = shared_preferences.getBoolean("settings_email_notifications__from_twitter_8_checkbox",false);
          // The two spinner strings default to an empty string and stay reassignable, because a
          // successful fetch overwrites them below. They then feed both the labels and the
          // spinners' starting selection.
          String top_tweets_and_stories_spinner_string = shared_preferences.getString("settings_email_notifications__top_tweets_and_stories_spinner","");
          String updates_about_performance_of_your_tweets_spinner_string = shared_preferences.getString("settings_email_notifications__updates_about_performance_of_your_tweets_spinner","");


          // The helper's reply is either the literal "fail" or a JSON text. The same comparison is
          // repeated after this branch to choose the fallback path.
          String backend_data = InternetConnection.SettingsEmailNotificationsActivity__get_data(LocalData.get_account_id());
          if (backend_data.equals("fail")){
               //Show internet connection error message
               Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
          }else {
               // The reply must be a JSON object holding every key read below. Gson's get returns
               // null for a missing member, so getAsInt or getAsString on it would throw.
               JsonObject backend_data_json_object = new JsonParser().parse(backend_data).getAsJsonObject();
               // Flags arrive as ints rather than booleans; the checks below treat only 1 as on.
               int email_notifications = backend_data_json_object.get("email_notifications").getAsInt();
               int new_notifications = backend_data_json_object.get("new_notifications").getAsInt();
               int direct_messages = backend_data_json_object.get("direct_messages").getAsInt();
               int tweets_emailed_to_you = backend_data_json_object.get("tweets_emailed_to_you").getAsInt();
               // These two overwrite the locals read from the preferences, so on success the
               // backend strings reach the labels and spinner selections set further down.
               top_tweets_and_stories_spinner_string = backend_data_json_object.get("top_tweets_and_stories_value").getAsString();
               updates_about_performance_of_your_tweets_spinner_string = backend_data_json_object.get("updates_about_performance_of_your_tweets_value").getAsString();
               // The eight numbered flags come in the same 1-or-other form as the flags above.
               int from_twitter_1 = backend_data_json_object.get("from_twitter_1").getAsInt();
               int from_twitter_2 = backend_data_json_object.get("from_twitter_2").getAsInt();
               int from_twitter_3 = backend_data_json_object.get("from_twitter_3").getAsInt();
               int from_twitter_4 = backend_data_json_object.get("from_twitter_4").getAsInt();
               int from_twitter_5 = backend_data_json_object.get("from_twitter_5").getAsInt();
               int from_twitter_6 = backend_data_json_object.get("from_twitter_6").getAsInt();
               int from_twitter_7 = backend_data_json_object.get("from_twitter_7").getAsInt();
               int from_twitter_8 = backend_data_json_object.get("from_twitter_8").getAsInt();

               // Example: email_notifications = 1 checks the switch. A 0, a 2 or any other value
               // leaves it unchecked, and the enabled state set later follows from that.
               if (email_notifications == 1){
                    email_notifications_switch.setChecked(true);
               }else {
                    email_notifications_switch.setChecked(false);
               }
               // Same mapping for each checkbox: 1 gives checked, anything else gives unchecked.
               // No listener exists yet, so these calls neither save nor send.
               if (new_notifications == 1){
                    new_notifications_checkBox.setChecked(true);
               }else {
                    new_notifications_checkBox.setChecked(false);
               }
               if (direct_messages == 1){
                    direct_messages_checkBox.setChecked(true);
               }else {
                    direct_messages_checkBox.setChecked(false);
               }
               if (tweets_emailed_to_you == 1){
                    tweets_emailed_to_you_checkBox.setChecked(true);
               }else {
                    tweets_emailed_to_you_checkBox.setChecked(false);
               }
               // The eight numbered checkboxes use the same rule, each reading its own
               // from_twitter_ key.
               if (from_twitter_1 == 1){
                    from_twitter_1_checkBox.setChecked(true);
               }else {
                    from_twitter_1_checkBox.setChecked(false);
               }
               if (from_twitter_2 == 1){
                    from_twitter_2_checkBox.setChecked(true);
               }else {
                    from_twitter_2_checkBox.setChecked(false);
               }
               if (from_twitter_3 == 1){
                    from_twitter_3_checkBox.setChecked(true);
               }else {
                    from_twitter_3_checkBox.setChecked(false);
               }
               if (from_twitter_4 == 1){
                    from_twitter_4_checkBox.setChecked(true);
               }else {
                    from_twitter_4_checkBox.setChecked(false);
               }
               if (from_twitter_5 == 1){
                    from_twitter_5_checkBox.setChecked(true);
               }else {
                    from_twitter_5_checkBox.setChecked(false);
               }
               if (from_twitter_6 == 1){
                    from_twitter_6_checkBox.setChecked(true);
               }else {
                    from_twitter_6_checkBox.setChecked(false);
               }
               if (from_twitter_7 == 1){
                    from_twitter_7_checkBox.setChecked(true);
               }else {
                    from_twitter_7_checkBox.setChecked(false);
               }
               if (from_twitter_8 == 1){
                    from_twitter_8_checkBox.setChecked(true);
               }else {
                    from_twitter_8_checkBox.setChecked(false);
               }
          }
          // These stored values stand in for the switch and every checkbox only when the fetch
          // failed. For the two spinner texts, the backend string already replaced the local one
          // above when the fetch succeeded.
          if (backend_data.equals("fail")){
               // Getting here means the switch and checkboxes were untouched by the success
               // branch, so the stored booleans are the only values they receive.
               email_notifications_switch.setChecked(email_notifications_switch_boolean);
               new_notifications_checkBox.setChecked(new_notifications_checkBox_boolean);
               direct_messages_checkBox.setChecked(direct_messages_checkBox_boolean);
               tweets_emailed_to_you_checkBox.setChecked(tweets_emailed_to_you_checkBox_boolean);
               from_twitter_1_checkBox.setChecked(from_twitter_1_checkBox_boolean);
               from_twitter_2_checkBox.setChecked(from_twitter_2_checkBox_boolean);
               from_twitter_3_checkBox.setChecked(from_twitter_3_checkBox_boolean);
               from_twitter_4_checkBox.setChecked(from_twitter_4_checkBox_boolean);
               from_twitter_5_checkBox.setChecked(from_twitter_5_checkBox_boolean);
               from_twitter_6_checkBox.setChecked(from_twitter_6_checkBox_boolean);
               from_twitter_7_checkBox.setChecked(from_twitter_7_checkBox_boolean);
               from_twitter_8_checkBox.setChecked(from_twitter_8_checkBox_boolean);
          }
          // Labels are set on both paths. After a failed fetch with nothing stored, they are
          // empty, which is also what update_settings would later send for them.
          top_tweets_and_stories_value_TextView.setText(top_tweets_and_stories_spinner_string);
          updates_about_performance_of_your_tweets_value_TextView.setText(updates_about_performance_of_your_tweets_spinner_string);
          // This runs before any listener is attached below, so none of the setChecked calls above
          // write preferences or call update_settings. The enabled state follows whatever the
          // switch shows after the values above were applied.
          if (email_notifications_switch.isChecked() == true){email_notifications_switch_is_on();}else {email_notifications_switch_is_off();}




          //when clicked email notifications switch
          email_notifications_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               // Fires on user flips and also on any later setChecked call, since it is attached
               // after the initial fill.
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // The new value is stored before the backend call, so the local copy changes
                    // even when the send later reports "fail".
                    shared_preferences.putBoolean("settings_email_notifications__email_notifications_switch",isChecked);
                    shared_preferences.apply();


                    // Enabling or disabling the other controls happens before the send. The
                    // checked values of the disabled checkboxes are kept and still sent as they
                    // are.
                    if (email_notifications_switch.isChecked()==true){email_notifications_switch_is_on();}else {email_notifications_switch_is_off();}
                    // Sends every setting, not just the switch, so the backend receives the
                    // current state of all controls on each flip.
                    update_settings();
               }
          });










          //when clicked back button
          back_imageView.setOnClickListener(new View.OnClickListener() {
               // The back arrow only triggers the normal back behaviour; all values were already
               // saved and sent on each change.
               @Override
               public void onClick(View v) {
                    onBackPressed();
               }
          });
          //when clicked top_tweets_and_stories_constraintLayout fake button
          top_tweets_and_stories_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               // The row stands in for the spinner's own tap target. A row disabled by the master
               // switch does not perform clicks, so the dropdown cannot be opened this way while
               // the switch is off.
               @Override
               public void onClick(View v) {
                    // performClick on a Spinner opens its dropdown, as a tap on it would.
                    top_tweets_and_stories_spinner.performClick();
               }
          });
          //when clicked updates_about_performance_of_your_tweets_ConstraintLayout fake button
          updates_about_performance_of_your_tweets_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               // Same pattern as the row above, for the second spinner.
               @Override
               public void onClick(View v) {
                    // Opens the second spinner's dropdown.
                    updates_about_performance_of_your_tweets_spinner.performClick();
               }
          });








          // Option order matters: the starting selection is found by index in this array, and the
          // listener maps the chosen position back to the string at that index.
          CharSequence[] top_tweets_and_stories_spinner_data = {"Daily", "Weekly", "Periodically", "Off"};
          // The adapter shows the four strings with the platform's default spinner item layouts.
          ArrayAdapter<CharSequence> top_tweets_and_stories_spinner_adapter = new ArrayAdapter<CharSequence>(getApplicationContext(), android.R.layout.simple_spinner_item, top_tweets_and_stories_spinner_data);
          top_tweets_and_stories_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          top_tweets_and_stories_spinner.setAdapter(top_tweets_and_stories_spinner_adapter);
          // indexOf matches exactly and is case-sensitive. For example, "Weekly" gives position 1
          // here, while an empty or unknown string gives -1. The false argument asks for the
          // selection without animation.
          top_tweets_and_stories_spinner.setSelection(Arrays.asList(top_tweets_and_stories_spinner_data).indexOf(top_tweets_and_stories_spinner_string), false);
          // Without animation the spinner is laid out at once, so its first layout reports no
          // selection here and opening the screen neither writes this preference nor sends.
          top_tweets_and_stories_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               // Called on each user pick; the position indexes the options array above.
               @Override
               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // The cast holds because every element of the array is a String literal. The
                    // stored text is the option itself, for example "Periodically", not its index.
                    shared_preferences.putString("settings_email_notifications__top_tweets_and_stories_spinner",(String)top_tweets_and_stories_spinner_data[position]);
                    shared_preferences.apply();


                    // The label is updated before update_settings because the send reads the
                    // label, not the spinner. Reversing these two lines would send the previous
                    // choice.
                    top_tweets_and_stories_value_TextView.setText(top_tweets_and_stories_spinner_data[position]);
                    // Sends all settings with the new label value included.
                    update_settings();
               }
               // No handler is needed for the empty case; the label keeps its previous text.
               @Override
               public void onNothingSelected(AdapterView<?> parent) {}
          });








          // This spinner has only two options, so the same word maps to a different index. For
          // example, "Weekly" is position 0 here but position 1 in the first spinner.
          CharSequence[] updates_about_performance_of_your_tweets_spinner_data = {"Weekly", "Off"};
          // Built the same way as the first spinner's adapter.
          ArrayAdapter<CharSequence> updates_about_performance_of_your_tweets_spinner_adapter = new ArrayAdapter<CharSequence>(getApplicationContext(), android.R.layout.simple_spinner_item, updates_about_performance_of_your_tweets_spinner_data);
          updates_about_performance_of_your_tweets_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          updates_about_performance_of_your_tweets_spinner.setAdapter(updates_about_performance_of_your_tweets_spinner_adapter);
          // Starting selection comes from the backend or stored string by exact match. "Off" gives
          // 1; an empty or unknown string gives -1.
          updates_about_performance_of_your_tweets_spinner.setSelection(Arrays.asList(updates_about_performance_of_your_tweets_spinner_data).indexOf(updates_about_performance_of_your_tweets_spinner_string), false);
          // Like the other spinner, this listener gets no initial selection on opening.
          updates_about_performance_of_your_tweets_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
               // Called on each user pick of this spinner; the position indexes its two-option
               // array.
               @Override
               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Stores the option text under this spinner's own key, which onCreate reads
                    // back as the fallback value.
                    shared_preferences.putString("settings_email_notifications__updates_about_performance_of_your_tweets_spinner",(String)updates_about_performance_of_your_tweets_spinner_data[position]);
                    shared_preferences.apply();


                    // As with the first spinner, the label must change before update_settings so
                    // the send carries the new value.
                    updates_about_performance_of_your_tweets_value_TextView.setText(updates_about_performance_of_your_tweets_spinner_data[position]);
                    // Sends the full set of settings.
                    update_settings();
               }
               @Override
               public void onNothingSelected(AdapterView<?> parent) {}
          });





          //new_notifications_ConstraintLayout
          new_notifications_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               // A tap on the row flips the checkbox rather than saving directly.
               @Override
               public void onClick(View v) {
                    // toggle goes through setChecked, which fires the checkbox listener below. So
                    // a tap on the row and a tap on the box itself lead to the same save and send.
                    new_notifications_checkBox.toggle();
               }
          });
          // Runs for each change of this checkbox, whether from the box itself or from its row.
          new_notifications_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // The value is saved locally first; the local copy stays updated even if the
                    // backend call fails.
                    shared_preferences.putBoolean("settings_email_notifications__new_notifications_checkbox",isChecked);
                    shared_preferences.apply();


                    // Sends the whole set of settings, not only this checkbox.
                    update_settings();
               }
          });

          //direct_messages_ConstraintLayout
          direct_messages_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same toggle-through-listener pattern as the first row.
                    direct_messages_checkBox.toggle();
               }
          });
          direct_messages_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Stored under this checkbox's own key, which onCreate reads back as the
                    // fallback value.
                    shared_preferences.putBoolean("settings_email_notifications__direct_messages_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });

          //tweets_emailed_to_you_ConstraintLayout
          tweets_emailed_to_you_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Toggling fires the listener below, which saves and sends.
                    tweets_emailed_to_you_checkBox.toggle();
               }
          });
          tweets_emailed_to_you_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Saved under the tweets_emailed_to_you key that onCreate reads back.
                    shared_preferences.putBoolean("settings_email_notifications__tweets_emailed_to_you_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_1_ConstraintLayout
          from_twitter_1_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Row click flips the first numbered checkbox, and its listener then saves and
                    // sends.
                    from_twitter_1_checkBox.toggle();
               }
          });
          from_twitter_1_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Each numbered checkbox writes a key ending in its own number, matching the
                    // key read in onCreate.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_1_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_2_ConstraintLayout
          from_twitter_2_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same row-to-checkbox pattern for the second numbered row.
                    from_twitter_2_checkBox.toggle();
               }
          });
          from_twitter_2_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Key for the second numbered checkbox.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_2_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_3_ConstraintLayout
          from_twitter_3_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same row-to-checkbox pattern for the third numbered row.
                    from_twitter_3_checkBox.toggle();
               }
          });
          from_twitter_3_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Key for the third numbered checkbox.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_3_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_4_ConstraintLayout
          from_twitter_4_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same row-to-checkbox pattern for the fourth numbered row.
                    from_twitter_4_checkBox.toggle();
               }
          });
          from_twitter_4_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Key for the fourth numbered checkbox.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_4_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_5_ConstraintLayout
          from_twitter_5_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same row-to-checkbox pattern for the fifth numbered row.
                    from_twitter_5_checkBox.toggle();
               }
          });
          from_twitter_5_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Key for the fifth numbered checkbox.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_5_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_6_ConstraintLayout
          from_twitter_6_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same row-to-checkbox pattern for the sixth numbered row.
                    from_twitter_6_checkBox.toggle();
               }
          });
          from_twitter_6_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Key for the sixth numbered checkbox.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_6_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_7_ConstraintLayout
          from_twitter_7_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same row-to-checkbox pattern for the seventh numbered row.
                    from_twitter_7_checkBox.toggle();
               }
          });
          from_twitter_7_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Key for the seventh numbered checkbox.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_7_checkbox",isChecked);
                    shared_preferences.apply();


                    update_settings();
               }
          });
          //from_twitter_8_ConstraintLayout
          from_twitter_8_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Same row-to-checkbox pattern for the eighth and last numbered row.
                    from_twitter_8_checkBox.toggle();
               }
          });
          from_twitter_8_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Add value to shared_preferences in setting
                    SharedPreferences.Editor shared_preferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                    // Key for the eighth numbered checkbox.
                    shared_preferences.putBoolean("settings_email_notifications__from_twitter_8_checkbox",isChecked);
                    shared_preferences.apply();


                    // Like every other listener, this sends the full current set.
                    update_settings();
               }
          });








     }



     /**
      * Collects the current state of every control and sends it in one call. Listeners call it
      * after their own preference write, so it only reads views and never touches the preferences.
      */
     private void update_settings(){
          // Arguments are positional: account id, switch, the three named checkboxes, the two
          // label texts, then the eight numbered checkboxes in order. Moving any one shifts every
          // value after it. The spinner values come from the labels, so whatever text a label
          // shows, even an empty string, is what gets sent.
          String backend_data = InternetConnection.SettingsEmailNotificationsActivity__update_settings(LocalData.get_account_id(),
                  email_notifications_switch.isChecked(),new_notifications_checkBox.isChecked(),direct_messages_checkBox.isChecked(),
                  tweets_emailed_to_you_checkBox.isChecked(),top_tweets_and_stories_value_TextView.getText().toString(),
                  updates_about_performance_of_your_tweets_value_TextView.getText().toString(), from_twitter_1_checkBox.isChecked(),
                  from_twitter_2_checkBox.isChecked(), from_twitter_3_checkBox.isChecked(), from_twitter_4_checkBox.isChecked(),
                  from_twitter_5_checkBox.isChecked(), from_twitter_6_checkBox.isChecked(), from_twitter_7_checkBox.isChecked(),
                  from_twitter_8_checkBox.isChecked()
          );
          // Only the literal "fail" is treated as an error, and it produces just a toast. The
          // local preference write done by the caller stays in place, and any other reply is
          // ignored.
          if (backend_data.equals("fail")){
               //Show internet connection error message
               Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
          }
     }


     /**
      * Enables all eleven checkboxes and all thirteen rows: the eleven checkbox rows plus the two
      * spinner rows. The checked state and the spinner selections are left unchanged.
      */
     private void email_notifications_switch_is_on(){
          // A checkbox must be enabled for a direct tap to flip it; its row is enabled separately
          // below.
          new_notifications_checkBox.setEnabled(true);
          direct_messages_checkBox.setEnabled(true);
          tweets_emailed_to_you_checkBox.setEnabled(true);
          from_twitter_1_checkBox.setEnabled(true);
          from_twitter_2_checkBox.setEnabled(true);
          from_twitter_3_checkBox.setEnabled(true);
          from_twitter_4_checkBox.setEnabled(true);
          from_twitter_5_checkBox.setEnabled(true);
          from_twitter_6_checkBox.setEnabled(true);
          from_twitter_7_checkBox.setEnabled(true);
          from_twitter_8_checkBox.setEnabled(true);
          // Re-enabling the two spinner rows lets their clicks open the dropdowns again.
          top_tweets_and_stories_ConstraintLayout.setEnabled(true);
          updates_about_performance_of_your_tweets_ConstraintLayout.setEnabled(true);
          // Enabling the checkbox rows lets a row tap reach toggle again.
          new_notifications_ConstraintLayout.setEnabled(true);
          direct_messages_ConstraintLayout.setEnabled(true);
          tweets_emailed_to_you_ConstraintLayout.setEnabled(true);
          from_twitter_1_ConstraintLayout.setEnabled(true);
          from_twitter_2_ConstraintLayout.setEnabled(true);
          from_twitter_3_ConstraintLayout.setEnabled(true);
          from_twitter_4_ConstraintLayout.setEnabled(true);
          from_twitter_5_ConstraintLayout.setEnabled(true);
          from_twitter_6_ConstraintLayout.setEnabled(true);
          from_twitter_7_ConstraintLayout.setEnabled(true);
          from_twitter_8_ConstraintLayout.setEnabled(true);
     }
     /**
      * Mirror of email_notifications_switch_is_on. It disables the same eleven checkboxes and
      * thirteen rows but keeps their values, so turning the switch back on shows the earlier
      * choices.
      */
     private void email_notifications_switch_is_off(){
          // A disabled checkbox no longer flips on tap, so its listener, and with it the save and
          // send, is not reached from the user.
          new_notifications_checkBox.setEnabled(false);
          direct_messages_checkBox.setEnabled(false);
          tweets_emailed_to_you_checkBox.setEnabled(false);
          from_twitter_1_checkBox.setEnabled(false);
          from_twitter_2_checkBox.setEnabled(false);
          from_twitter_3_checkBox.setEnabled(false);
          from_twitter_4_checkBox.setEnabled(false);
          from_twitter_5_checkBox.setEnabled(false);
          from_twitter_6_checkBox.setEnabled(false);
          from_twitter_7_checkBox.setEnabled(false);
          from_twitter_8_checkBox.setEnabled(false);
          // The spinner rows are disabled, but the spinner views themselves are not touched here;
          // only opening them through the rows is blocked.
          top_tweets_and_stories_ConstraintLayout.setEnabled(false);
          updates_about_performance_of_your_tweets_ConstraintLayout.setEnabled(false);
          // With the rows disabled, a row tap no longer reaches toggle.
          new_notifications_ConstraintLayout.setEnabled(false);
          direct_messages_ConstraintLayout.setEnabled(false);
          tweets_emailed_to_you_ConstraintLayout.setEnabled(false);
          from_twitter_1_ConstraintLayout.setEnabled(false);
          from_twitter_2_ConstraintLayout.setEnabled(false);
          from_twitter_3_ConstraintLayout.setEnabled(false);
          from_twitter_4_ConstraintLayout.setEnabled(false);
          from_twitter_5_ConstraintLayout.setEnabled(false);
          from_twitter_6_ConstraintLayout.setEnabled(false);
          from_twitter_7_ConstraintLayout.setEnabled(false);
          from_twitter_8_ConstraintLayout.setEnabled(false);
     }



}
