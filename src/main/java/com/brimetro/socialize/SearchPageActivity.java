/*
 * Shows search results for the text passed in the "what_user_search" extra. Five tabs, Top,
 * Latest, People, Photos and Videos, sit over a ViewPager2 backed by SearchPageAdapter. The search
 * bar cannot be typed into; tapping it opens a separate search screen, and the filter icon opens
 * SearchFiltersActivity. An overflow popup, cardview_box, offers search settings, deleting the
 * saved search and sharing. internal_menu_opened records whether that popup is showing, so that a
 * tap on the bar or the filter icon first just closes it.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brimetro.socialize.fragmentstatepageradapter.SearchPageAdapter;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class SearchPageActivity extends AppCompatActivity {

    private EditText search_edittext;
    private ImageView back_image_view;
    private ImageView search_filter_imageView, search_option_imageView;

    private TabLayout tab_layout;
    private ViewPager2 viewpager;

    private ConstraintLayout container;
    private LinearLayout cardview_box;
    private TextView search_settings_textView, delete_search_textView, share_textView;

    /**
     * Must change together with cardview_box's visibility; every handler that shows or hides the
     * popup updates both.
     */
    private boolean internal_menu_opened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the theme supplies no action bar, hide() throws and is swallowed, which also skips
        // setting the soft input mode.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_search_page);


        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        search_edittext = (EditText) findViewById(R.id.search_edittext);
        search_filter_imageView = (ImageView) findViewById(R.id.search_filter_imageView);
        search_option_imageView = (ImageView) findViewById(R.id.search_option_imageView);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        viewpager = (ViewPager2) findViewById(R.id.viewpager);

        container = (ConstraintLayout) findViewById(R.id.container);
        cardview_box = (LinearLayout) findViewById(R.id.cardview_box);
        search_settings_textView = (TextView) findViewById(R.id.search_settings_textView);
        delete_search_textView = (TextView) findViewById(R.id.delete_search_textView);
        share_textView = (TextView) findViewById(R.id.share_textView);


        //set search bar text
        String search_text = getIntent().getStringExtra("what_user_search");
        // The extra may be absent, which leaves the bar as laid out, but search_text is still
        // passed to the pager adapter below, possibly as null.
        if (search_text != null) {
            search_edittext.setText(search_text);
        }

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Enabled but not focusable, with TYPE_NULL input, the field can still take clicks yet
        // shows no cursor or keyboard, so it behaves as a button.
        search_edittext.setEnabled(true);
        search_edittext.setFocusable(false);
        search_edittext.setActivated(false);

        //disables soft keyboard
        search_edittext.setInputType(InputType.TYPE_NULL);

        //clicks
        search_settings_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed after the new screen starts, so it is already hidden when
                // the user comes back.
                Intent intent = new Intent(getApplicationContext(), SearchSettingsActivity.class);
                startActivity(intent);
                cardview_box.setVisibility(View.GONE);
                internal_menu_opened = false;
            }
        });

        delete_search_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On "fail" the handler returns early and leaves the popup open; any other reply
                // is taken as success.
                String server_response = InternetConnection.SearchPageActivity__delete_search(LocalData.get_account_id());
                if (server_response.equals("fail")) {
                    Toast.makeText(SearchPageActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(getApplicationContext(), "Saved search deleted", Toast.LENGTH_SHORT).show();
                cardview_box.setVisibility(View.GONE);
                internal_menu_opened = false;
            }
        });

        share_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "in progress", Toast.LENGTH_SHORT).show();
                cardview_box.setVisibility(View.GONE);
                internal_menu_opened = false;
            }
        });

        // Only shows the popup; it does not toggle, so a second tap on the icon leaves it open.
        search_option_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardview_box.setVisibility(View.VISIBLE);
                internal_menu_opened = true;
            }
        });

        // A tap on the background container dismisses the popup.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardview_box.setVisibility(View.GONE);
                internal_menu_opened = false;
            }
        });

        search_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the popup is open only closes it, so the user needs a second tap to
                // leave the page.
                if (internal_menu_opened) {
                    cardview_box.setVisibility(View.GONE);
                    internal_menu_opened = false;
                } else {
                    Intent intent = new Intent(getApplicationContext(), SearchUserOrContentOverviewActivity.class);
                    startActivity(intent);
                }
            }
        });

        search_filter_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-tap rule as the search bar: close the popup first, and open filters
                // only when it is already closed.
                if (internal_menu_opened) {
                    cardview_box.setVisibility(View.GONE);
                    internal_menu_opened = false;
                } else {
                    Intent intent = new Intent(getApplicationContext(), SearchFiltersActivity.class);
                    startActivity(intent);
                }
            }
        });



        ////tabs//////

        viewpager.setUserInputEnabled(true);

        // The adapter gets the activity twice, as the FragmentActivity host and as this activity,
        // along with the query text the pages use.
        SearchPageAdapter viewpager_adapter = new SearchPageAdapter(SearchPageActivity.this, this, search_text);
        viewpager.setAdapter(viewpager_adapter);

        //Create a new TabLayoutMediator to attach tabs to view pager
        tab_layout.setTabMode(TabLayout.MODE_AUTO);
        // attach() requires the ViewPager2 to already have its adapter, so it must stay after
        // setAdapter.
        new TabLayoutMediator(tab_layout, viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tab titles depend on position alone; any position past 4 gets no title.
                if (position == 0)
                    tab.setText("Top");
                else if (position == 1)
                    tab.setText("Latest");
                else if (position == 2)
                    tab.setText("People");
                else if (position == 3)
                    tab.setText("Photos");
                else if (position == 4)
                    tab.setText("Videos");
            }
        }).attach();
    }

    /**
     * Selects the tab at index 2, which the mediator titles "People"; tab_layout must have been
     * set up in onCreate first.
     */
    public void go_to_people_section () {
        tab_layout.selectTab(tab_layout.getTabAt(2));
    }



}
