/*
 * Shows the professional-account settings screen, where the user can open category selection, turn
 * showing the category on or off, and pick a new account type. onCreate binds the views from the
 * layout and attaches the click handlers. Each server call goes through InternetConnection with
 * the id from LocalData, and a returned "fail" only produces a toast. Changing the account type
 * takes three steps. A tap on switch_account_type_box opens
 * SwitchProfessionalAccountBottomFragment. The public choose_switch_to_ methods open
 * SwitchToCreatorAccountBottomFragment with a mode string. switch_to then sends that mode, and the
 * screen closes only for "personal".
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.bottomfragments.SwitchProfessionalAccountBottomFragment;
import com.brimetro.socialize.bottomfragments.SwitchToCreatorAccountBottomFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class ProfessionalProfileEditActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private ConstraintLayout category_box;
    private TextView category_value_textView;
    private ConstraintLayout show_category_box;
    private SwitchCompat show_category_switch;
    private ConstraintLayout switch_account_type_box;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the action bar and setting pan mode share one try. If getSupportActionBar()
        // returns null, the exception is swallowed, and the soft input mode is then never set
        // either.
        try{
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}
        setContentView(R.layout.activity_professional_profile_edit);

        back_image_view = findViewById(R.id.back_image_view);
        category_box = findViewById(R.id.category_box);
        category_value_textView = findViewById(R.id.category_value_textView);
        show_category_box = findViewById(R.id.show_category_box);
        show_category_switch = findViewById(R.id.show_category_switch);
        switch_account_type_box = findViewById(R.id.switch_account_type_box);

        // The switch always starts on when the screen opens, because the shown code reads no
        // stored value for it.
        show_category_switch.setChecked(true);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        category_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open category selection page
                Intent intent = new Intent(getApplicationContext(), ForProfessionalSelectACategory.class);
                startActivity(intent);
            }
        });

        // Tapping anywhere in the row flips the switch first and then sends its new state, so a
        // switch that was on is sent as false. The handler waits for the returned string. On
        // "fail" only a toast appears, and the switch stays in its flipped position.
        show_category_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //toggle switch
                show_category_switch.toggle();
                //update show_category on server
                String return_string_show_category_boolean = InternetConnection.ProfessionalProfileEditActivity__update_settings(LocalData.get_account_id(), show_category_switch.isChecked());
                if(return_string_show_category_boolean.equals("fail")){ Toast.makeText(ProfessionalProfileEditActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
            }
        });

        switch_account_type_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show switch options
                SwitchProfessionalAccountBottomFragment switchProfessionalAccountBottomFragment = new SwitchProfessionalAccountBottomFragment();
                // Passing null as the tag adds the sheet with no name to look it up by later.
                switchProfessionalAccountBottomFragment.show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Public and not called anywhere in this class. The three choose_ methods each open the same
     * sheet type and differ only in the mode string they pass, which is "creator" here.
     */
    public void choose_switch_to_creator_account(){
        //show switchToCreatorAccountBottomFragment
        SwitchToCreatorAccountBottomFragment switchToCreatorAccountBottomFragment = new SwitchToCreatorAccountBottomFragment("creator");
        switchToCreatorAccountBottomFragment.show(getSupportFragmentManager(), null);
    }

    public void choose_switch_to_personal_account(){
        //show switchToCreatorAccountBottomFragment
        SwitchToCreatorAccountBottomFragment switchToCreatorAccountBottomFragment = new SwitchToCreatorAccountBottomFragment("personal");
        switchToCreatorAccountBottomFragment.show(getSupportFragmentManager(), null);
    }

    public void choose_switch_to_business_account() {
        //show switchToCreatorAccountBottomFragment
        SwitchToCreatorAccountBottomFragment switchToCreatorAccountBottomFragment = new SwitchToCreatorAccountBottomFragment("business");
        switchToCreatorAccountBottomFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Sends new_mode to the server for the current account. new_mode must be non-null because
     * equals is called on it. Only "personal" closes the screen through onBackPressed, and it does
     * so whether or not the call returned "fail". "creator" and "business" leave the user on this
     * screen.
     */
    public void switch_to(String new_mode){
        //Change account mode
        String result_change_account_mode = InternetConnection.ProfessionalProfileEditActivity__change_account_mode(LocalData.get_account_id(), new_mode);
        if(result_change_account_mode.equals("fail")){ Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
        if(new_mode.equals("personal")){
            //go back
            onBackPressed();
        }
    }

}
