/*
 * Shows one user's profile screen, which is either the signed-in account's own profile or another
 * account's, and wires every control on it. onCreate fetches the profile named by the intent's
 * current_chosen_user_id extra through InternetConnection and parses the JSON reply with Gson to
 * fill the header. It then installs the click listeners and compares that id with LocalData's
 * account id to choose which buttons and option cards to show. Last, it attaches a four-tab
 * ViewPager2. The listeners read the fields target_user_id, target_user_tag_name and
 * chosen_notification_bell only when clicked, so they use the values those fields hold at that
 * moment. Every server call here counts as failed when it returns the string "fail", which leads
 * to a toast and, for follow and unfollow, a rollback of the buttons.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.bottomfragments.GetNotificationFromProfileBottomFragment;
import com.brimetro.socialize.fragmentstatepageradapter.ProfilePageAdapter;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class MyProfileActivity extends AppCompatActivity {

    private ImageView back_image_view;

    private TextView my_profile_name_textView;
    private TextView how_many_tweets_TextView;

    private ImageView my_profile_settings_imageView;

    private ImageView profile_cover_photo_imageView;
    private ImageView profile_photo_imageView;
    private ImageView notification_bell_imageView;

    private TextView profile_name_textView;
    private TextView profile_tag_name_textView;
    private TextView profile_description_textView;

    private ImageView location_icon_imageView;
    private TextView location_data_textView;
    private ImageView my_website_icon_imageView;
    private TextView my_website_textView;
    private ImageView born_in_imageView;
    private TextView born_in_textView;
    private ImageView joined_in_imageView;
    private TextView joined_in_textView;

    private TextView followers_in_drawer_textView;
    private TextView followers_text_textView;
    private TextView following_in_drawer_textView;
    private TextView following_text_textView;

    private ImageView job_data_imageView;
    private TextView job_data_textView;

    private TextView edit_profile_textView;
    private TextView following_profile_textView;
    private TextView follow_profile_textView;

    private TabLayout tab_layout;
    private ViewPager2 view_pager;

    private FloatingActionMenu menu;
    private FloatingActionButton gif_menu;
    private FloatingActionButton picture_menu;
    /**
     * Mirrors whether the floating menu is open, because the menu button listener decides what to
     * do from this flag alone. Each of the three listeners that close the menu also sets the flag
     * back to false, keeping the two in step.
     */
    private boolean menu_opened = false;

    /**
     * Tapping this frame or my_profile_settings_imageView makes cardview_box visible. Tapping
     * container, main_box or one of the share-box actions hides it again.
     */
    private FrameLayout my_profile_settings_box;
    private LinearLayout cardview_box;

    private TextView share_textView;
    private TextView drafts_textView;
    private TextView list_you_are_on_textView;
    private TextView view_moments_textView;
    private TextView qr_code_textView;

    private ConstraintLayout container;
    private LinearLayout main_box;

    /**
     * Handed to each new bell bottom sheet and replaced by notification_bell_change, which also
     * picks the bell icon from it.
     */
    private String chosen_notification_bell = "off"; // all, only_live_video, off
    /**
     * Starts at 1 and is overwritten from the intent later in onCreate. The share link, moments,
     * lists-they-are-on, follow, unfollow, report and bell-upload actions all read it at click
     * time.
     */
    private int target_user_id = 1;
    /**
     * Both tag names keep these placeholders unless the profile fetch succeeds; then both take the
     * fetched tag_name. The bell sheet receives current_user_tag_name, while mute, unmute, block,
     * report and the lists screen use target_user_tag_name.
     */
    private String current_user_tag_name = "@tagName";
    private String target_user_tag_name = "@target";

    /**
     * Option cards for the profile menu. The visibility split further down decides which of them
     * appear for the own profile and which for another account.
     */
    private CardView cardview_view_topics;
    private CardView cardview_add_or_remove_from_lists;
    private CardView cardview_view_lists;
    private CardView cardview_lists_they_are_on;
    private CardView cardview_mute;
    private CardView cardview_unmute;
    private CardView cardview_block;
    private CardView cardview_report;

    /**
     * Cards of the share box. They are visible only on the own profile, except
     * list_you_are_on_cardview_share, which is hidden on both kinds of profile.
     */
    private CardView cardview_share;
    private CardView cardview_drafts;
    private CardView list_you_are_on_cardview_share;
    private CardView view_moments_cardview_share;
    private CardView qr_code_cardview_share;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception here is swallowed. If getSupportActionBar returns null because the theme
        // has no support action bar, the activity still carries on, but the soft-input mode is
        // then not set either, since that call comes after the one that failed.
        try{
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){ }

        // Must run before the findViewById calls below, which look up ids in this layout and
        // return null if no layout has been set.
        setContentView(R.layout.activity_my_profile);

        back_image_view = findViewById(R.id.back_image_view);

        my_profile_name_textView = findViewById(R.id.my_profile_name_textView);
        how_many_tweets_TextView = findViewById(R.id.how_many_tweets_TextView);

        my_profile_settings_imageView = findViewById(R.id.my_profile_settings_imageView);

        profile_cover_photo_imageView = findViewById(R.id.profile_cover_photo_imageView);
        profile_photo_imageView = findViewById(R.id.profile_photo_imageView);

        profile_name_textView = findViewById(R.id.profile_name_textView);
        profile_tag_name_textView = findViewById(R.id.profile_tag_name_textView);
        profile_description_textView = findViewById(R.id.profile_description_textView);

        location_icon_imageView = findViewById(R.id.location_icon_imageView);
        location_data_textView = findViewById(R.id.location_data_textView);
        my_website_icon_imageView = findViewById(R.id.my_website_icon_imageView);
        my_website_textView = findViewById(R.id.my_website_textView);
        born_in_imageView = findViewById(R.id.born_in_imageView);
        born_in_textView = findViewById(R.id.born_in_textView);
        joined_in_imageView = findViewById(R.id.joined_in_imageView);
        joined_in_textView = findViewById(R.id.joined_in_textView);

        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        followers_in_drawer_textView = findViewById(R.id.followers_in_drawer_textView);
        followers_text_textView = findViewById(R.id.followers_text_textView);
        following_in_drawer_textView = findViewById(R.id.following_in_drawer_textView);
        following_text_textView = findViewById(R.id.following_text_textView);

        job_data_imageView = findViewById(R.id.job_data_imageView);
        job_data_textView = findViewById(R.id.job_data_textView);

        menu = findViewById(R.id.menu);
        gif_menu = findViewById(R.id.gif_menu);
        picture_menu = findViewById(R.id.picture_menu);

        my_profile_settings_box = findViewById(R.id.my_profile_settings_box);
        cardview_box = findViewById(R.id.cardview_box);

        share_textView = findViewById(R.id.share_textView);
        drafts_textView = findViewById(R.id.drafts_textView);
        list_you_are_on_textView = findViewById(R.id.list_you_are_on_textView);
        view_moments_textView = findViewById(R.id.view_moments_textView);
        qr_code_textView = findViewById(R.id.qr_code_textView);

        container = findViewById(R.id.container);
        main_box = findViewById(R.id.main_box);

        notification_bell_imageView = findViewById(R.id.notification_bell_imageView);

        edit_profile_textView = findViewById(R.id.edit_profile_textView);
        following_profile_textView = findViewById(R.id.following_profile_textView);
        follow_profile_textView = findViewById(R.id.follow_profile_textView);

        cardview_view_topics = findViewById(R.id.cardview_view_topics);
        cardview_add_or_remove_from_lists = findViewById(R.id.cardview_add_or_remove_from_lists);
        cardview_view_lists = findViewById(R.id.cardview_view_lists);
        cardview_lists_they_are_on = findViewById(R.id.cardview_lists_they_are_on);
        cardview_mute = findViewById(R.id.cardview_mute);
        cardview_unmute = findViewById(R.id.cardview_unmute);
        cardview_block = findViewById(R.id.cardview_block);
        cardview_report = findViewById(R.id.cardview_report);

        cardview_share = findViewById(R.id.cardview_share);
        cardview_drafts = findViewById(R.id.cardview_drafts);
        list_you_are_on_cardview_share = findViewById(R.id.list_you_are_on_cardview_share);
        view_moments_cardview_share = findViewById(R.id.view_moments_cardview_share);
        qr_code_cardview_share = findViewById(R.id.qr_code_cardview_share);


        //set the profile on top

        String json_data = InternetConnection.MyProfileActivity__get_profile_data(getIntent().getIntExtra("current_chosen_user_id", 1));

        // The fetch uses the same current_chosen_user_id extra, with the same default of 1, that
        // sets target_user_id below. On "fail" only a toast is shown: the header keeps whatever
        // the layout defines, and both tag-name fields keep their placeholders.
        if(json_data.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else{
            // Gson's JsonObject.get returns null for an absent key, and getAsString throws on a
            // JSON null. The reply therefore has to carry every key read below with a non-null
            // value, or onCreate throws here.
            JsonObject data_object = new JsonParser().parse(json_data).getAsJsonObject();

            String profile_photo_json_data = data_object.get("photo_url").getAsString();
            String profile_cover_json_data = data_object.get("cover_photo_url").getAsString();
            String profile_name_json_data = data_object.get("name").getAsString();
            String profile_tag_name_json_data = data_object.get("tag_name").getAsString();
            String profile_description_json_data = data_object.get("description").getAsString();

            String profile_job_json_data = data_object.get("professional_job").getAsString();
            String profile_born_in_json_data = data_object.get("born_in").getAsString();
            String profile_website_json_data = data_object.get("website").getAsString();
            String profile_bith_date_json_data = data_object.get("birth_date").getAsString();

            // The follower and following counts are read as strings and shown exactly as the
            // server sent them, with no number formatting.
            String followers_number_json_data = data_object.get("how_many_followers").getAsString();
            String following_number_json_data = data_object.get("how_many_following").getAsString();

            // Glide loads both images asynchronously from the fetched URLs and ties the requests
            // to this activity's lifecycle, so onCreate does not wait for the downloads.
            Glide.with(this).load(profile_photo_json_data).into(profile_photo_imageView);
            Glide.with(this).load(profile_cover_json_data).into(profile_cover_photo_imageView);
            profile_name_textView.setText(profile_name_json_data);
            profile_tag_name_textView.setText(profile_tag_name_json_data);
            // The chained assignment gives both tag-name fields the same fetched value. For
            // example, a reply with tag_name "@example" makes both fields "@example".
            current_user_tag_name = target_user_tag_name = profile_tag_name_json_data;
            profile_description_textView.setText(profile_description_json_data);

            job_data_textView.setText(profile_job_json_data);
            // As these calls are written, the born_in value fills the location row and the
            // birth_date value fills the born-in row.
            location_data_textView.setText(profile_born_in_json_data);
            my_website_textView.setText(profile_website_json_data);
            born_in_textView.setText(profile_bith_date_json_data);

            followers_in_drawer_textView.setText(followers_number_json_data);
            following_in_drawer_textView.setText(following_number_json_data);

        }


        //on top
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        notification_bell_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bottom sheet is built on every tap. It receives the account id,
                // current_user_tag_name and the bell choice stored at that moment, which is
                // whatever notification_bell_change last set, or "off" before any change.
                GetNotificationFromProfileBottomFragment get_notification_from_profile_bottom_fragment = new GetNotificationFromProfileBottomFragment(LocalData.get_account_id(), current_user_tag_name, chosen_notification_bell);
                get_notification_from_profile_bottom_fragment.show(getSupportFragmentManager(), null);
            }
        });

        //box (show) visiblility handler

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the background dismisses the options box. Only the settings icon or
                // its frame opens it again.
                cardview_box.setVisibility(View.GONE);
            }
        });
        main_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardview_box.setVisibility(View.GONE);
            }
        });

        //box (show) cardviews
        share_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "http://share.example/profile/" + String.valueOf(target_user_id));
                i.setType("text/plain");
                Intent chooser = Intent.createChooser(i, null);
                startActivity(chooser);
                // The box is hidden right after the chooser is launched, so it is closed when the
                // user comes back.
                cardview_box.setVisibility(View.GONE);
            }
        });
        drafts_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drafts, lists-you-are-on and the QR screen are started without extras. Only the
                // moments screen receives target_user_id.
                Intent intent = new Intent(getApplicationContext(), DraftsActivity.class);
                startActivity(intent);
                cardview_box.setVisibility(View.GONE);
            }
        });
        list_you_are_on_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListYouAreOnActivity.class);
                startActivity(intent);
                cardview_box.setVisibility(View.GONE);
            }
        });
        view_moments_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MomentsActivity.class);
                intent.putExtra("target_user_id", target_user_id);
                startActivity(intent);
                cardview_box.setVisibility(View.GONE);
            }
        });
        qr_code_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ScanQRActivity.class);
                startActivity(intent);
                cardview_box.setVisibility(View.GONE);
            }
        });


        //more options on top
        my_profile_settings_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame and the icon both open the same box, so a tap anywhere on the settings
                // area works.
                cardview_box.setVisibility(View.VISIBLE);
            }
        });
        my_profile_settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardview_box.setVisibility(View.VISIBLE);
            }
        });

        // Turns off the animation of the menu button's icon; the menu itself still opens and
        // closes animated through open(true) and close(true).
        menu.setIconAnimated(false);
        menu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap opens the menu. A second tap, made while menu_opened is true,
                // closes it and goes straight to MakeTweetActivity with no extras, so the open
                // menu's main button acts as a plain compose button.
                if (!menu_opened) {
                    menu.open(true);
                    menu_opened = true;
                } else {
                    menu.close(true);
                    menu_opened = false;

                    Intent intent = new Intent(getApplicationContext(), MakeTweetActivity.class);
                    startActivity(intent);
                }
            }
        });

        gif_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MakeTweetActivity.class);
                // The gif and picture buttons differ only in the special_case extra they send,
                // "go_to_gif" or "go_to_picture".
                intent.putExtra("special_case", "go_to_gif");
                startActivity(intent);
                // Closing the menu and clearing the flag keeps menu_opened in step with the menu.
                // The next main-button tap then opens the menu instead of starting a new tweet.
                menu.close(true);
                menu_opened = false;
            }
        });
        picture_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MakeTweetActivity.class);
                intent.putExtra("special_case", "go_to_picture");
                startActivity(intent);
                menu.close(true);
                menu_opened = false;
            }
        });


        //bottom


        edit_profile_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the edit screen with no extras, using the base context. The button is
                // shown only on the own profile.
                Intent i = new Intent(getBaseContext(), EditProfileActivity.class);
                startActivity(i);
            }
        });
        follow_profile_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are swapped before the request, and a failed request swaps them
                // back. The unfollow handler below works the same way.
                edit_profile_textView.setVisibility(View.GONE);
                follow_profile_textView.setVisibility(View.GONE);
                following_profile_textView.setVisibility(View.VISIBLE);

                // Sends the signed-in account id and the viewed profile's id. Only the exact
                // string "fail" counts as failure; any other reply keeps the swapped buttons.
                String response = InternetConnection.MyProfileActivity__follow_profile(LocalData.get_account_id(), target_user_id);
                if(response.equals("fail")){
                    Toast.makeText(MyProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    follow_profile_textView.setVisibility(View.VISIBLE);
                    following_profile_textView.setVisibility(View.GONE);
                }
            }
        });
        following_profile_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_profile_textView.setVisibility(View.GONE);
                follow_profile_textView.setVisibility(View.VISIBLE);
                following_profile_textView.setVisibility(View.GONE);

                // Same arguments as the follow request. A "fail" reply puts Following back and
                // hides Follow again.
                String response = InternetConnection.MyProfileActivity__unfollow_profile(LocalData.get_account_id(), target_user_id);
                if(response.equals("fail")){
                    Toast.makeText(MyProfileActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    follow_profile_textView.setVisibility(View.GONE);
                    following_profile_textView.setVisibility(View.VISIBLE);
                }
            }
        });

        Intent intent_from_cardviews = getIntent();

        // This runs after every listener above is registered, and they still see the new value
        // because they read the field only when clicked. For example, an intent with
        // current_chosen_user_id 7 makes every later click use 7, and an intent without the extra
        // gives 1.
        target_user_id = intent_from_cardviews.getIntExtra("current_chosen_user_id", 1);

        //on profile entry data
        if(LocalData.get_account_id() == target_user_id){ //if my profile
            edit_profile_textView.setVisibility(View.VISIBLE);
            follow_profile_textView.setVisibility(View.GONE);
            following_profile_textView.setVisibility(View.GONE);
        }else{ //another profile
            edit_profile_textView.setVisibility(View.GONE);
            follow_profile_textView.setVisibility(View.VISIBLE);
            following_profile_textView.setVisibility(View.GONE);
        }

        // The option cards follow the same split. On the own profile, share, drafts, moments and
        // QR code end up visible, while lists-they-are-on, mute, block and report are hidden. On
        // another profile, lists-they-are-on, mute, block and report are visible and the whole
        // share box is hidden.
        if(LocalData.get_account_id() == target_user_id){
            //if my profile cardviews
            cardview_lists_they_are_on.setVisibility(View.GONE);
            cardview_mute.setVisibility(View.GONE);
            cardview_block.setVisibility(View.GONE);
            cardview_report.setVisibility(View.GONE);

            list_you_are_on_cardview_share.setVisibility(View.GONE);

            cardview_share.setVisibility(View.VISIBLE);
            cardview_drafts.setVisibility(View.VISIBLE);

            list_you_are_on_cardview_share.setVisibility(View.VISIBLE);
            view_moments_cardview_share.setVisibility(View.VISIBLE);
            qr_code_cardview_share.setVisibility(View.VISIBLE);
        }else{
            //if another profile cardviews
            cardview_lists_they_are_on.setVisibility(View.VISIBLE);
            cardview_mute.setVisibility(View.VISIBLE);
            cardview_block.setVisibility(View.VISIBLE);
            cardview_report.setVisibility(View.VISIBLE);

            list_you_are_on_cardview_share.setVisibility(View.VISIBLE);

            cardview_share.setVisibility(View.GONE);
            cardview_drafts.setVisibility(View.GONE);

            list_you_are_on_cardview_share.setVisibility(View.GONE);
            view_moments_cardview_share.setVisibility(View.GONE);
            qr_code_cardview_share.setVisibility(View.GONE);

        }


        cardview_view_topics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show();
            }
        });
        cardview_add_or_remove_from_lists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show();
            }
        });
        cardview_view_lists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show();
            }
        });
        cardview_lists_they_are_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the id and the tag name of the viewed profile, then closes the
                // options box as the share-box actions do.
                Intent intent = new Intent(getApplicationContext(), ListTheyAreOnActivity.class);
                intent.putExtra("target_user_id", target_user_id);
                intent.putExtra("target_user_tag_name", target_user_tag_name);
                startActivity(intent);
                cardview_box.setVisibility(View.GONE);

            }
        });
        // The "account muted" toast appears only when the request reached the server. Unmute and
        // block behave the same way.
        cardview_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute, unmute and block identify the profile by target_user_tag_name, not by id.
                // If the profile fetch failed, they send the placeholder "@target".
                String connected_to_server = InternetConnection.General__mute_profile(LocalData.get_account_id(), target_user_tag_name);
                if(connected_to_server.equals("fail")){
                    Toast.makeText(getApplicationContext(), "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), "account muted", Toast.LENGTH_SHORT).show();
            }
        });
        cardview_unmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String connected_to_server = InternetConnection.General__unmute_profile(LocalData.get_account_id(), target_user_tag_name);
                if(connected_to_server.equals("fail")){
                    Toast.makeText(getApplicationContext(), "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), "account unmuted", Toast.LENGTH_SHORT).show();
            }
        });
        cardview_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String connected_to_server = InternetConnection.General__block_profile(LocalData.get_account_id(), target_user_tag_name);
                if(connected_to_server.equals("fail")){
                    Toast.makeText(getApplicationContext(), "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), "account blocked", Toast.LENGTH_SHORT).show();
                // The profile closes right after the block request, once it reached the server.
                onBackPressed();
            }
        });
        cardview_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets the tag name under account_tag_name along with
                // target_user_id. The options box is left as it is.
                Intent intent = new Intent(getApplicationContext(), ReportTweetActivity.class);
                intent.putExtra("account_tag_name", target_user_tag_name);
                intent.putExtra("target_user_id", target_user_id);
                startActivity(intent);
            }
        });


        followers_in_drawer_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count and its label both open the followers screen, and the following count
                // and label both open the following screen. Neither screen gets any extras from
                // here.
                Intent i = new Intent(getBaseContext(), ProfileFollowersActivity.class);
                startActivity(i);
            }
        });
        followers_text_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), ProfileFollowersActivity.class);
                startActivity(i);
            }
        });
        following_in_drawer_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), ProfileFollowingActivity.class);
                startActivity(i);
            }
        });
        following_text_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), ProfileFollowingActivity.class);
                startActivity(i);
            }
        });



        //fragments content to the viewpager
        view_pager.setUserInputEnabled(true);
        ProfilePageAdapter profile_page_adapter = new ProfilePageAdapter(this, this);
        view_pager.setAdapter(profile_page_adapter);


        // Tab layout match position to view pager
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // MODE_FIXED spreads the tabs across the width. onConfigureTab runs for each page the
        // adapter reports: positions 0 to 3 get labels, and any further position would get a tab
        // with no text.
        TabLayoutMediator mediator = new TabLayoutMediator(tab_layout, view_pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("Tweets");
                } else if (position == 1) {
                    tab.setText("Tweets & replies");
                } else if (position == 2) {
                    tab.setText("Media");
                }else if (position == 3){
                    tab.setText("Likes");
                }
            }
        });
        // attach has to come after setAdapter, because TabLayoutMediator throws
        // IllegalStateException when the ViewPager2 has no adapter. It then creates one tab per
        // page and keeps the selection in sync both ways.
        mediator.attach();

        //deep links
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

    }

    /**
     * Stores the choice first, so the next bell tap passes it to a new sheet, then sets the icon.
     * "all" and "only_live_video" both show the checked bell, and any other string, "off"
     * included, shows the plain bell. The choice is then uploaded with the account id and
     * target_user_id. On "fail" only a toast appears, and the local choice and icon are kept
     * rather than rolled back.
     */
    public void notification_bell_change(String chosen_notification_bell){
        this.chosen_notification_bell = chosen_notification_bell;

        if(chosen_notification_bell.equals("all")){
            //set icon to all
            notification_bell_imageView.setImageResource(R.drawable.profile_notification_bell_checked);
        }else if(chosen_notification_bell.equals("only_live_video")){
            notification_bell_imageView.setImageResource(R.drawable.profile_notification_bell_checked);
        }else{
            notification_bell_imageView.setImageResource(R.drawable.profile_notification_bell);
        }

        //upload to DB

        String response = InternetConnection.GetNotificationFromProfileBottomFragment__remember_what_user_choose(LocalData.get_account_id(), chosen_notification_bell, target_user_id);
        if (response.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }

    }

}
