/*
 * Shows two swipeable tabs, "Members" and "Suggested", whose pages come from
 * ManageListMembersAdapter in a ViewPager2 linked to a TabLayout. Only the back button and the
 * add_data_to_recycler_view_suggested entry point act on them.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brimetro.socialize.fragments.ListMembersFragment;
import com.brimetro.socialize.fragmentstatepageradapter.ManageListMembersAdapter;
import com.brimetro.socialize.objects.AccountData;

public class ManageListMembersActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private TabLayout tab_layout;
    private ViewPager2 view_pager;
    private ManageListMembersAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        try{
            this.getSupportActionBar().hide();
            ManageListMembersActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_manage_list_members);

        back_image_view = findViewById(R.id.back_image_view);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageListMembersActivity.this.onBackPressed();
            }
        });

        view_pager.setUserInputEnabled(true);
        adapter = new ManageListMembersAdapter(this,this);
        view_pager.setAdapter(adapter);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // The mediator names each tab from its page position; positions other than 0 and 1 get no
        // text.
        new TabLayoutMediator(tab_layout, view_pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if(position == 0){
                    tab.setText("Members");
                }
                else if(position == 1){
                    tab.setText("Suggested");
                }
            }
        }).attach();


    }

    /**
     * Takes the first fragment in the fragment manager's list, whatever its tab, and adds the
     * account to it. The list must be non-empty and that fragment must be a ListMembersFragment,
     * or the get or the cast throws.
     */
    public void add_data_to_recycler_view_suggested(AccountData accountData){
        ListMembersFragment listMembersFragment = (ListMembersFragment) this.getSupportFragmentManager().getFragments().get(0);
        listMembersFragment.add_member(accountData);

    }

}
