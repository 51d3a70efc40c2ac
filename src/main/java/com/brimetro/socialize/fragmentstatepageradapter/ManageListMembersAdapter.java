/*
 * Maps the two tab positions of the list members screen to new fragments for ViewPager2.
 */
package com.brimetro.socialize.fragmentstatepageradapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brimetro.socialize.fragments.ListMembersFragment;
import com.brimetro.socialize.fragments.ListSuggestedMembersFragment;

/**
 * The two tabs of ManageListMembersActivity: 0 Members, 1 Suggested.
 */
public class ManageListMembersAdapter extends FragmentStateAdapter {

    public ManageListMembersAdapter(FragmentActivity fragment_activity, Context context) {
        super(fragment_activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 1 gives the suggested members; 0 or any other value gives the current members.
        if (position == 1) {
            return new ListSuggestedMembersFragment();
        }
        return new ListMembersFragment();
    }

    @Override
    public int getItemCount() {
        // Limits the positions ViewPager2 asks for to 0 and 1.
        return 2;
    }
}
