package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetro.socialize.helpers.InternetConnection;

/**
 * The moments response is only checked against "fail". It is not parsed here, and
 * empty_moments_box is bound but never changed.
 */
public class MomentsActivity extends AppCompatActivity {

    /**
     * This layout is the activity for seeing the Moments of the target user.
     * When the moments data can't be loaded, this activity will show a toast.
     */

    private ConstraintLayout empty_moments_box;
    private ImageView back_image_view;
    /**
     * Overwritten in onCreate. An Intent without "target_user_id" still yields 1.
     */
    private int target_user_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hide to ActionBar
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }

        //importing the layout of moments
        setContentView(R.layout.activity_moments);

        // get the target_user_id
        target_user_id = getIntent().getIntExtra("target_user_id" , 1);


        //initialize the components with the references of Layout
        back_image_view = (ImageView)findViewById(R.id.back_image_view);
        empty_moments_box = (ConstraintLayout)findViewById(R.id.empty_moments_box);


        //get the moments data of the target user
        String json_string_of_moments_data = InternetConnection.MomentsActivity__get_moments_data(target_user_id);
        // On failure a toast is shown and the screen still loads, with only the back button wired.
        if(json_string_of_moments_data.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }



        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
