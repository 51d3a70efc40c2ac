/*
 * Lets the user edit their profile: on creation it fills the name, bio, location and website
 * fields from the server's stored profile, and on save it sends three separate requests (text
 * fields, profile photo, cover photo) before closing the screen. The photo flow runs in two steps.
 * A GetContent launcher returns a picked image, which is previewed and handed to the cropper. When
 * the crop comes back, onActivityResult stores the cropped Uri in profile_photo or cover_photo.
 * The shared field which_photo_to_update tells onActivityResult which of the two the crop belongs
 * to. Taps on the birth date views open a separate activity.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class EditProfileActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TextView save_profile_textView;
    private ConstraintLayout profile_cover_photo_box;
    private EditText name_editText;
    private EditText bio_editText;
    private EditText location_editText;
    private EditText website_editText;
    private EditText birth_date_editText;
    private TextView month_and_day_public_setting_textView;
    private TextView year_public_setting_textView;
    private ImageView profile_cover_photo_imageView;
    private ImageView profile_photo_imageView;

    private ActivityResultLauncher<String> m_get_image_for_profile_photo;
    private ActivityResultLauncher<String> m_get_image_for_cover_photo;

    private ImageView change_profile_photo_imageView;
    private ImageView change_cover_photo_imageView;
    private CardView profile_photo_cardView;
    private TextView edit_professional_profile_textView;
    /**
     * Set by each picker callback and read when a crop returns. "photo" routes the crop to the
     * profile photo; any other value routes it to the cover.
     */
    private String which_photo_to_update = "photo";

    /**
     * Null means no new image was chosen on this screen. Save then sends an empty string for that
     * photo.
     */
    private Uri profile_photo = null;
    private Uri cover_photo = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only crop results are handled here; gallery picks arrive through the callbacks
        // registered in onCreate instead. Example: tapping the cover box sets
        // which_photo_to_update to "cover" and starts the crop. A RESULT_OK crop then lands in
        // cover_photo and replaces the cover preview.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                if (which_photo_to_update.equals("photo")) {
                    profile_photo = resultUri;
                    Glide.with(this).load(resultUri).into(profile_photo_imageView);
                } else {
                    cover_photo = resultUri;
                    Glide.with(this).load(resultUri).into(profile_cover_photo_imageView);
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launchers must be registered before the activity reaches STARTED, so both registrations
        // happen at the top of onCreate. A null result means the user left the picker without
        // choosing, and nothing changes.
        m_get_image_for_profile_photo = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (result != null) {
                    // The uncropped image is shown right away. It is replaced by the cropped one
                    // only if the crop finishes with RESULT_OK.
                    Glide.with(EditProfileActivity.this).load(result).into(profile_photo_imageView);
                    CropImage.activity(result).setGuidelines(CropImageView.Guidelines.ON).start(EditProfileActivity.this);
                    // Both callbacks run on the main thread, so this assignment finishes before
                    // the crop result can be delivered to onActivityResult.
                    which_photo_to_update = "photo";
                }
            }
        });

        m_get_image_for_cover_photo = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (result != null) {
                    Glide.with(EditProfileActivity.this).load(result).into(profile_cover_photo_imageView);
                    CropImage.activity(result).setGuidelines(CropImageView.Guidelines.ON).start(EditProfileActivity.this);
                    which_photo_to_update = "cover";
                }
            }
        });

        // hides the action bar and pans the layout when the keyboard opens
        try {
            // Any exception here, such as a missing action bar, is swallowed so the screen still
            // loads.
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch(Exception ignored) {}

        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.activity_edit_profile);

        back_image_view = findViewById(R.id.back_image_view);
        save_profile_textView = findViewById(R.id.save_profile_textView);
        profile_cover_photo_box = findViewById(R.id.profile_cover_photo_box);
        profile_photo_cardView = findViewById(R.id.profile_photo_cardView);

        name_editText = findViewById(R.id.name_editText);
        bio_editText = findViewById(R.id.bio_editText);
        location_editText = findViewById(R.id.location_editText);
        website_editText = findViewById(R.id.website_editText);
        birth_date_editText = findViewById(R.id.birth_date_editText);
        month_and_day_public_setting_textView = findViewById(R.id.month_and_day_public_setting_textView);
        year_public_setting_textView = findViewById(R.id.year_public_setting_textView);
        profile_cover_photo_imageView = findViewById(R.id.profile_cover_photo_imageView);
        profile_photo_imageView = findViewById(R.id.profile_photo_imageView);

        change_profile_photo_imageView = findViewById(R.id.change_profile_photo_imageView);
        change_cover_photo_imageView = findViewById(R.id.change_cover_photo_imageView);

        edit_professional_profile_textView = findViewById(R.id.edit_professional_profile_textView);







        // the fields start with the stored profile, so a save keeps what the user did not change
        String profile_data = InternetConnection.MyProfileActivity__get_profile_data(LocalData.get_account_id());
        if (!profile_data.equals("fail")) {
            // The response must be a JSON object whose keys "name", "description", "born_in" and
            // "website" hold strings. The server's "born_in" value fills the location field. If
            // the result is "fail", the fields keep their layout defaults.
            JsonObject data_object = new JsonParser().parse(profile_data).getAsJsonObject();
            name_editText.setText(data_object.get("name").getAsString());
            bio_editText.setText(data_object.get("description").getAsString());
            location_editText.setText(data_object.get("born_in").getAsString());
            website_editText.setText(data_object.get("website").getAsString());
        }

        // the birth date is edited on another page, so this field only reacts to clicks
        // turn on textbox
        birth_date_editText.setEnabled(true);
        // not focusable, so it can't be typed into
        birth_date_editText.setFocusable(false);
        birth_date_editText.setActivated(false);
        // make it so that keyboard isn't shown
        birth_date_editText.setInputType(InputType.TYPE_NULL);






        // save changes and go back
        save_profile_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edit profile table
                String result_1 = InternetConnection.EditProfileActivity__edit_profile(LocalData.get_account_id(), name_editText.getText().toString(), bio_editText.getText().toString(), location_editText.getText().toString(), website_editText.getText().toString());
                if (result_1.equals("fail")) {
                    Toast.makeText(EditProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }

                // edit profile table profile photo
                String profile_url_temp = "";
                if (profile_photo != null) {
                    profile_url_temp = profile_photo.toString();
                }
                String result_2 = InternetConnection.EditProfileActivity__edit_profile_photo(LocalData.get_account_id(), profile_url_temp);
                if (result_2.equals("fail")) {
                    Toast.makeText(EditProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }

                // edit table profile cover photo
                String cover_url_temp = "";
                if (cover_photo != null) {
                    cover_url_temp = cover_photo.toString();
                }
                // The cover request follows the same rule: the cropped Uri as text, or an empty
                // string if none was chosen.
                String result_3 = InternetConnection.EditProfileActivity__edit_cover_photo(LocalData.get_account_id(), cover_url_temp);
                if (result_3.equals("fail")) {
                    Toast.makeText(EditProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }

                // The screen closes whether or not any request failed.
                onBackPressed();
            }
        });

        // choose images from the gallery
        profile_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three views open the same profile-photo picker, each filtered to image MIME
                // types. Only the launcher choice decides which photo the later crop updates.
                m_get_image_for_profile_photo.launch("image/*");
            }
        });
        profile_photo_cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_get_image_for_profile_photo.launch("image/*");
            }
        });
        change_profile_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_get_image_for_profile_photo.launch("image/*");
            }
        });

        profile_cover_photo_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_get_image_for_cover_photo.launch("image/*");
            }
        });
        change_cover_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_get_image_for_cover_photo.launch("image/*");
            }
        });

        // go to changing date
        birth_date_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to another page if we click on date link
                Intent intent = new Intent(getApplicationContext(), BirthDateActivity.class);
                // Nothing in this activity writes the birth date field, so it shows what the
                // layout gives it. All three birth date views open the same page.
                startActivity(intent);
            }
        });
        month_and_day_public_setting_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to another page if we click on date link
                Intent intent = new Intent(getApplicationContext(), BirthDateActivity.class);
                startActivity(intent);
            }
        });
        year_public_setting_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to another page if we click on date link
                Intent intent = new Intent(getApplicationContext(), BirthDateActivity.class);
                startActivity(intent);
            }
        });

        // go back to profile
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // go to professional profile edit view
        edit_professional_profile_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the professional profile editor on top of this screen without finishing
                // it.
                Intent intent = new Intent(getApplicationContext(), ProfessionalProfileEditActivity.class);
                startActivity(intent);
            }
        });
    }
}
