/*
 * Shows settings for a conversation with one other person: block or unblock them, report them,
 * delete the conversation, open their profile and snooze notifications. onCreate reads the other
 * person's id and tag name from the starting intent and wires up the controls. Block, unblock,
 * delete and the snooze switch each open a dialog fragment, while four public methods hold the
 * matching server calls and view updates. Each of those methods sends the LocalData account id and
 * target_user_id to the server and treats the literal reply "fail" as a lost connection.
 */
package com.brimetro.socialize;

import android.content.Intent;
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
import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.dialogfragments.BlockProfileInMessage_DialogFragment;
import com.brimetro.socialize.dialogfragments.DeleteMessage_DialogFragment;
import com.brimetro.socialize.dialogfragments.SnoozeNotification_DialogFragment;
import com.brimetro.socialize.dialogfragments.UnblockProfileInMessage_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class ConversationInfoActivity extends AppCompatActivity {

    private ImageView back_image_view, profile_photo_imageView;

    private TextView account_tag_name_textView, block_textView, unblock_textView, report_textView,
            delete_conversation_textView, snooze_value_textview;

    private ConstraintLayout snooze_notification_box;

    private SwitchCompat snooze_notification_switch;

    /**
     * Every server call on this screen uses this id, read in onCreate from the "target_user_id"
     * extra (2 when none is passed), the person whose tag name the screen shows.
     */
    private int target_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the action bar and pans the window for the keyboard. A missing action bar throws,
        // which the catch swallows, skipping the input-mode call as well.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_conversation_info);


        account_tag_name_textView = findViewById(R.id.account_tag_name_textView);
        back_image_view = findViewById(R.id.back_image_view);
        profile_photo_imageView = findViewById(R.id.profile_photo_imageView);

        block_textView = findViewById(R.id.block_textView);
        unblock_textView = findViewById(R.id.unblock_textView);
        report_textView = findViewById(R.id.report_textView);
        delete_conversation_textView = findViewById(R.id.delete_conversation_textView);

        snooze_notification_box = findViewById(R.id.snooze_notification_box);
        snooze_notification_switch = findViewById(R.id.snooze_notification_switch);
        snooze_value_textview = findViewById(R.id.snooze_value_textview);

        target_user_id = getIntent().getIntExtra("target_user_id", 2);
        // The layout's tag name stays when the caller passes none.
        if(getIntent().getStringExtra("account_tag_name") != null){
            account_tag_name_textView.setText(getIntent().getStringExtra("account_tag_name"));
        }






        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationInfoActivity.this.onBackPressed();
            }
        });

        block_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built with the tag name currently on screen, which is either the
                // intent's value or the layout default.
                DialogFragment block_profile_dialogFragment = new BlockProfileInMessage_DialogFragment(account_tag_name_textView.getText().toString());
                block_profile_dialogFragment.show(getSupportFragmentManager(), "block_profile");

            }
        });

        unblock_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogFragment unblock_profile_dialogFragment = new UnblockProfileInMessage_DialogFragment(account_tag_name_textView.getText().toString());
                unblock_profile_dialogFragment.show(getSupportFragmentManager(), "unblock_profile");

            }
        });

        delete_conversation_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the block and unblock dialogs, the delete dialog takes no tag name.
                DialogFragment delete_message_dialogfragment = new DeleteMessage_DialogFragment();
                delete_message_dialogfragment.show(getSupportFragmentManager(), "delete_message");
            }
        });

        report_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //send over the account tag name to report
                Intent intent = new Intent(getApplicationContext(), ReportTweetActivity.class);
                // ReportTweetActivity gets both the tag name to display and the numeric id, so a
                // report about this person uses the same id as the other server calls here.
                intent.putExtra("account_tag_name", account_tag_name_textView.getText().toString());
                intent.putExtra("target_user_id", target_user_id);
                startActivity(intent);

            }
        });

        profile_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the profile of the person the conversation is with.
                Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                intent.putExtra("current_chosen_user_id", target_user_id);
                startActivity(intent);

            }
        });


        snooze_notification_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping anywhere in the box toggles the switch, which fires the listener below
                // just as a direct tap on the switch would.
                snooze_notification_switch.toggle();

            }
        });

        snooze_notification_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking opens the snooze dialog and leaves the label as it is until a choice
                // arrives. Unchecking only hides the label and sends nothing to the server.
                if(isChecked){

                    DialogFragment snooze_notification_dialogfragment = new SnoozeNotification_DialogFragment();
                    snooze_notification_dialogfragment.show(getSupportFragmentManager(), "snoozeNotification");

                } else {

                    snooze_value_textview.setVisibility(View.GONE);

                }
            }
        });




    }


    /**
     * Takes the snooze choice as one of "cancel", "for_1_hour", "for_8_hours", "for_1_week" or
     * "forever" and sends it to the server, "cancel" included. Unlike block and unblock, a "fail"
     * reply shows the toast but does not stop the view updates below. Any other string reaches the
     * server but changes no view.
     */
    public void what_user_choose_on_snooze_dialog(String what_user_choose){

        String server_response = InternetConnection.ConversationInfoActivity__snooze(LocalData.get_account_id(), target_user_id, what_user_choose);
        if(server_response.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

        if(what_user_choose.equals("cancel")){

            // Unchecking here fires the switch listener, whose else branch also hides the label.
            // For example: the user checks the switch, the dialog opens, the user cancels, this
            // line unchecks the switch, and the label ends up hidden either way.
            snooze_notification_switch.setChecked(false);
            snooze_value_textview.setVisibility(View.GONE);


        } else if(what_user_choose.equals("for_1_hour")){

            // The label shows a readable form of the key, so "for_8_hours" becomes "For 8 hours".
            // It is made visible because unchecking or cancelling hides it.
            snooze_value_textview.setText("For 1 hour");
            snooze_value_textview.setVisibility(View.VISIBLE);

        } else if(what_user_choose.equals("for_8_hours")){

            snooze_value_textview.setText("For 8 hours");
            snooze_value_textview.setVisibility(View.VISIBLE);

        } else if(what_user_choose.equals("for_1_week")){

            snooze_value_textview.setText("For 1 week");
            snooze_value_textview.setVisibility(View.VISIBLE);

        } else if(what_user_choose.equals("forever")){

            snooze_value_textview.setText("Forever");
            snooze_value_textview.setVisibility(View.VISIBLE);

        }



    }


    public void user_want_to_block(){

        // The block and unblock buttons swap after the server call, so exactly one of them is
        // visible. A failed call leaves them as they were.
        String server_response = InternetConnection.ConversationInfoActivity__block(LocalData.get_account_id(), target_user_id);
        if(server_response.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            return;
        }

        block_textView.setVisibility(View.GONE);
        unblock_textView.setVisibility(View.VISIBLE);

    }


    /**
     * Mirror of user_want_to_block: on success it shows block again and hides unblock; on "fail"
     * only a toast appears.
     */
    public void user_want_to_unblock(){


        String server_response = InternetConnection.ConversationInfoActivity__unblock(LocalData.get_account_id(), target_user_id);
        if(server_response.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            return;
        }

        block_textView.setVisibility(View.VISIBLE);
        unblock_textView.setVisibility(View.GONE);


    }

    /**
     * Asks the server to delete the conversation and, once it has, shows the 24-hour notice and
     * closes this screen.
     */
    public void user_want_to_delete_messages(){

        // The screen closes only after a reply other than "fail"; a failure shows a toast and
        // keeps the screen open.
        String server_response = InternetConnection.ConversationInfoActivity__delete_conversation(LocalData.get_account_id(), target_user_id);
        if(server_response.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(getApplicationContext(), "Messages will be deleted in 24 hours.", Toast.LENGTH_SHORT).show();

        // onBackPressed finishes this activity and returns to the screen below it in the back
        // stack.
        ConversationInfoActivity.this.onBackPressed();

    }


}
