/*
 * Shows the detail screen of one connected app and the permissions it holds. It first fills the
 * name, company and description from the starting intent's extras so the screen has content at
 * once. Then it requests the full record by account id and the app_connection_id extra. When the
 * reply is not "fail", it overwrites those views, loads the logo with Glide and reveals a line for
 * each recognised permission. Tapping the link opens the URL that came with the intent; tapping
 * revoke hides that option and leaves the screen.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SettingsOneAppActivity extends AppCompatActivity {
    private ImageView back_image_view;

    private TextView

            app_name_top_textView,

            app_name_textView,
            app_name_secondary_textView,
            app_url_textView,

            app_description_textView,

            app_approval_date_textView,

            can_read_or_write_textView,
            has_access_to_your_email_address_textView,

            revoke_app_permissions_textView;

    private ImageView app_logo_imageView;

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

        setContentView(R.layout.activity_settings_one_app);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);

        app_name_top_textView = (TextView) findViewById(R.id.app_name_top_textView);

        app_logo_imageView = (ImageView) findViewById(R.id.app_logo_imageView);

        app_name_textView = (TextView) findViewById(R.id.app_name_textView);
        app_name_secondary_textView = (TextView) findViewById(R.id.app_name_secondary_textView);
        app_url_textView = (TextView) findViewById(R.id.app_url_textView);

        app_description_textView = (TextView) findViewById(R.id.app_description_textView);

        app_approval_date_textView = (TextView) findViewById(R.id.app_approval_date_textView);

        can_read_or_write_textView = (TextView) findViewById(R.id.can_read_or_write_textView);
        has_access_to_your_email_address_textView = (TextView) findViewById(R.id.has_access_to_your_email_address_textView);

        revoke_app_permissions_textView = (TextView) findViewById(R.id.revoke_app_permissions_textView);

        // Retrieve the data passed with the intent
        int app_connection_id = getIntent().getIntExtra("app_connection_id", 0);
        // getStringExtra yields null for a missing extra, and setText(null) shows an empty view. A
        // missing app_connection_id falls back to 0, which is still sent to the server.
        String app_name = getIntent().getStringExtra("app_name");
        String app_company_name = getIntent().getStringExtra("app_company_name");
        int app_logo = getIntent().getIntExtra("app_logo", 0);
        String app_description = getIntent().getStringExtra("app_description");
        // Declared final because the link click listener captures it. The link opens this intent
        // value, not the link field downloaded from the server.
        final String app_url = getIntent().getStringExtra("app_url");

        // Load the data into the views
        app_name_top_textView.setText(app_name);
        // The top title set just above keeps the intent's name even after a successful download,
        // because only the views further down are overwritten with server data.
        app_name_textView.setText(app_name);
        app_name_secondary_textView.setText(app_company_name);
        app_description_textView.setText(app_description);

        // Retrieve the full data for this app from the server
        String data = InternetConnection.SettingsOneAppActivity__get_data(LocalData.get_account_id(), app_connection_id);

        if (data.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // Extract the properties from the data string
            JsonParser parser = new JsonParser();
            // A reply other than "fail" must be a JSON object with id, app_name, app_full_name,
            // photo, app_description and link values, plus a permission array of strings.
            JsonObject root_object = parser.parse(data).getAsJsonObject();

            int id = root_object.get("id").getAsInt();
            String app_name_var = root_object.get("app_name").getAsString();
            String app_full_name_var = root_object.get("app_full_name").getAsString();
            String photo_var = root_object.get("photo").getAsString();
            String app_description_var = root_object.get("app_description").getAsString();
            String link_var = root_object.get("link").getAsString();

            // Browse through the permissions
            JsonElement permission_element_array = root_object.get("permission");
            // Entries are compared as exact strings and unknown ones are skipped. This loop only
            // ever makes the two permission lines visible, never hides them. A reply of
            // ["read_and_write"] shows just the read-or-write line.
            JsonArray permission_array = permission_element_array.getAsJsonArray();
            for (JsonElement permission_element : permission_array) {
                String permission = permission_element.getAsString();

                if (permission.equals("read_and_write")) {
                    can_read_or_write_textView.setVisibility(View.VISIBLE);
                } else if (permission.equals("access_to_email")) {
                    has_access_to_your_email_address_textView.setVisibility(View.VISIBLE);
                }
            }

            // Load the downloaded data into the views
            app_name_textView.setText(app_name_var);
            // The secondary line takes the server's app_full_name here, replacing the company name
            // the intent supplied.
            app_name_secondary_textView.setText(app_full_name_var);
            // Glide fetches the photo URL off the UI thread and sets it on the image view when it
            // is ready. The application context ties the request to the app's lifecycle rather
            // than to this screen.
            Glide.with(getApplicationContext()).load(photo_var).into(app_logo_imageView);
            app_url_textView.setText(link_var);
            app_description_textView.setText(app_description_var);
        }

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        app_url_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with the parsed URI lets the system choose an app that can open it.
                Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(app_url));
                startActivity(i);
            }
        });

        revoke_app_permissions_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide the revoke option and go back
                revoke_app_permissions_textView.setVisibility(View.GONE);
                onBackPressed();
            }
        });
    }
}
