/*
 * Edits three direct message settings, each kept in shared preferences and mirrored to the server.
 * On start, each switch is set from its stored key, with false as the default. Tapping a row
 * toggles its switch. Any change, whether from the row or from the switch, fires that switch's
 * checked-change listener, which saves that one key and then calls send_to_server with all three
 * current states. The listeners are attached only after the stored values are applied, so loading
 * does not save anything or contact the server.
 */
package com.brimetro.socialize;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class DirectMessagesSettingsActivity extends AppCompatActivity {
  private ImageView back_image_view;
  private ConstraintLayout receive_message_requests_box;
  private SwitchCompat receive_message_requests_switch;
  private ConstraintLayout show_read_receipts_box;
  private SwitchCompat show_read_receipts_switch;
  private ConstraintLayout quality_filter_box;
  private SwitchCompat quality_filter_switch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try
    {
      // Hide app bar
      getSupportActionBar().hide();
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    catch (Exception e)
    {}
    setContentView(R.layout.activity_direct_messages_settings);
    back_image_view = findViewById(R.id.back_image_view);
    receive_message_requests_box = findViewById(R.id.receive_message_requests_box);
    receive_message_requests_switch = findViewById(R.id.receive_message_requests_switch);
    show_read_receipts_box = findViewById(R.id.show_read_receipts_box);
    show_read_receipts_switch = findViewById(R.id.show_read_receipts_switch);
    quality_filter_box = findViewById(R.id.quality_filter_box);
    quality_filter_switch = findViewById(R.id.quality_filter_switch);

    // Load data
    SharedPreferences pref = getSharedPreferences("shared_preference_user_data",MODE_PRIVATE);
    // These keys must match the ones written in the listeners below; a key that was never saved
    // reads as false.
    Boolean temp_receive_message_requests = pref.getBoolean("settings_direct_messages__receive_message_requests_switch",false);
    Boolean temp_show_read_receipts = pref.getBoolean("settings_direct_messages__show_read_receipts_switch",false);
    Boolean temp_quality_filter = pref.getBoolean("settings_direct_messages__quality_filter_switch",false);

    // These setChecked calls run before the listeners are attached, so restoring the stored state
    // triggers no saves and no server requests.
    receive_message_requests_switch.setChecked(temp_receive_message_requests);
    show_read_receipts_switch.setChecked(temp_show_read_receipts);
    quality_filter_switch.setChecked(temp_quality_filter);

    back_image_view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        }
    );

    receive_message_requests_box.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // toggle() flips the checked state and so fires the switch's own listener, giving the
            // row and the switch one shared save path.
            receive_message_requests_switch.toggle();
          }
        }
    );

    show_read_receipts_box.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            show_read_receipts_switch.toggle();
          }
        }
    );

    quality_filter_box.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            quality_filter_switch.toggle();
          }
        }
    );

    receive_message_requests_switch.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Save data
            SharedPreferences pref = getSharedPreferences("shared_preference_user_data",MODE_PRIVATE);
            // Writes only this switch's key; apply() commits in the background without blocking
            // the click.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("settings_direct_messages__receive_message_requests_switch",isChecked);
            editor.apply();

            // Update database
            send_to_server();
          }
        }
    );

    show_read_receipts_switch.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Save data
            SharedPreferences pref = getSharedPreferences("shared_preference_user_data",MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("settings_direct_messages__show_read_receipts_switch",isChecked);
            editor.apply();

            // Update database
            send_to_server();
          }
        }
    );

    quality_filter_switch.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Save data
            SharedPreferences pref = getSharedPreferences("shared_preference_user_data",MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("settings_direct_messages__quality_filter_switch",isChecked);
            editor.apply();

            // Update database
            send_to_server();
          }
        }
    );

  }

  /**
   * Sends all three states together, each read from its switch at call time, so the server always
   * gets the full set rather than just the changed value.
   */
  private void send_to_server()
  {
    String receive;

    receive = InternetConnection.DirectMessagesSettingsActivity__update_settings(LocalData.get_account_id(),receive_message_requests_switch.isChecked(),show_read_receipts_switch.isChecked(),quality_filter_switch.isChecked());

    // Preferences were already saved before this call and are not rolled back, so after a "fail"
    // the device and the server can differ until the next successful change.
    if (receive.equals("fail"))
    {
      Toast.makeText(DirectMessagesSettingsActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
    }
  }

}
