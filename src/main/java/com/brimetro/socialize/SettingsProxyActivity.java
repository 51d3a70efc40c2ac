/*
 * Loads, shows and edits an account's HTTP proxy settings: an enable flag, a host and a port.
 * onCreate first reads the values stored in shared preferences, then asks the server for its
 * values. When the server answers, its values win. When the reply is the string "fail", the local
 * ones are used instead. The host and port are edited through dialog fragments, which call back
 * into user_add_proxy_host and user_add_proxy_port. Those two callbacks and the switch listener
 * all end in update_settings, which sends the full set. The current_proxy_host and
 * current_proxy_port fields carry the latest host and port between these callbacks.
 */
package com.brimetro.socialize;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.dialogfragments.ProxyHost_DialogFragment;
import com.brimetro.socialize.dialogfragments.ProxyPort_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsProxyActivity extends AppCompatActivity {

    // initialise all views
    private ImageView back_image_view;
    /**
     * The subtitles show either the saved host and port, or a prompt when that value is empty.
     */
    private TextView proxy_host_subtitle_textView, proxy_port_subtitle_textView;
    private SwitchCompat enable_http_proxy_switch;
    /**
     * Tapping enable_http_proxy_box only toggles the switch. The host and port rows open their
     * dialogs only while the switch is on.
     */
    private ConstraintLayout enable_http_proxy_box, proxy_host_box, proxy_port_box;

    /**
     * Set from the values loaded in onCreate, then by user_add_proxy_host and user_add_proxy_port.
     */
    private String current_proxy_host = "", current_proxy_port = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // REMOVE ACTION BAR AND SET SOFT MODE
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);} catch (Exception ex){};

        setContentView(R.layout.activity_settings_proxy);

        // INITIALISE VIEWS
        back_image_view = findViewById(R.id.back_image_view);
        enable_http_proxy_box = findViewById(R.id.enable_http_proxy_box);
        enable_http_proxy_switch = findViewById(R.id.enable_http_proxy_switch);
        proxy_host_box = findViewById(R.id.proxy_host_box);
        proxy_host_subtitle_textView = findViewById(R.id.proxy_host_subtitle_textView);
        proxy_port_box = findViewById(R.id.proxy_port_box);
        proxy_port_subtitle_textView = findViewById(R.id.proxy_port_subtitle_textView);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // CHECK HIS SETTINGS
        SharedPreferences account_data_sharedPreferences = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
        // Each key falls back to a default if it was never stored: false for the flag and "" for
        // host and port.
        Boolean settings_proxy_enabled = account_data_sharedPreferences.getBoolean("settings_proxy_enabled", false);
        String settings_proxy_host = account_data_sharedPreferences.getString("settings_proxy_host", "");
        String settings_proxy_port = account_data_sharedPreferences.getString("settings_proxy_port", "");

        // check if the app can get live data from the server
        String response_body = InternetConnection.SettingsProxyActivity__get_data(LocalData.get_account_id());

        // if app can't get live data from server
        if (response_body.equals("fail")) {
            Toast.makeText(SettingsProxyActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else { // if app can get live data from the server

            // parse the data received from the server
            JsonElement data = new JsonParser().parse(response_body);
            JsonObject jsonObject = data.getAsJsonObject();

            // Each of the three keys must be present in the server's JSON. The server sends the
            // flag as an int: 1 turns the switch on, and any other value such as 0 leaves it off.
            int settings_proxy_enabled_server = jsonObject.get("enable_http_proxy").getAsInt();
            settings_proxy_host = jsonObject.get("proxy_host").getAsString();
            settings_proxy_port = jsonObject.get("proxy_port").getAsString();

            // The switch is set here, before its listener is attached further down. Loading the
            // screen therefore neither writes preferences nor sends an update.
            if (settings_proxy_enabled_server == 1) enable_http_proxy_switch.setChecked(true);
            else enable_http_proxy_switch.setChecked(false);

        }

        // The locally stored flag, host and port stand in only when the server can't be reached.
        if (response_body.equals("fail")) {
            if (settings_proxy_enabled) enable_http_proxy_switch.setChecked(true);
            else enable_http_proxy_switch.setChecked(false);
        }

        // These fields take whichever source won: the server's strings, or the preference values
        // when the reply was "fail".
        current_proxy_host = settings_proxy_host;
        current_proxy_port = settings_proxy_port;

        // An empty host shows the prompt instead of blank text. For example, a stored value of ""
        // displays "Configure your proxy's hostname".
        if (settings_proxy_host.length() == 0) proxy_host_subtitle_textView.setText("Configure your proxy's hostname");
        else proxy_host_subtitle_textView.setText(settings_proxy_host);

        if (settings_proxy_port.length() == 0) proxy_port_subtitle_textView.setText("Configure your proxy's port number.");
        else proxy_port_subtitle_textView.setText(settings_proxy_port);

        // ================================== LISTENERS ===================================

        enable_http_proxy_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the switch from code still fires the checked-change listener below. A
                // tap on the row and a tap on the switch therefore take the same save-and-send
                // path.
                enable_http_proxy_switch.toggle();
            }
        });

        enable_http_proxy_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the enabled flag is written to preferences here, before update_settings
                // sends it along with the current host and port.
                SharedPreferences.Editor editor = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE).edit();
                editor.putBoolean("settings_proxy_enabled", isChecked);
                editor.apply();
                update_settings();
            }
        });

        proxy_host_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the proxy is off, tapping the host row does nothing.
                if (enable_http_proxy_switch.isChecked()) {
                    // The dialog is given the current host, or "" if none, to prefill its field.
                    ProxyHost_DialogFragment proxyHost_dialogFragment = new ProxyHost_DialogFragment(current_proxy_host);
                    proxyHost_dialogFragment.show(getSupportFragmentManager(), null);
                }
            }
        });

        proxy_port_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enable_http_proxy_switch.isChecked()) {
                    // The port dialog is prefilled the same way, from current_proxy_port or "".
                    ProxyPort_DialogFragment proxyPort_dialogFragment = new ProxyPort_DialogFragment(current_proxy_port);
                    proxyPort_dialogFragment.show(getSupportFragmentManager(), null);
                }
            }
        });

    }

    // when the user sets a host in the proxy host dialog fragment
    public void user_add_proxy_host(String host_data) {

        // A null or empty host only resets the subtitle to the prompt. current_proxy_host keeps
        // its previous value, so the update_settings call below still sends the old host.
        if (host_data != null && !host_data.equals("")) {

            // The field is updated before the server calls. This ensures update_settings at the
            // end sends the new host and not the previous one.
            current_proxy_host = host_data;

            proxy_host_subtitle_textView.setText(host_data);

            // update his proxy host
            String response_body = InternetConnection.ProxyHost_DialogFragment__update_host(LocalData.get_account_id(), host_data);

            // if app can't connect to server
            if (response_body.equals("fail")) {
                // A "fail" reply only shows a toast. The method still goes on to update_settings,
                // which makes a second request and may show a second toast.
                Toast.makeText(SettingsProxyActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            }

        } else {

            proxy_host_subtitle_textView.setText("Configure your proxy's hostname");

        }

        // update his client proxy
        update_settings();

    }

    // when the user sets a port in the proxy port dialog fragment
    public void user_add_proxy_port(String port_data) {

        // The port is kept as the typed string. No numeric or range check happens here, so
        // whatever the dialog passes is stored and sent.
        if (port_data != null && !port_data.equals("")) {

            current_proxy_port = port_data;

            proxy_port_subtitle_textView.setText(port_data);

            // update his proxy port
            String response_body = InternetConnection.ProxyPort_DialogFragment__update_port(LocalData.get_account_id(), port_data);

            // if app can't connect to server
            if (response_body.equals("fail")) {
                Toast.makeText(SettingsProxyActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            }

        } else {

            proxy_port_subtitle_textView.setText("Configure your proxy's port number.");

        }

        // update his client proxy
        update_settings();

    }

    /**
     * Sends the switch state, host and port together on every change, so one edit re-sends the
     * whole set. It is called from the switch listener and from both dialog callbacks.
     */
    private void update_settings() {

        // update his settings
        String response_body = InternetConnection.SettingsProxyActivity__update_settings(
                LocalData.get_account_id(), enable_http_proxy_switch.isChecked(), current_proxy_host, current_proxy_port);

        // if app can't connect to server
        if (response_body.equals("fail")) {
            // The toast is the only reaction to a failed send. The UI and local fields keep the
            // new values, whether or not the server stored them.
            Toast.makeText(SettingsProxyActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

    }
}
