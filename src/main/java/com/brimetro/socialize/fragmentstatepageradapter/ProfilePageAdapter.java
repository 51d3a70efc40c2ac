/*
 * Creates one ProfileTweetsFragment per tab, passing it the mode string stored at that position in
 * MODES.
 */
package com.brimetro.socialize.fragmentstatepageradapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brimetro.socialize.fragments.ProfileTweetsFragment;

/**
 * The four tabs of MyProfileActivity: Tweets, Tweets & replies, Media, Likes.
 */
public class ProfilePageAdapter extends FragmentStateAdapter {

    /**
     * Tab order follows array order, so position 2 creates the media tab. getItemCount reads the
     * array length, so adding a mode adds a tab.
     */
    private static final String[] MODES = {"tweets", "tweets_and_replies", "media", "likes"};

    public ProfilePageAdapter(FragmentActivity fragment_activity, Context context) {
        super(fragment_activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // An index outside MODES would throw, but ViewPager2 only asks for positions below
        // getItemCount.
        return new ProfileTweetsFragment(MODES[position]);
    }

    @Override
    public int getItemCount() {
        return MODES.length;
    }
}
