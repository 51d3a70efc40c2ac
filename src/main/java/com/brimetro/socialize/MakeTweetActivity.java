/*
 * Lets the user compose a post from text, one attachment (a picked and cropped picture, a GIF from
 * another screen, or a poll box), an optional location and a reply-visibility setting, then send
 * it or save it as a draft. The tweet_mode string records which attachment is active, and every
 * path that adds or removes one sets it first and then calls user_choose_different_mode to
 * recolour the toolbar icons. Three result launchers are registered in onCreate. They bring back
 * the picked image URI, the GIF id and the location; the crop result arrives through the older
 * onActivityResult override. Public methods set the poll length and the visibility, and leave the
 * screen with or without saving a draft; nothing in this class calls them itself.
 */
package com.brimetro.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.bottomfragments.WhoCanReplyBottomFragment;
import com.brimetro.socialize.dialogfragments.ChoosePollDuration_DialogFragment;
import com.brimetro.socialize.dialogfragments.SaveDraft_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.DraftedContent;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class MakeTweetActivity extends AppCompatActivity {
    /**
     * Empty means no location is tagged; the value is sent with the post and handed back to the
     * location screen as "selected_address".
     */
    private String picked_location = "";
    private ActivityResultLauncher<Intent> result_get_location_string;
    private ImageView remove_the_image_imageView;
    private ImageView new_tweet_image_imageView;
    private boolean user_have_picture;
    /**
     * One of "ordinary", "picture", "gif" or "poll"; user_choose_different_mode reads it to choose
     * which icons are greyed.
     */
    private String tweet_mode = "ordinary";
    private ImageView add_image_imageView;
    private ImageView add_gif_imageView;
    private ImageView add_poll_imageView;
    private ImageView add_location_imageView;
    private ImageView add_new_post_imageView;
    private ImageView tweet_location_imageView;
    private TextView tweet_location_textView;
    private ConstraintLayout tweet_poll_box;
    private EditText choice_1_editText;
    private EditText choice_2_editText;
    private EditText choice_3_editText;
    private EditText choice_4_editText;
    private ImageView close_x_imageView;
    private ImageView add_poll_1_imageView;
    private ImageView add_poll_2_imageView;
    private TextView poll_length_value_textView;
    /**
     * Kept equal to the text shown in poll_length_value_textView by set_poll_duration and by the
     * poll close button.
     */
    private String poll_duration = "1 day";
    private ActivityResultLauncher<Intent> get_gif_picture_result_activity;

    private ActivityResultLauncher<String> m_get_image;

    private ConstraintLayout visibility_constraintLayout;
    private ImageView post_visibility_imageView;
    private TextView post_visibility_text_textView;

    private ImageView x_close_imageView;
    private TextView drafts_textView;
    private TextView create_tweet_textView;

    private EditText new_tweet_editText;

    private String current_chosen_visibility= "everyone"; // could be people_you_follow, only_people_you_mention

    /**
     * With empty text the screen closes at once. Otherwise a save-draft dialog is shown and the
     * screen stays open, so save_to_draft and not_save_to_draft must finish it themselves.
     */
    @Override
    public void onBackPressed(){
        if(new_tweet_editText.getText().toString().equals("")){
            super.onBackPressed();
        }
        else {
            SaveDraft_DialogFragment saveDraft_dialogFragment = new SaveDraft_DialogFragment();
            saveDraft_dialogFragment.show(getSupportFragmentManager(),null);

        }
    }

    /**
     * For example, "gif" keeps the GIF icon in colour and greys the picture and poll icons; an
     * unknown mode changes nothing. Only the drawables change, so the click listeners on greyed
     * icons still fire.
     */
    private void user_choose_different_mode(){
        if(tweet_mode.equals("ordinary")){
            add_image_imageView.setImageResource(R.drawable.add_post_photo_icon);
            add_gif_imageView.setImageResource(R.drawable.add_gif_picture);
            add_poll_imageView.setImageResource(R.drawable.add_polls_icon);
        }
        else if (tweet_mode.equals("picture")){
            add_image_imageView.setImageResource(R.drawable.add_post_photo_icon);
            add_gif_imageView.setImageResource(R.drawable.add_gif_picture_greyed);
            add_poll_imageView.setImageResource(R.drawable.add_polls_icon_greyed);
        }
        else if (tweet_mode.equals("gif")){
            add_image_imageView.setImageResource(R.drawable.add_post_photo_icon_greyed);
            add_gif_imageView.setImageResource(R.drawable.add_gif_picture);
            add_poll_imageView.setImageResource(R.drawable.add_polls_icon_greyed);
        }
        else if(tweet_mode.equals("poll")){
            add_image_imageView.setImageResource(R.drawable.add_post_photo_icon_greyed);
            add_gif_imageView.setImageResource(R.drawable.add_gif_picture_greyed);
            add_poll_imageView.setImageResource(R.drawable.add_polls_icon);
        }
    }

    /**
     * The crop screen is started with CropImage.activity(...).start(this), so its result comes
     * back here under CROP_IMAGE_ACTIVITY_REQUEST_CODE rather than through a result launcher.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the crop screen started after picking an image
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // The mode switches to "picture" only after a successful crop. A cancelled crop keeps
            // the uncropped preview from the picker, and tweet_mode keeps its old value; a failed
            // crop says so and drops that preview as the remove button does.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Glide.with(this).load(resultUri).into(new_tweet_image_imageView);
                remove_the_image_imageView.setVisibility(View.VISIBLE);
                new_tweet_image_imageView.setVisibility(View.VISIBLE);
                tweet_mode = "picture";
                user_choose_different_mode();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, "Can't crop the picture", Toast.LENGTH_SHORT).show();
                remove_the_image_imageView.callOnClick();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The AndroidX result launchers must be registered before the activity is started, which
        // is why all three are created at the top of onCreate.
        result_get_location_string = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent result_data = result.getData();
                            // picked_location takes the returned extra even when cancel_location
                            // is true, so a cancel also replaces the stored value.
                            picked_location = result_data.getStringExtra("picked_location");
                            boolean cancel_location = result_data.getBooleanExtra("cancel_location", false);
                            if(cancel_location){
                                tweet_location_imageView.setVisibility(View.GONE);
                                tweet_location_textView.setVisibility(View.GONE);
                                add_location_imageView.setImageResource(R.drawable.add_location_icon);
                            }
                            else {
                                tweet_location_imageView.setVisibility(View.VISIBLE);
                                tweet_location_textView.setVisibility(View.VISIBLE);
                                tweet_location_textView.setText(picked_location);
                                add_location_imageView.setImageResource(R.drawable.add_location_icon_filled);
                            }
                        }
                    }
                });

        // GetContent hands back a null URI when the picker is dismissed, and then nothing changes.
        // Otherwise the uncropped image is previewed at once and the crop screen is opened.
        // tweet_mode is left for the crop result to set.
        m_get_image = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                if(uri!=null){
                    Glide.with(MakeTweetActivity.this).load(uri).into(new_tweet_image_imageView);
                    remove_the_image_imageView.setVisibility(View.VISIBLE);
                    new_tweet_image_imageView.setVisibility(View.VISIBLE);
                    CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(MakeTweetActivity.this);

                }
            }
        });

        // The GIF screen returns an int under "the_picture", and Glide loads an int as a resource
        // id. Zero means nothing was chosen, so the current preview and mode stay as they were.
        get_gif_picture_result_activity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){

                            Intent data = result.getData();
                            int picture_ready = data.getIntExtra("the_picture",0);
                            if(picture_ready!=0){
                                Glide.with(MakeTweetActivity.this).load(picture_ready).into(new_tweet_image_imageView);
                                remove_the_image_imageView.setVisibility(View.VISIBLE);
                                new_tweet_image_imageView.setVisibility(View.VISIBLE);
                                tweet_mode = "gif";
                                user_choose_different_mode();
                            }
                        }
                    }
                });



        // getSupportActionBar can return null under a theme without an action bar; the exception
        // is swallowed so setContentView still runs.
        try{
            this.getSupportActionBar().hide();
            MakeTweetActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {

        }


        setContentView(R.layout.activity_make_socialize);
        x_close_imageView = findViewById(R.id.x_close_imageView);
        drafts_textView = findViewById(R.id.drafts_textView);
        create_tweet_textView = findViewById(R.id.create_tweet_textView);
        new_tweet_editText = findViewById(R.id.new_tweet_editText);
        new_tweet_image_imageView = findViewById(R.id.new_tweet_image_imageView);
        remove_the_image_imageView = findViewById(R.id.remove_the_image_imageView);
        visibility_constraintLayout = findViewById(R.id.visibility_constraintLayout);
        post_visibility_imageView = findViewById(R.id.post_visibility_imageView);
        post_visibility_text_textView = findViewById(R.id.post_visibility_text_textView);
        add_image_imageView = findViewById(R.id.add_image_imageView);
        add_gif_imageView = findViewById(R.id.add_gif_imageView);
        add_poll_imageView = findViewById(R.id.add_poll_imageView);
        add_location_imageView = findViewById(R.id.add_location_imageView);
        add_new_post_imageView = findViewById(R.id.add_new_post_imageView);
        tweet_location_imageView = findViewById(R.id.tweet_location_imageView);
        tweet_location_textView = findViewById(R.id.tweet_location_textView);
        tweet_poll_box = findViewById(R.id.tweet_poll_box);
        choice_1_editText = findViewById(R.id.choice_1_editText);
        choice_2_editText = findViewById(R.id.choice_2_editText);
        choice_3_editText = findViewById(R.id.choice_3_editText);
        choice_4_editText = findViewById(R.id.choice_4_editText);
        close_x_imageView = findViewById(R.id.close_x_imageView);
        add_poll_1_imageView = findViewById(R.id.add_poll_1_imageView);
        add_poll_2_imageView = findViewById(R.id.add_poll_2_imageView);
        poll_length_value_textView = findViewById(R.id.poll_length_value_textView);

        // Starting state: no preview, and a hidden poll box that will show only the first two
        // choices when opened.
        new_tweet_image_imageView.setVisibility(View.GONE);
        remove_the_image_imageView.setVisibility(View.GONE);
        tweet_poll_box.setVisibility(View.GONE);
        choice_3_editText.setVisibility(View.GONE);
        choice_4_editText.setVisibility(View.GONE);
        add_poll_2_imageView.setVisibility(View.GONE);

        // Draft restore: a stored picture URI wins over a GIF id, so only one is shown, and
        // tweet_mode follows it as when the picture or GIF is picked.
        String drafted_content_data = getIntent().getStringExtra("drafted_content_data");
        if(drafted_content_data!=null){
            // The extra holds a JSON-encoded DraftedContent, decoded with Gson.
            DraftedContent draftedContent = new Gson().fromJson(drafted_content_data, DraftedContent.class);
            new_tweet_editText.setText(draftedContent.draft_content);
            if(draftedContent.draft_picture_uri!=null && !draftedContent.draft_picture_uri .equals("")){
                Glide.with(MakeTweetActivity.this).load(draftedContent.draft_picture_uri).into(new_tweet_image_imageView);
                remove_the_image_imageView.setVisibility(View.VISIBLE);
                new_tweet_image_imageView.setVisibility(View.VISIBLE);
                tweet_mode = "picture";
                user_choose_different_mode();
            }
            else if(draftedContent.gif_picture_id !=null && !(draftedContent.gif_picture_id).equals("")){
                Glide.with(MakeTweetActivity.this).load(draftedContent.gif_picture_id).into(new_tweet_image_imageView);
                remove_the_image_imageView.setVisibility(View.VISIBLE);
                new_tweet_image_imageView.setVisibility(View.VISIBLE);
                tweet_mode = "gif";
                user_choose_different_mode();
            }
        }

        // Applied after the draft, so when both extras are present this text replaces the draft's
        // text.
        String content = getIntent().getStringExtra("content");
        if(content!=null){
            new_tweet_editText.setText(content);
        }

        x_close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeTweetActivity.this.onBackPressed();
            }
        });

        drafts_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent drafts_intent = new Intent(MakeTweetActivity.this,DraftsActivity.class);
                startActivity(drafts_intent);
            }
        });

        create_tweet_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the account id, visibility, text and location carry values; the two empty
                // strings fill the remaining slots, and the poll, picture and GIF are not passed.
                String make_the_tweet_output = InternetConnection.MakeTweetActivity__make_tweet(LocalData.get_account_id(),
                        current_chosen_visibility,new_tweet_editText.getText().toString(),"",picked_location,"");
                if(make_the_tweet_output.equals("fail")){
                    Toast.makeText(MakeTweetActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Any reply other than "fail" is parsed as a JSON object with an int
                    // "new_tweet_id", which opens OneTweetActivity; this screen is not finished
                    // and stays on the back stack.
                    JsonObject json = new JsonParser().parse(make_the_tweet_output).getAsJsonObject();
                    int the_new_post_id = json.get("new_tweet_id").getAsInt();
                    Intent intent_new_go = new Intent(MakeTweetActivity.this,OneTweetActivity.class);
                    intent_new_go.putExtra("post_id",the_new_post_id);
                    startActivity(intent_new_go);
                }

            }
        });

        remove_the_image_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the preview and resets the mode; the image stays loaded in the hidden view
                // until the next load replaces it.
                remove_the_image_imageView.setVisibility(View.GONE);
                new_tweet_image_imageView.setVisibility(View.GONE);
                tweet_mode = "ordinary";
                user_choose_different_mode();
            }
        });

        visibility_constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The bottom sheet receives the current visibility.
                    WhoCanReplyBottomFragment whoCanReplyBottomFragment = new WhoCanReplyBottomFragment(current_chosen_visibility);
                    whoCanReplyBottomFragment.setCancelable(true);
                    whoCanReplyBottomFragment.show(getSupportFragmentManager(),null);
            }
        });

        add_image_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_get_image.launch("image/*");
            }
        });

        add_gif_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakeTweetActivity.this,ChooseGIFActivity.class);
                get_gif_picture_result_activity.launch(intent);
            }

        });

        add_poll_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MakeTweetActivity.this, "in progress", Toast.LENGTH_SHORT).show();

            }
        });

        add_location_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent location_intent = new Intent(MakeTweetActivity.this, TagLocationForTweetActivity.class);
                // Passes the current location so the location screen starts from it.
                location_intent.putExtra("selected_address",picked_location);
                result_get_location_string.launch(location_intent);
            }
        });

        add_new_post_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MakeTweetActivity.this, "in progress", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs after the listeners above are set, because callOnClick only runs a listener that is
        // already attached to the view.
        String special_case = getIntent().getStringExtra("special_case");
        if(special_case !=null){

            if(special_case.equals("go_to_gif")){
                add_gif_imageView.callOnClick();
            }
            else if(special_case.equals("go_to_picture")){
                add_image_imageView.callOnClick();
            }
        }

        // A view keeps a single OnClickListener, so this replaces the one set on
        // add_poll_imageView earlier in onCreate.
        add_poll_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tweet_mode = "poll";
                user_choose_different_mode();
                tweet_poll_box.setVisibility(View.VISIBLE);
                add_poll_1_imageView.setVisibility(View.VISIBLE);
            }
        });

        // Each add button reveals one more choice: the first shows choice 3 and hands over to the
        // second, and the second shows choice 4 and hides itself, so a poll holds at most four
        // choices.
        add_poll_1_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice_3_editText.setVisibility(View.VISIBLE);
                add_poll_1_imageView.setVisibility(View.GONE);
                add_poll_2_imageView.setVisibility(View.VISIBLE);
            }
        });

        add_poll_2_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_poll_2_imageView.setVisibility(View.GONE);
                choice_4_editText.setVisibility(View.VISIBLE);
            }
        });

        close_x_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the poll box back to its starting state: empty choices, only two visible,
                // the first add button shown and the length reset to "1 day" in both the label and
                // poll_duration.
                tweet_mode = "ordinary";
                user_choose_different_mode();
                tweet_poll_box.setVisibility(View.GONE);
                choice_1_editText.setText("");
                choice_2_editText.setText("");
                choice_3_editText.setText("");
                choice_4_editText.setText("");
                choice_3_editText.setVisibility(View.GONE);
                choice_4_editText.setVisibility(View.GONE);
                add_poll_1_imageView.setVisibility(View.VISIBLE);
                add_poll_2_imageView.setVisibility(View.GONE);
                poll_length_value_textView.setText("1 day");
                poll_duration = "1 day";

            }
        });

        poll_length_value_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePollDuration_DialogFragment choosePollDuration_dialogFragment = new ChoosePollDuration_DialogFragment();
                choosePollDuration_dialogFragment.show(getSupportFragmentManager(),null);
            }
        });

    }

    /**
     * Maps a duration key to its label and writes it to both the label and poll_duration. For
     * example, "hours_4" gives "4 hours" in both, and an unrecognised key leaves both unchanged.
     */
    public void set_poll_duration(String set_poll_duration){
        if(set_poll_duration.equals("one_week")){
            poll_length_value_textView.setText("1 week");
            poll_duration = "1 week";
        }
        else if (set_poll_duration.equals("one_day")){
            poll_length_value_textView.setText("1 day");
            poll_duration = "1 day";
        }
        else if (set_poll_duration.equals("hours_12")){
            poll_length_value_textView.setText("12 hours");
            poll_duration = "12 hours";
        }
        else if (set_poll_duration.equals("hours_4")){
            poll_length_value_textView.setText("4 hours");
            poll_duration = "4 hours";
        }
        else if(set_poll_duration.equals("hour_1")) {
            poll_length_value_textView.setText("1 hour");
            poll_duration = "1 hour";
        }
    }

    /**
     * Only the text is sent, with an empty third argument. When the call returns "fail" the toast
     * shows and the screen stays open, so the text is kept.
     */
    public void save_to_draft(){
        String output_result = InternetConnection.SaveDraft_DialogFragment__save_draft(LocalData.get_account_id(),new_tweet_editText.getText().toString(),"");
        if(output_result.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            return;
        }

        // Calls the superclass directly; this class's onBackPressed would see the non-empty text
        // and show the save-draft dialog again.
        super.onBackPressed();
    }

    public void choose_visibility(String the_chosen) {
        // 3 values: everyone, people_you_follow, only_people_you_mention
        current_chosen_visibility = the_chosen;

        if(the_chosen.equals("everyone")){
            post_visibility_imageView.setImageResource(R.drawable.everyone_can_reply_icon);
            post_visibility_text_textView.setText("Everyone can reply");

        }
        else if (the_chosen.equals("people_you_follow")){
            post_visibility_imageView.setImageResource(R.drawable.people_you_follow_can_reply_icon);
            post_visibility_text_textView.setText("People you follow can reply");
        }
        else if (the_chosen.equals("only_people_you_mention")){
            post_visibility_imageView.setImageResource(R.drawable.only_people_you_mention);
            post_visibility_text_textView.setText("Only people you mention can reply");
        }
    }

    public void not_save_to_draft(){
        // Skips this class's onBackPressed so the unsaved text closes without opening the dialog
        // again.
        super.onBackPressed();
    }


}
