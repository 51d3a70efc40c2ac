/*
 * Shows the accounts matching one search text as a vertical list, loaded by a blocking server
 * request while the view is created.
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
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.ProfileFollowersAndFollowingRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The "People" tab of a search: the accounts found.
 */
public class SearchPeopleFragment extends ServerListFragment {

    /**
     * Needed because the framework recreates fragments through the empty constructor and then
     * restores their saved arguments. Built this way directly, getArguments returns null and
     * onCreateView throws.
     */
    public SearchPeopleFragment() {
    }

    /**
     * Storing the text in the arguments Bundle rather than in a field lets it survive the fragment
     * being destroyed and recreated.
     */
    public SearchPeopleFragment(String search_text) {
        Bundle arguments = new Bundle();
        arguments.putString("search_text", search_text);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_people, container, false);

        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        // A failed request shows a toast and yields an empty list rather than an error.
        ArrayList<AccountData> the_data = read_accounts(InternetConnection.SearchPeopleFragment__get_people(LocalData.get_account_id(), getArguments().getString("search_text")));

        show_list(recycler_view, new ProfileFollowersAndFollowingRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }
}
