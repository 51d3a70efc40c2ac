/*
 * Shows read-only information about the account's logged-in sessions, loaded once from the server
 * in onCreate: the last active app and the number of browsers and of mobile devices. A JSON reply
 * fills the three text views; a "fail" reply shows a toast and leaves the texts as the layout
 * defines them, with no local fallback. The only other action is Back.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsLoggedInDevicesAndAppsActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView activated_when_twitter_for_android_textView, how_many_browsers_textView, how_many_mobile_devices_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}
        setContentView(R.layout.activity_settings_logged_in_devices_and_apps);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        activated_when_twitter_for_android_textView = (TextView) findViewById(R.id.activated_when_twitter_for_android_textView);
        how_many_browsers_textView = (TextView) findViewById(R.id.how_many_browsers_textView);
        how_many_mobile_devices_textView = (TextView) findViewById(R.id.how_many_mobile_devices_textView);

        // The reply is compared with "fail" before parsing, so only a reply that is not "fail" is
        // treated as a JSON object.
        String loadDataFromServerResponse = InternetConnection.SettingsLoggedInDevicesAndAppsActivity__get_data(LocalData.get_account_id());
        if (loadDataFromServerResponse.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonObject receivedData = new JsonParser().parse(loadDataFromServerResponse).getAsJsonObject();

            // All three values are read as strings and shown unchanged inside fixed text; for
            // example, how_many_browsers 2 becomes "2 browsers". The key names must match the
            // server's reply exactly.
            String lastActiveApp = receivedData.get("last_active_app").getAsString();
            String howManyBrowsers = receivedData.get("how_many_browsers").getAsString();
            String howManyMobileDevices = receivedData.get("how_many_mobile_device").getAsString();

            activated_when_twitter_for_android_textView.setText("Activated on " + lastActiveApp);
            how_many_browsers_textView.setText(howManyBrowsers + " browsers");
            how_many_mobile_devices_textView.setText(howManyMobileDevices + " mobile devices");
        }

        // Behaves like the system Back key for this screen.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
