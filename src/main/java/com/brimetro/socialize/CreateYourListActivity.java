/*
 * Lets the user set up a new list (name, description, private switch and an optional cover photo),
 * sends it to the server, and then opens AddToYourListActivity with the id the server returns.
 * Picking a cover goes through the GetContent launcher registered in onCreate. Its callback shows
 * the picked image at once and then starts the crop screen, whose result comes back through
 * onActivityResult and replaces the picked URI with the cropped one. chosen_picture is the state
 * both paths write and the create button reads. The server reply is a String that the click
 * handler uses straight away.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CreateYourListActivity extends AppCompatActivity {
  private ConstraintLayout private_box;
  private EditText list_name_editText;
  private EditText list_description_editText;
  private ImageView back_image_view;
  private TextView current_step_TextView;
  private ImageView list_cover_photo_imageView;
  private ImageView add_photo_camera_icon_imageView;
  private SwitchCompat list_private_mode_switch;
  private TextView create_the_list_textView;
  /**
   * Stays null until a picture is picked. It first holds the picked URI, and a successful crop
   * then overwrites it with the cropped URI, so a cancelled crop leaves the uncropped pick in
   * place.
   */
  private Uri chosen_picture = null;
  private ActivityResultLauncher<String> m_get_image_for_cover_photo;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the crop screen's result is handled here; the gallery pick arrives through the launcher
    // callback registered in onCreate instead.
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == RESULT_OK)
      {
        Uri resultUri = result.getUri();
        chosen_picture = resultUri;
        Glide.with(this).load(resultUri).into(list_cover_photo_imageView);
        add_photo_camera_icon_imageView.setVisibility(View.GONE);
      }
      else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
      {
        // On a crop error, chosen_picture and the preview keep the uncropped image from the pick.
        Exception error = result.getError();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // AndroidX requires launchers to be registered before the activity reaches STARTED, so this is
    // done at the top of onCreate rather than inside a click handler.
    m_get_image_for_cover_photo = registerForActivityResult(new ActivityResultContracts.GetContent(),
        new ActivityResultCallback<Uri>()
        {
          @Override
          public void onActivityResult(Uri result)
          {
            // The result is null when the user leaves the picker without choosing, and then
            // nothing changes.
            if (result != null)
            {
              chosen_picture = result;
              Glide.with(CreateYourListActivity.this).load(result).into(list_cover_photo_imageView);
              add_photo_camera_icon_imageView.setVisibility(View.GONE);

              // This crop screen reports back through onActivityResult with
              // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
              CropImage.activity(result)
                  .setGuidelines(CropImageView.Guidelines.ON)
                  .start(CreateYourListActivity.this);
            }
          }
        });
    // getSupportActionBar() returns null when the theme has no action bar; the empty catch
    // swallows the resulting exception so the layout still loads, though the soft-input line is
    // then skipped too.
    try
    {
      // Hide app bar
      getSupportActionBar().hide();
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    catch (Exception e)
    {}
    setContentView(R.layout.activity_create_your_list);
    back_image_view = findViewById(R.id.back_image_view);
    current_step_TextView = findViewById(R.id.current_step_TextView);
    list_cover_photo_imageView = findViewById(R.id.list_cover_photo_imageView);
    add_photo_camera_icon_imageView = findViewById(R.id.add_photo_camera_icon_imageView);
    list_name_editText = findViewById(R.id.list_name_editText);
    list_description_editText = findViewById(R.id.list_description_editText);
    private_box = findViewById(R.id.private_box);
    list_private_mode_switch = findViewById(R.id.list_private_mode_switch);
    create_the_list_textView = findViewById(R.id.create_the_list_textView);

    // OnClickListeners
    back_image_view.setOnClickListener(
        new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            onBackPressed();
          }
        });

    // Tapping anywhere on the private row flips the same switch that is read when the list is
    // created.
    private_box.setOnClickListener(
        new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            list_private_mode_switch.toggle();
          }
        });

    list_cover_photo_imageView.setOnClickListener(
        new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            m_get_image_for_cover_photo.launch("image/*");
          }
        });

    create_the_list_textView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            //...Collect data
            String picture_uri = "";

            // With no cover chosen, the server receives an empty string for the picture.
            if (chosen_picture != null)
            {
              picture_uri = chosen_picture.toString();
            }

            // The helper returns the literal "fail" when it can't reach the server; any other
            // reply is parsed below as a JSON object.
            String receive = InternetConnection.CreateYourListActivity__add_list(LocalData.get_account_id(), list_name_editText.getText().toString(), list_description_editText.getText().toString(), list_private_mode_switch.isChecked(), picture_uri);

            if (receive.equals("fail"))
            {
              Toast.makeText(CreateYourListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
            }
            else
            {
              //...Parse the data
              JsonParser parser = new JsonParser();
              JsonObject object = parser.parse(receive).getAsJsonObject();

              // The reply must contain an integer new_list_id; for example {"new_list_id": 12}
              // makes the list_id extra 12.
              int new_list_id = object.get("new_list_id").getAsInt();

              // Continue to adding items to the new list
              Intent intent = new Intent(getApplicationContext(), AddToYourListActivity.class);
              intent.putExtra("list_id", new_list_id);
              // Name, description and private state are read again from the views here rather than
              // reused from the request.
              intent.putExtra("list_name", list_name_editText.getText().toString());
              intent.putExtra("list_description", list_description_editText.getText().toString());
              intent.putExtra("list_private_mode", list_private_mode_switch.isChecked());
              // Unlike the server call, which gets an empty string, the next screen gets no
              // chosen_picture extra at all when there is no cover.
              if (chosen_picture != null)
              {
                intent.putExtra("chosen_picture", chosen_picture.toString());
              }
              startActivity(intent);
            }
          }
        }
    );
  }

}
