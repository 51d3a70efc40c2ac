/*
 * Shows topic pages in swipeable tabs. onCreate hides the action bar and wires the back button. It
 * then attaches a TopicsAdapter to the ViewPager and lets the TabLayout build one tab per adapter
 * page, so swiping pages and tapping tabs stay in step.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brimetro.socialize.fragmentstatepageradapter.TopicsAdapter;

public class TopicsActivity extends AppCompatActivity
{
    private ImageView back_image_view;
    private TabLayout tab_layout;
    private ViewPager view_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If hide throws, the soft-input mode in the same block is skipped as well.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        catch (Exception ignored) {}

        setContentView(R.layout.activity_topics);

        back_image_view = findViewById(R.id.back_image_view);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);



        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // step 1, pairs viewpager/tablayout on page listeners
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // pair ViewPager to TopicsAdapter
        TopicsAdapter topics_adapter = new TopicsAdapter(getSupportFragmentManager(), getApplicationContext());
        // The adapter's fragments are managed by this activity's support fragment manager. The
        // adapter gets the application context rather than the activity.
        view_pager.setAdapter(topics_adapter);

        // step 3, bind view pager -> tabLayout
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // MODE_FIXED gives every tab an equal share of the width, with no scrolling.
        // setupWithViewPager takes the tab titles from the adapter's page titles.
        tab_layout.setupWithViewPager(view_pager);

    }
}
