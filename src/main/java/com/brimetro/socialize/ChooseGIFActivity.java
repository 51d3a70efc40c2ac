/*
 * Shows ten bundled GIFs as tiles and returns the tapped one to the screen that started this one
 * for a result. onCreate first asks the server for the account's GIF list and shows a toast when
 * the call fails. It then fills the tiles from the app's own drawable resources with Glide,
 * whatever the server returned. Each tile's listener puts that GIF's drawable resource id under
 * the "the_picture" extra, sets RESULT_OK and finishes. Leaving by the back arrow sets no result,
 * so the caller sees RESULT_CANCELED with no data.
 */
package com.brimetro.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class ChooseGIFActivity extends AppCompatActivity {

    private ImageView back_image_view;

    /**
     * The ten tiles match gif_1 through gif_10 in order, in both the layout ids and the drawables.
     * Adding a tile means adding a field, a findViewById, a Glide load and a listener.
     */
    private ImageView gif_1_imageView, gif_2_imageView, gif_3_imageView, gif_4_imageView, gif_5_imageView,
            gif_6_imageView, gif_7_imageView, gif_8_imageView, gif_9_imageView, gif_10_imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Hides the action bar and pans the window for the keyboard. A missing action bar throws,
        // which is swallowed and also skips the input-mode call.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_choose_gifactivity);

        back_image_view = findViewById(R.id.back_image_view);
        gif_1_imageView = findViewById(R.id.gif_1_imageView);
        gif_2_imageView = findViewById(R.id.gif_2_imageView);
        gif_3_imageView = findViewById(R.id.gif_3_imageView);
        gif_4_imageView = findViewById(R.id.gif_4_imageView);
        gif_5_imageView = findViewById(R.id.gif_5_imageView);
        gif_6_imageView = findViewById(R.id.gif_6_imageView);
        gif_7_imageView = findViewById(R.id.gif_7_imageView);
        gif_8_imageView = findViewById(R.id.gif_8_imageView);
        gif_9_imageView = findViewById(R.id.gif_9_imageView);
        gif_10_imageView = findViewById(R.id.gif_10_imageView);


        //When you press on the back button
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed finishes the activity without calling setResult, which is how the
                // caller tells a dismissal from a pick.
                ChooseGIFActivity.this.onBackPressed();
            }
        });


        //load the list of gifs from the server
        String server_response = InternetConnection.ChooseGIFActivity__get_all_gif(LocalData.get_account_id());
        // The helper reports a failed connection with the literal string "fail". The toast is the
        // only effect, and the tiles below still load.
        if(server_response.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // Any other reply must be a JSON object whose "data" member is an array of objects,
            // each carrying string fields "name" and "location". A reply that doesn't match throws
            // here, inside onCreate.
            JsonObject response = new JsonParser().parse(server_response).getAsJsonObject();

            //find the JSONarray and loop through it
            JsonArray results = response.get("data").getAsJsonArray();
            for(JsonElement result : results){
                String name = result.getAsJsonObject().get("name").getAsString();
                String location = result.getAsJsonObject().get("location").getAsString();
            }
        }



        // Glide decodes each GIF resource as an animated drawable, so the tiles play, where
        // setting the resource directly on the ImageView would show a still frame.
        // Glide.with(this) ties each load to this activity's lifecycle.
        Glide.with(this).load(R.drawable.gif_1).into(gif_1_imageView);
        Glide.with(this).load(R.drawable.gif_2).into(gif_2_imageView);
        Glide.with(this).load(R.drawable.gif_3).into(gif_3_imageView);
        Glide.with(this).load(R.drawable.gif_4).into(gif_4_imageView);
        Glide.with(this).load(R.drawable.gif_5).into(gif_5_imageView);
        Glide.with(this).load(R.drawable.gif_6).into(gif_6_imageView);
        Glide.with(this).load(R.drawable.gif_7).into(gif_7_imageView);
        Glide.with(this).load(R.drawable.gif_8).into(gif_8_imageView);
        Glide.with(this).load(R.drawable.gif_9).into(gif_9_imageView);
        Glide.with(this).load(R.drawable.gif_10).into(gif_10_imageView);


        // The extra is an int drawable resource id, which the caller reads with getIntExtra. For
        // example, tapping the first tile returns R.drawable.gif_1, which the caller can pass
        // straight to setImageResource or Glide.
        gif_1_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_1);
                setResult(Activity.RESULT_OK, intent);
                // finish() delivers the result set just above; the result has to be set before
                // finishing for the caller to receive it.
                finish();
            }
        });
        gif_2_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_2);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_3_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_3);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_4_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_4);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_5_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_5);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_6_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_6);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_7_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_7);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_8_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_8);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_9_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_9);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        gif_10_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("the_picture",  R.drawable.gif_10);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });










    }


}
