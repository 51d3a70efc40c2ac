/*
 * Supplies the three topic tabs and their titles to a ViewPager through FragmentStatePagerAdapter,
 * taking the mode and the title stored at the same index.
 */
package com.brimetro.socialize.fragmentstatepageradapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brimetro.socialize.fragments.TopicsFragment;

/**
 * The three tabs of TopicsActivity, with their titles: Following, Suggested, Not interested.
 */
public class TopicsAdapter extends FragmentStatePagerAdapter {

    /**
     * MODES and TITLES are parallel arrays: index i gives both the mode sent to TopicsFragment and
     * the tab title, so they must keep the same length and order. getCount uses the length of
     * MODES, so a shorter TITLES would make getPageTitle throw.
     */
    private static final String[] MODES = {"following", "suggested", "not_interested"};
    private static final String[] TITLES = {"Following", "Suggested", "Not interested"};

    public TopicsAdapter(FragmentManager fragment_manager, Context context) {
        // With this behavior only the visible page reaches the resumed state; the other created
        // pages stop at started.
        super(fragment_manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and the adapter saves and restores state for the pages
        // it removes.
        return new TopicsFragment(MODES[position]);
    }

    @Override
    public int getCount() {
        return MODES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
