/*
 * Shows the tweets found for one search text in one mode as a vertical list. The mode picks both
 * the layout to inflate and the mode value sent to the server.
 */
package com.brimetro.socialize.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The tweets found for a search, by mode: "latest" (fragment_search_latest), "photos"
 * (fragment_search_photos) or "videos" (fragment_search_videos).
 */
public class SearchTweetsFragment extends ServerListFragment {

    public SearchTweetsFragment() {
    }

    /**
     * Both values go into the arguments Bundle so they survive recreation through the empty
     * constructor.
     */
    public SearchTweetsFragment(String search_text, String mode) {
        Bundle arguments = new Bundle();
        arguments.putString("search_text", search_text);
        arguments.putString("mode", mode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String search_text = getArguments().getString("search_text");
        String mode = getArguments().getString("mode");
        // Any mode other than photos or videos, whether latest or an unknown value, inflates the
        // latest layout; a null mode throws at equals. Each of the three layouts must contain a
        // RecyclerView with id recycler_view.
        int layout = R.layout.fragment_search_latest;
        if (mode.equals("photos")) {
            layout = R.layout.fragment_search_photos;
        } else if (mode.equals("videos")) {
            layout = R.layout.fragment_search_videos;
        }
        View view = inflater.inflate(layout, container, false);

        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        // The raw mode is sent, so an unknown mode still reaches the server even though it is
        // shown with the latest layout.
        ArrayList<UserContent> the_data = read_posts(InternetConnection.SearchTweetsFragment__get_tweets(LocalData.get_account_id(), search_text, mode));

        show_list(recycler_view, new UserContentRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }
}
