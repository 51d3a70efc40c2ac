/*
 * Maps MainActivity's four page positions to new fragments for ViewPager2, which calls
 * createFragment only for positions below getItemCount.
 */
package com.brimetro.socialize.fragmentstatepageradapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brimetro.socialize.fragments.HomeFragment;
import com.brimetro.socialize.fragments.MessageHomeFragment;
import com.brimetro.socialize.fragments.NotificationsHomeFragment;
import com.brimetro.socialize.fragments.SearchHomeFragment;

/**
 * The four pages of MainActivity: 0 home, 1 search, 2 notifications, 3 messages.
 */
public class MainPageAdapter extends FragmentStateAdapter {

    public MainPageAdapter(FragmentActivity fragment_activity, Context context) {
        super(fragment_activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0, and any position not matched below, falls to HomeFragment. Each call returns
        // a new instance, and ViewPager2 keeps and restores the instances itself.
        if (position == 1) {
            return new SearchHomeFragment();
        } else if (position == 2) {
            return new NotificationsHomeFragment();
        } else if (position == 3) {
            return new MessageHomeFragment();
        }
        return new HomeFragment();
    }

    @Override
    public int getItemCount() {
        // Must match the branches above; raising it without adding a branch would show extra
        // HomeFragment pages.
        return 4;
    }
}
