/*
 * Shows two pairs of search filter choices, whose results come from anyone or only from people you
 * follow and from anywhere or only near you. Each pair's radio buttons are kept to one choice by
 * code rather than by a group. Tapping a row or a button changes the check state. Each check
 * listener then clears the other button of its pair and calls send_data_to_server, which reads all
 * four buttons and sends the two chosen values to the server. Every change is sent as it happens,
 * so leaving the screen saves nothing further.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SearchFiltersActivity extends AppCompatActivity {

    //UI
    private ImageView back_image_view;
    /**
     * Apply only closes the screen, like the back arrow, since each selection has already been
     * sent by the check listeners.
     */
    private TextView apply_button;
    private ConstraintLayout from_anyone_box, people_you_follow_box, anywhere_box,
            near_you_box;
    private RadioButton from_anyone_radioButton, people_you_follow_radioButton,
            anywhere_radioButton, near_you_radioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the theme supplies no action bar, hide() throws and the exception is swallowed, so
        // the soft input mode on the next line is skipped as well.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_search_filters);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        apply_button = (TextView) findViewById(R.id.apply_button);
        from_anyone_box = (ConstraintLayout) findViewById(R.id.from_anyone_box);
        from_anyone_radioButton = (RadioButton) findViewById(R.id.from_anyone_radioButton);
        people_you_follow_box = (ConstraintLayout) findViewById(R.id.people_you_follow_box);
        people_you_follow_radioButton = (RadioButton) findViewById(R.id.people_you_follow_radioButton);
        anywhere_box = (ConstraintLayout) findViewById(R.id.anywhere_box);
        anywhere_radioButton = (RadioButton) findViewById(R.id.anywhere_radioButton);
        near_you_box = (ConstraintLayout) findViewById(R.id.near_you_box);
        near_you_radioButton = (RadioButton) findViewById(R.id.near_you_radioButton);



        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Tapping a whole row selects its button; unchecking the partner here is redundant with
        // the check listener, but it leaves the pair consistent either way.
        from_anyone_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                from_anyone_radioButton.setChecked(true);
                people_you_follow_radioButton.setChecked(false);
            }
        });

        // Trace: unchecking from_anyone fires its listener with false, which does nothing, then
        // checking people_you_follow fires its listener, which sends once; tapping an already
        // selected row changes nothing and sends nothing.
        people_you_follow_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                from_anyone_radioButton.setChecked(false);
                people_you_follow_radioButton.setChecked(true);
            }
        });

        anywhere_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anywhere_radioButton.setChecked(true);
                near_you_radioButton.setChecked(false);
            }
        });

        near_you_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                anywhere_radioButton.setChecked(false);
                near_you_radioButton.setChecked(true);
            }
        });

        // CompoundButton notifies only on an actual state change, so this runs, and sends, only
        // when the button goes from unchecked to checked; the false branch is ignored to avoid
        // sending twice per switch.
        from_anyone_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    people_you_follow_radioButton.setChecked(false);

                    send_data_to_server();
                }
            }
        });

        people_you_follow_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    from_anyone_radioButton.setChecked(false);

                    send_data_to_server();
                }
            }
        });

        anywhere_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    near_you_radioButton.setChecked(false);

                    send_data_to_server();
                }
            }
        });

        near_you_radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    anywhere_radioButton.setChecked(false);

                    send_data_to_server();
                }
            }
        });

        //default check options: from anyone and anywhere
        from_anyone_radioButton.setChecked(true);
        // The listeners are already attached, so each default that changes state sends; if the
        // layout starts with all four unchecked, the first send carries from_anyone with an empty
        // location value, and the second carries from_anyone and anywhere.
        anywhere_radioButton.setChecked(true);
    }

    /**
     * Maps each pair to one string, first button winning, or an empty string when neither button
     * of the pair is checked; only the reply "fail" is acted on, with a toast, and any other reply
     * is ignored.
     */
    private void send_data_to_server() {
        String from_anyone = "";
        String anywhere = "";

        if (from_anyone_radioButton.isChecked()) {
            from_anyone = "from_anyone";
        } else {
            if (people_you_follow_radioButton.isChecked()) {
                from_anyone = "people_you_follow";
            }
        }

        if (anywhere_radioButton.isChecked()) {
            anywhere = "anywhere";
        } else {
            if (near_you_radioButton.isChecked()) {
                anywhere = "near_you";
            }
        }

        String server_response = InternetConnection.SearchFiltersActivity__change_settings(LocalData.get_account_id(),
               from_anyone, anywhere);
        if (server_response.equals("fail")) {
            Toast.makeText(SearchFiltersActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }

}
