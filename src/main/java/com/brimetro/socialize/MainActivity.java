/*
 * The app's main screen. It applies the saved light or dark choice, hosts four pages in a
 * ViewPager2 that changes only through bottom-menu taps, and fills a left drawer with links that
 * open other activities. The bottom tabs share one pattern: repaint all four icons, then either
 * switch to that page without animation or, if the page is already showing, ask its fragment to
 * scroll to the top. Theme state lives in the private preferences file
 * "shared_preference_user_data" under "chosen_theme". change_theme writes it and relaunches the
 * activity, and onCreate reads it back and sets the night mode before inflating the layout.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.brimetro.socialize.bottomfragments.ChooseDarkModeOrNotBottomFragment;
import com.brimetro.socialize.fragments.HomeFragment;
import com.brimetro.socialize.fragments.MessageHomeFragment;
import com.brimetro.socialize.fragments.NotificationsHomeFragment;
import com.brimetro.socialize.fragments.SearchHomeFragment;
import com.brimetro.socialize.fragmentstatepageradapter.MainPageAdapter;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

import java.util.List;

/**
 * Activity that holds the pager, the bottom menu and the navigation drawer; open_drawer and
 * change_theme are its public entry points besides the lifecycle.
 */
public class MainActivity extends AppCompatActivity {

    //variables for views
    private ImageView menu_bottom_1;
    /**
     * Each box is the tap target for one bottom tab and wraps the icon field declared just before
     * it; tab n drives pager page n-1, so tab 1 is page 0.
     */
    private ConstraintLayout menu_bottom_1_box;
    private ImageView menu_bottom_2;
    private ConstraintLayout menu_bottom_2_box;
    private ImageView menu_bottom_3;
    private ConstraintLayout menu_bottom_3_box;
    private ImageView menu_bottom_4;
    private ConstraintLayout menu_bottom_4_box;

    /**
     * Both icons sit in the drawer header; the first opens the theme chooser, the second opens the
     * QR scanner.
     */
    private ImageView change_brightness_in_drawer_imageView, qr_code_in_drawer_imageView;
    /**
     * Drawer rows; every one except help center opens an activity and then closes the drawer.
     */
    private ConstraintLayout drawer_profile_box, drawer_lists_box, drawer_topics_box, drawer_bookmarks_box, drawer_moments_box,
            drawer_monetization_box, drawer_app_ads_box, drawer_app_for_professional_box, drawer_settings_and_privacy_box,
            drawer_help_center_box;
    /**
     * Text views in the drawer header; all four name and tag views and the four following and
     * followers views are click targets, not just labels.
     */
    private TextView following_in_drawer_textView, following_text_textView, followers_in_drawer_textView, followers_text_textView,
            user_name_in_drawer_textView, user_tag_name_in_drawer_textView;
    private ImageView profile_photo_imageView;
    /**
     * Looked up in onCreate but not used by any of the shown handlers.
     */
    private LinearLayout my_drawer_content_box;
    /**
     * Owns the left drawer that open_drawer shows and the row handlers close.
     */
    private DrawerLayout drawer_layout;
    /**
     * Page host whose swiping is turned off, so the bottom tabs are the only way to change page.
     */
    private ViewPager2 view_pager;

    //variables for data
    private int current_user_id = LocalData.get_account_id();

    /**
     * Order matters here: night mode is set from preferences before setContentView so the layout
     * inflates with the chosen colours, then views are looked up, then the pager and listeners are
     * wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set full screen
        try{
            // Both calls share one try, so if hiding the action bar throws, for example when there
            // is none, the soft-input setting on the next line is skipped as well.
            this.getSupportActionBar().hide();

            //fix drawer slidingloos bij openen van keyboard
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){}

        //register the choices of user for theme
        SharedPreferences shared_preferences = this.getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
        // A missing key reads as "white"; any value other than the three checked below leaves the
        // night mode as it already was.
        String theme = shared_preferences.getString("chosen_theme", "white");
        if(theme.equals("white")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else if(theme.equals("black")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if (theme.equals("system")){
            // "system" hands the light or dark decision back to the device setting.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        // Inflated only after the night mode is chosen, so colour resources resolve for that mode.
        setContentView(R.layout.activity_main);

        //connect the views to the code
        menu_bottom_1_box = findViewById(R.id.menu_bottom_1_box);
        menu_bottom_1 = findViewById(R.id.menu_bottom_1);
        menu_bottom_2_box = findViewById(R.id.menu_bottom_2_box);
        menu_bottom_2 = findViewById(R.id.menu_bottom_2);
        menu_bottom_3_box = findViewById(R.id.menu_bottom_3_box);
        menu_bottom_3 = findViewById(R.id.menu_bottom_3);
        menu_bottom_4_box = findViewById(R.id.menu_bottom_4_box);
        menu_bottom_4 = findViewById(R.id.menu_bottom_4);
        drawer_layout = findViewById(R.id.drawer_layout);
        view_pager = findViewById(R.id.view_pager);

        my_drawer_content_box = findViewById(R.id.my_drawer_content_box);
        profile_photo_imageView = findViewById(R.id.profile_photo_imageView);
        user_name_in_drawer_textView = findViewById(R.id.user_name_in_drawer_textView);
        user_tag_name_in_drawer_textView = findViewById(R.id.user_tag_name_in_drawer_textView);
        following_in_drawer_textView = findViewById(R.id.following_in_drawer_textView);
        following_text_textView = findViewById(R.id.following_text_textView);
        followers_in_drawer_textView = findViewById(R.id.followers_in_drawer_textView);
        followers_text_textView = findViewById(R.id.followers_text_textView);
        drawer_profile_box = findViewById(R.id.drawer_profile_box);
        drawer_lists_box = findViewById(R.id.drawer_lists_box);
        drawer_topics_box = findViewById(R.id.drawer_topics_box);
        drawer_bookmarks_box = findViewById(R.id.drawer_bookmarks_box);
        drawer_moments_box = findViewById(R.id.drawer_moments_box);
        drawer_monetization_box = findViewById(R.id.drawer_monetization_box);
        drawer_app_ads_box = findViewById(R.id.drawer_app_ads_box);
        drawer_app_for_professional_box = findViewById(R.id.drawer_app_for_professional_box);
        drawer_settings_and_privacy_box = findViewById(R.id.drawer_settings_and_privacy_box);
        drawer_help_center_box = findViewById(R.id.drawer_help_center_box);
        change_brightness_in_drawer_imageView = findViewById(R.id.change_brightness_in_drawer_imageView);
        qr_code_in_drawer_imageView = findViewById(R.id.qr_code_in_drawer_imageView);

        //disable the scrolling in the view_pager
        view_pager.setUserInputEnabled(false);
        //set the adapter and the correct bottommenu-icon
        MainPageAdapter adapter = new MainPageAdapter(this, this);
        // The adapter is built with this activity, so its page fragments belong to this activity.
        view_pager.setAdapter(adapter);
        // The pager starts on page 0, so only the home icon starts out selected; the other icons
        // keep their layout defaults.
        menu_bottom_1.setImageResource(R.drawable.home_selected);

        // Home tab: all four icons are repainted on every tap, so exactly one shows as selected
        // whether the page changes or not.
        menu_bottom_1_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_bottom_1.setImageResource(R.drawable.home_selected);
                menu_bottom_2.setImageResource(R.drawable.search_icon_unselected);
                menu_bottom_3.setImageResource(R.drawable.notification_unselected);
                menu_bottom_4.setImageResource(R.drawable.message_unselected);

               // A second tap on the tab that is already showing scrolls that page back to the top
               // instead of changing page.
               if(view_pager.getCurrentItem() == 0){
                   // Walks every fragment this activity's manager holds and scrolls any
                   // HomeFragment it finds; if none is attached, the tap only repaints the icons.
                   List<Fragment> list_fragments = getSupportFragmentManager().getFragments();
                   for(Fragment current_fragment : list_fragments){
                       if(current_fragment instanceof HomeFragment){
                           ((HomeFragment)current_fragment).scroll_to_top();
                       }
                   }
               }else{
                   // The false argument jumps straight to the page without the sliding animation.
                   view_pager.setCurrentItem(0, false);
               }
            }
        });

        // Search tab, page 1; same pattern as the home tab, but with SearchHomeFragment.
        menu_bottom_2_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_bottom_1.setImageResource(R.drawable.home_unselected);
                menu_bottom_2.setImageResource(R.drawable.search_icon_selected);
                menu_bottom_3.setImageResource(R.drawable.notification_unselected);
                menu_bottom_4.setImageResource(R.drawable.message_unselected);

                // Reselecting page 1 scrolls the search fragment instead of switching page.
                if(view_pager.getCurrentItem() == 1){
                    List<Fragment> list_fragments = getSupportFragmentManager().getFragments();
                    for(Fragment current_fragment : list_fragments){
                        if(current_fragment instanceof SearchHomeFragment){
                            ((SearchHomeFragment)current_fragment).scroll_to_top();
                        }
                    }
                }else {
                    view_pager.setCurrentItem(1, false);
                }
            }
        });

        // Notifications tab, page 2; same pattern, with NotificationsHomeFragment.
        menu_bottom_3_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_bottom_1.setImageResource(R.drawable.home_unselected);
                menu_bottom_2.setImageResource(R.drawable.search_icon_unselected);
                menu_bottom_3.setImageResource(R.drawable.notification_selected);
                menu_bottom_4.setImageResource(R.drawable.message_unselected);

                // Reselecting page 2 scrolls the notifications list to the top.
                if(view_pager.getCurrentItem() == 2){
                    List<Fragment> list_fragments = getSupportFragmentManager().getFragments();
                    for(Fragment current_fragment : list_fragments){
                        if(current_fragment instanceof NotificationsHomeFragment){
                            ((NotificationsHomeFragment)current_fragment).scroll_to_top();
                        }
                    }
                }else {
                    view_pager.setCurrentItem(2, false);
                }
            }
        });

        // Messages tab, page 3; same pattern, with MessageHomeFragment.
        menu_bottom_4_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_bottom_1.setImageResource(R.drawable.home_unselected);
                menu_bottom_2.setImageResource(R.drawable.search_icon_unselected);
                menu_bottom_3.setImageResource(R.drawable.notification_unselected);
                menu_bottom_4.setImageResource(R.drawable.message_selected);

                // Reselecting page 3 scrolls the message list to the top.
                if(view_pager.getCurrentItem() == 3){
                    List<Fragment> list_fragments = getSupportFragmentManager().getFragments();
                    for(Fragment current_fragment : list_fragments){
                        if(current_fragment instanceof MessageHomeFragment){
                            ((MessageHomeFragment)current_fragment).scroll_to_top();
                        }
                    }
                }else {
                    view_pager.setCurrentItem(3, false);
                }
            }
        });

        //listeners to redirect to profilepage
        profile_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile activity is started before the drawer closes; closing without
                // animation means the drawer is already shut when the user comes back.
                Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // A view holds a single click listener, so this one replaces the listener set just above;
        // both open the same profile page.
        profile_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // The name, tag and photo in the header all lead to the same profile page as the drawer's
        // profile row.
        user_name_in_drawer_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        user_tag_name_in_drawer_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        //listeners to redirect to specific page on image or icons in drawer
        following_in_drawer_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The following count and its label both open the following list.
                Intent intent = new Intent(getApplicationContext(), ProfileFollowingActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });
        // The label beside the count gets its own listener so the whole row reacts to taps.
        following_text_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProfileFollowingActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // The followers count and its label both open the followers list.
        followers_in_drawer_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProfileFollowersActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });
        // Same target as the followers count beside it.
        followers_text_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProfileFollowersActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // Profile row; same destination as the header photo and name.
        drawer_profile_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyProfileActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // Lists row opens the lists screen and closes the drawer.
        drawer_lists_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ListsActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // Topics row opens the topics screen.
        drawer_topics_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TopicsActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // Bookmarks row opens the bookmarks screen.
        drawer_bookmarks_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), BookmarksActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // Moments is the only drawer destination given an extra: the id of the signed-in account.
        drawer_moments_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MomentsActivity.class);
                // current_user_id is read from LocalData once, when this activity object is
                // created, so a later account change is not seen until the activity is recreated.
                intent.putExtra("target_user_id", current_user_id);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

        // Monetization row opens its screen and closes the drawer.
        drawer_monetization_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MonetizationActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });
        // Ads row opens the ads overview.
        drawer_app_ads_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AdsOverviewActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });
        // The professional row goes first to an activity that asks the user to agree to terms.
        drawer_app_for_professional_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ForProfessionalAgreeTerms.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });
        // Settings and privacy row opens the settings screen.
        drawer_settings_and_privacy_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });
        // Help center only shows a short toast and, unlike the other rows, leaves the drawer open.
        drawer_help_center_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "in progress", Toast.LENGTH_SHORT).show();
            }
        });

        //listener to open bottomfragment for choosing theme
        change_brightness_in_drawer_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The theme sheet gets the account id; cancelable means a back press or a tap
                // outside dismisses it without a choice.
                ChooseDarkModeOrNotBottomFragment bottomFragment =  new ChooseDarkModeOrNotBottomFragment( current_user_id);
                bottomFragment.setCancelable(true);
                // Shown with a null tag, so it cannot be found again later by tag.
                bottomFragment.show(getSupportFragmentManager(), null);
            }
        });

        //listener to redirect to qr-scanner
        qr_code_in_drawer_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the QR scanner and closes the drawer like the other drawer links.
                Intent intent = new Intent(getApplicationContext(), ScanQRActivity.class);
                startActivity(intent);
                drawer_layout.closeDrawer(Gravity.LEFT, false);
            }
        });

    }//end-oncreate




    //methods
    public void open_drawer(){
        // Public so code outside the activity can slide the left drawer open, with animation.
        drawer_layout.openDrawer(Gravity.LEFT);
    }

    /**
     * Three steps in order: store the choice locally, report it to the server, then relaunch this
     * activity so onCreate reads the stored value and applies it. A value other than "system",
     * "white" or "black" stores nothing, but it is still sent to the server and the activity still
     * relaunches.
     */
    public void change_theme(String chosen_theme){
        if(chosen_theme.equals("system")){
            // apply() writes in the background, but the in-memory preferences update at once, so
            // the relaunched onCreate already reads the new value.
            SharedPreferences preferences = this.getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("chosen_theme", "system");
            editor.apply();

        }else if (chosen_theme.equals("white")){
            SharedPreferences preferences = this.getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("chosen_theme", "white");
            editor.apply();

        }else if(chosen_theme.equals("black")){
            SharedPreferences preferences = this.getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("chosen_theme", "black");
            editor.apply();

        }

        /////////////////////////////////////////////////////////
        // INTERNET CONNECTION                                 //
        // remember this choice for the user on the server     //
        /////////////////////////////////////////////////////////
        String result = InternetConnection.ChooseDarkModeOrNotBottomFragment__remember_what_user_choose(
                LocalData.get_account_id(), 
                chosen_theme);
        // Only the exact string "fail" counts as an error and shows a toast; any other result is
        // treated as success, and the relaunch happens either way.
        if(result.equals("fail")){
            Toast.makeText(MainActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        
        //refresh activity for changing theme
        finish();
        // finish() followed by startActivity with this activity's own intent replaces the screen
        // with a fresh instance, so the drawer closes and the pager starts again on the home page.
        startActivity(getIntent());
    }
}
