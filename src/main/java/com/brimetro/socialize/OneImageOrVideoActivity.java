/*
 * Full-screen viewer for a single picture, GIF or video, with a small options box that can save
 * the shown image to the device gallery. onCreate binds the views and wires the listeners. It then
 * takes image_file, video_file and picture_id from the intent and, on a successful server
 * response, replaces them with image_url, gif_url and video_url. Three separate checks, in the
 * order image, GIF, video, decide what is visible, so a later non-empty value wins: a GIF replaces
 * an image in the same ImageView, and a video hides the image view and the options icon.
 */
package com.brimetro.socialize;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class OneImageOrVideoActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private ImageView image_or_video_settings_imageView;

    private ConstraintLayout container;
    private ConstraintLayout container_2;

    private LinearLayout cardview_box;
    private TextView save_textView;
    private ImageView the_imageView;
    private StyledPlayerView videoView;

    /**
     * Also read by the save listener, which only acts while this is non-null.
     */
    private String image_file;
    private String gif_url;
    private String video_file;
    /**
     * Defaults to 0 when the intent has no "picture_id" extra, and that 0 is sent to the server
     * unchanged.
     */
    private int picture_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {}

        setContentView(R.layout.activity_one_image_or_video);

        back_image_view = findViewById(R.id.back_image_view);
        container = findViewById(R.id.container);
        container_2 = findViewById(R.id.container_2);
        image_or_video_settings_imageView = findViewById(R.id.image_or_video_settings_imageView);
        cardview_box = findViewById(R.id.cardview_box);
        save_textView = findViewById(R.id.save_textView);
        the_imageView = findViewById(R.id.the_imageView);
        videoView = findViewById(R.id.videoView);

        // Created once and bound to the view up front, so it is ready when a video is shown;
        // released when the screen is destroyed.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
        videoView.setPlayer(player);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        image_or_video_settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardview_box.setVisibility(View.VISIBLE);
            }
        });

        // A tap on either background container hides the options box, and the settings icon shows
        // it again.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardview_box.setVisibility(View.GONE);
            }
        });

        container_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardview_box.setVisibility(View.GONE);
            }
        });

        save_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( image_file != null ){
                    // Saves the bitmap the ImageView currently draws, that is, what Glide has
                    // rendered at the view's size rather than the downloaded file; the gallery
                    // entry gets an empty title and description.
                    the_imageView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = the_imageView.getDrawingCache();
                    MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
                    cardview_box.setVisibility(View.GONE);
                }
            }
        });


        // Both views start hidden, so if none of the three values below is non-empty, nothing is
        // shown.
        the_imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        image_file = getIntent().getStringExtra("image_file");
        video_file = getIntent().getStringExtra("video_file");
        picture_id = getIntent().getIntExtra("picture_id", 0);


        // On "fail" the intent's image_file and video_file stay in place and are used by the
        // checks below, while gif_url remains null.
        String response = InternetConnection.OneImageOrVideoActivity__get_image_or_video(LocalData.get_account_id(), picture_id);
        if (response.equals("fail")){
            Toast.makeText( this, "Can't connect to server", Toast.LENGTH_SHORT ).show();
        } else{

            JsonParser parser = new JsonParser();
            JsonObject main_JsonObject = parser.parse(response).getAsJsonObject();

            // Each key must be present; a missing key makes get return null and getAsString
            // throws.
            image_file = main_JsonObject.get("image_url").getAsString();
            gif_url = main_JsonObject.get("gif_url").getAsString();
            video_file = main_JsonObject.get("video_url").getAsString();
        }

        if( image_file != null && !image_file.equals("")){
            the_imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            Glide.with( getApplicationContext() ).load( image_file ).into(the_imageView);
        }

        // Runs after the image check, so when both are set the GIF request is the last one issued
        // into the ImageView and replaces the image.
        if( gif_url != null && !gif_url.equals("")){
            the_imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            Glide.with( getApplicationContext() ).load( gif_url ).into(the_imageView);
        }

        if( video_file != null && !video_file.equals("")){
            // Hiding the settings icon means the save box cannot be opened while a video is shown.
            image_or_video_settings_imageView.setVisibility(View.GONE);
            the_imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);

            // The media item must be set before prepare(); play() then starts playback once the
            // player has buffered enough.
            player.setMediaItem(MediaItem.fromUri("android.resource://" + getPackageName() + "/" + R.raw.main_activity_video));
            player.prepare();
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is taken back from the view because no field holds it; after release it
        // cannot be used again.
        videoView.getPlayer().release();
    }
}
