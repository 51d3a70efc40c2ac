/*
 * Hosts two NotificationsFragment pages in a ViewPager2 tied to a fixed TabLayout: position 0 is
 * mode "all" titled "All", and position 1 is "mentions" titled "Mentions". scroll_to_top passes
 * the call on to every NotificationsFragment the child fragment manager holds.
 */
package com.brimetro.socialize.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brimetro.socialize.R;

/**
 * Page 2 of MainActivity: notifications in two tabs, "All" and "Mentions".
 */
public class NotificationsHomeFragment extends Fragment {

    private TabLayout tab_layout;
    private ViewPager2 view_pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications_home, container, false);

        tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
        view_pager = (ViewPager2) view.findViewById(R.id.view_pager);

        // Passing this makes the pages child fragments of this one, which is why scroll_to_top
        // searches getChildFragmentManager.
        view_pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return new NotificationsFragment(position == 0 ? "all" : "mentions");
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // attach must come after the adapter is set; the mediator then builds one tab per adapter
        // item, two here.
        new TabLayoutMediator(tab_layout, view_pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(position == 0 ? "All" : "Mentions");
            }
        }).attach();
        return view;
    }

    public void scroll_to_top() {
        // Pages the pager has not created yet are not in the manager, so only the existing ones
        // get scrolled.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof NotificationsFragment) {
                ((NotificationsFragment) fragment).scroll_to_top();
            }
        }
    }
}
