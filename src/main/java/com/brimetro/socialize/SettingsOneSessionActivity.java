/*
 * Shows the details of one device session and lets the user start logging that device out. It
 * fills the icon, name, extra details, date and location from the starting intent's extras. Then
 * it requests the session by account id and the session_connection_id extra. Unless the reply is
 * "fail", it replaces all five with the server's values, using the same rule to pick the desktop
 * or phone icon. Tapping the log-out line opens LogoutDeviceShown_DialogFragment, and what follows
 * is handled by that dialog.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.dialogfragments.LogoutDeviceShown_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsOneSessionActivity extends AppCompatActivity {
    private ImageView back_image_view;

    private TextView device_name_textView, extra_data_textView, date_creation_textView, log_out_the_device_shown_textView, location_data_textView;

    private ImageView device_imageView;

    private int session_id = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the action bar on top of the app screen
        try {
            // Hide the upper bar on the screen that shows the title of the activity as well
            this.getSupportActionBar().hide();

            // Pan the window so the focused view stays visible when the keyboard opens
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_settings_one_session);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);

        device_imageView = (ImageView) findViewById(R.id.device_imageView);

        device_name_textView = (TextView) findViewById(R.id.device_name_textView);

        extra_data_textView = (TextView) findViewById(R.id.extra_data_textView);

        date_creation_textView = (TextView) findViewById(R.id.date_creation_textView);

        log_out_the_device_shown_textView = (TextView) findViewById(R.id.log_out_the_device_shown_textView);

        location_data_textView = (TextView) findViewById(R.id.location_data_textView);

        // Retrieve the data passed with the intent
        String device_name = getIntent().getStringExtra("device_name");
        // Missing string extras come back as null. device_type in particular must be present,
        // since equals is called on it below.
        String device_name_2 = getIntent().getStringExtra("device_name_2");
        String device_location = getIntent().getStringExtra("device_location");
        String session_last_connected = getIntent().getStringExtra("session_last_connected");
        // Defaults to 0 when the extra is absent, and that 0 is then sent to the server as the
        // session to fetch.
        int session_connection_id = getIntent().getIntExtra("session_connection_id", 0);
        String device_type = getIntent().getStringExtra("device_type");

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Load the data into the views
        if (device_type.equals("desktop")) {
            // Only the exact string "desktop" picks the desktop icon. Any other type, such as
            // "phone" or "tablet", gets the phone icon.
            device_imageView.setImageResource(R.drawable.desktop_session);
        } else {
            device_imageView.setImageResource(R.drawable.phone_session);
        }
        device_name_textView.setText(device_name);
        extra_data_textView.setText(device_name_2);
        date_creation_textView.setText(session_last_connected);
        location_data_textView.setText(device_location);

        // Retrieve the data for this session from the server
        String data = InternetConnection.SettingsOneSessionActivity__get_data(LocalData.get_account_id(), session_connection_id);

        if (data.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // Extract the properties from the data string
            JsonParser parser = new JsonParser();
            // A reply other than "fail" must be a JSON object with id, device_type, device_name,
            // device_details, date and location values.
            JsonObject root_object = parser.parse(data).getAsJsonObject();

            int id = root_object.get("id").getAsInt();
            String device_type_var = root_object.get("device_type").getAsString();
            String device_name_var = root_object.get("device_name").getAsString();
            String device_details_var = root_object.get("device_details").getAsString();
            String date_var = root_object.get("date").getAsString();
            String location_var = root_object.get("location").getAsString();

            // Insert the data into the views
            if (device_type_var.equals("desktop")) {
                // The same desktop-or-phone rule as above is applied again, so the server's device
                // type replaces the icon chosen from the intent.
                device_imageView.setImageResource(R.drawable.desktop_session);
            } else {
                device_imageView.setImageResource(R.drawable.phone_session);
            }
            // On success the server's values replace what the intent supplied; on failure the
            // intent values simply stay on screen.
            device_name_textView.setText(device_name_var);
            extra_data_textView.setText(device_details_var);
            date_creation_textView.setText(date_var);
            location_data_textView.setText(location_var);
        }

        log_out_the_device_shown_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, and this screen passes it no session id or
                // other arguments.
                LogoutDeviceShown_DialogFragment dialog_fragment = new LogoutDeviceShown_DialogFragment();

                // Retrieve the support fragment manager of this activity
                FragmentManager fm = getSupportFragmentManager();
                String tag = "logout";

                // show adds the dialog through this activity's fragment manager under the tag
                // "logout", which can be used to find it again.
                dialog_fragment.show(fm, tag);
            }
        });
    }
}
