/*
 * Edits one list identified by the "list_id" intent extra. The name, description, private flag and
 * cover picture are prefilled from intent extras rather than fetched from the server. A cover can
 * be picked from the gallery and then cropped. Save sends a single edit request and closes the
 * screen. Deleting goes through a dialog, and the removal itself is done by the public method
 * user_want_to_delete_list, which nothing in this class calls.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.brimetro.socialize.dialogfragments.DeleteList_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class EditYourListActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private ImageView add_photo_camera_icon_imageView;
    private ImageView list_cover_photo_imageView;
    private EditText list_name_editText;
    private EditText list_description_editText;
    private ConstraintLayout private_box;
    private SwitchCompat list_private_mode_switch;
    private TextView manage_members_textView;
    private TextView delete_list_textView;
    private TextView save_textView;

    private ActivityResultLauncher<String> m_get_image_for_cover_photo;

    /**
     * Falls back to 1 when the intent carries no "list_id".
     */
    private int current_list_id = 1;
    /**
     * Holds the passed-in picture, the uncropped pick, or the cropped result, whichever came last.
     * Null means there is no cover to send.
     */
    private Uri chosen_picture;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                // A successful crop overwrites the uncropped pick stored by the picker callback.
                chosen_picture = resultUri;
                Glide.with(this).load(resultUri).into(list_cover_photo_imageView);

                // remove vector if chose the cover photo
                add_photo_camera_icon_imageView.setVisibility(View.GONE);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_get_image_for_cover_photo = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (result != null) {
                    // The pick is stored before the crop starts. If the crop is cancelled, the
                    // uncropped image stays chosen and is what save sends.
                    chosen_picture = result;
                    Glide.with(EditYourListActivity.this).load(chosen_picture).into(list_cover_photo_imageView);
                    add_photo_camera_icon_imageView.setVisibility(View.GONE);

                    CropImage.activity(result).setGuidelines(CropImageView.Guidelines.ON).start(EditYourListActivity.this);
                }
            }
        });

        // hides the action bar and pans the layout when the keyboard opens
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch(Exception ignored) {}

        setContentView(R.layout.activity_edit_your_list);

        back_image_view = findViewById(R.id.back_image_view);
        add_photo_camera_icon_imageView = findViewById(R.id.add_photo_camera_icon_imageView);
        list_cover_photo_imageView = findViewById(R.id.list_cover_photo_imageView);
        list_name_editText = findViewById(R.id.list_name_editText);
        list_description_editText = findViewById(R.id.list_description_editText);
        private_box = findViewById(R.id.private_box);
        list_private_mode_switch = findViewById(R.id.list_private_mode_switch);
        manage_members_textView = findViewById(R.id.manage_members_textView);
        delete_list_textView = findViewById(R.id.delete_list_textView);
        save_textView = findViewById(R.id.save_textView);









        current_list_id = getIntent().getIntExtra("list_id",1);

        String list_name = getIntent().getStringExtra("list_name");
        String list_description = getIntent().getStringExtra("list_description");
        boolean list_private_mode = getIntent().getBooleanExtra("list_private_mode", false);
        // The field is reset first so it is null unless the "chosen_picture" extra holds a Uri
        // string.
        chosen_picture = null;
        if (getIntent().getStringExtra("chosen_picture") != null) {
            chosen_picture = Uri.parse(getIntent().getStringExtra("chosen_picture"));
        }


        // put stuff on screen
        list_name_editText.setText(list_name);
        list_description_editText.setText(list_description);
        // No checked-change listener is attached to this switch, so prefilling it sends nothing.
        list_private_mode_switch.setChecked(list_private_mode);
        if (chosen_picture != null) {
            Glide.with(this).load(chosen_picture).into(list_cover_photo_imageView);
        }






        // choose cover photo
        list_cover_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_get_image_for_cover_photo.launch("image/*");
            }
        });

        // go back
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // save the changes and go back
        save_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send an empty string if no picture was chosen
                String list_thumbnail_url = "";
                if (chosen_picture != null) {
                    list_thumbnail_url = chosen_picture.toString();
                }


                // Sends the current edit-box text, the switch state, the list id and the cover Uri
                // as text.
                String result_1 = InternetConnection.EditYourListActivity__edit_list(LocalData.get_account_id(), list_thumbnail_url, list_name_editText.getText().toString(), list_description_editText.getText().toString(), list_private_mode_switch.isChecked(), current_list_id);
                if (result_1.equals("fail")) {
                    Toast.makeText(EditYourListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }




                // The screen closes even when the request returned "fail".
                onBackPressed();
            }
        });

        // enable private mode
        private_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the whole row toggle the switch, not only the switch itself.
                list_private_mode_switch.toggle();
            }
        });

        // manage the members
        manage_members_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to another page
                Intent intent = new Intent(getApplicationContext(), ManageListMembersActivity.class);

                // bring info with me
                intent.putExtra("list_id", current_list_id);
                // These are the values from this activity's intent, not the current edit-box
                // contents.
                intent.putExtra("list_name", list_name);
                intent.putExtra("list_description", list_description);
                intent.putExtra("list_private_mode", list_private_mode);

                startActivity(intent);
            }
        });

        // delete the list
        DeleteList_DialogFragment dialog = new DeleteList_DialogFragment();
        delete_list_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show(getSupportFragmentManager(), null);
            }
        });
    }

    public void user_want_to_delete_list() {
        // remove the list on the server and go back
        String result_1 = InternetConnection.EditYourListActivity__remove_list(LocalData.get_account_id(), current_list_id);
        // On "fail" the method returns early, so the screen stays open and the list is not
        // reported as deleted.
        if (result_1.equals("fail")) {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            return;
        }




        Toast.makeText(this.getApplicationContext(), "List deleted", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }
}
