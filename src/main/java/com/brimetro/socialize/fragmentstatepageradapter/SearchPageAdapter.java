/*
 * Creates the five result tabs for one search text and hands the text to each new fragment, so
 * every tab runs its own request for the same query.
 */
package com.brimetro.socialize.fragmentstatepageradapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brimetro.socialize.fragments.SearchPeopleFragment;
import com.brimetro.socialize.fragments.SearchTopFragment;
import com.brimetro.socialize.fragments.SearchTweetsFragment;

/**
 * The five result tabs of SearchPageActivity for one query: Top, Latest, People, Photos, Videos.
 */
public class SearchPageAdapter extends FragmentStateAdapter {

    /**
     * Set only by the constructor; each fragment created here copies it into its own arguments.
     */
    private String search_text;

    public SearchPageAdapter(FragmentActivity fragment_activity, Context context, String search_text) {
        super(fragment_activity);
        this.search_text = search_text;
    }

    @Override
    public Fragment createFragment(int position) {
        // Positions 1, 3 and 4 all use SearchTweetsFragment, with modes latest, photos and videos.
        // Position 2 is people, and 0 or any other value falls to the top tab.
        if (position == 1) {
            return new SearchTweetsFragment(search_text, "latest");
        } else if (position == 2) {
            return new SearchPeopleFragment(search_text);
        } else if (position == 3) {
            return new SearchTweetsFragment(search_text, "photos");
        } else if (position == 4) {
            return new SearchTweetsFragment(search_text, "videos");
        }
        return new SearchTopFragment(search_text);
    }

    @Override
    public int getItemCount() {
        // Matches the five branches, so positions run from 0 to 4.
        return 5;
    }
}
