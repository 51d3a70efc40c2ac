/*
 * Shows a short preview of a search: up to three matching accounts from the people request, then
 * the tweets the server returns for mode top, each in a vertical list. Both requests use the same
 * search text, read from the arguments Bundle, and run one after the other on the calling thread.
 * The view all link hands control back to the hosting SearchPageActivity.
 */
package com.brimetro.socialize.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchPageActivity;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.ProfileFollowersAndFollowingRecyclerViewAdapter;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The "Top" tab of a search: the first three accounts found, with "view all" leading to the
 * "People" tab, then the top tweets.
 */
public class SearchTopFragment extends ServerListFragment {

    public SearchTopFragment() {
    }

    /**
     * The text is kept in the arguments Bundle so it survives recreation through the empty
     * constructor.
     */
    public SearchTopFragment(String search_text) {
        Bundle arguments = new Bundle();
        arguments.putString("search_text", search_text);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_top, container, false);
        String search_text = getArguments().getString("search_text");

        RecyclerView profile_recyclerView = (RecyclerView) view.findViewById(R.id.profile_recyclerView);
        TextView view_all_textView = (TextView) view.findViewById(R.id.view_all_textView);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Casts the host activity, so this fragment must sit inside SearchPageActivity; under any
        // other host a tap throws ClassCastException.
        view_all_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchPageActivity) getActivity()).go_to_people_section();
            }
        });

        ArrayList<AccountData> people = read_accounts(InternetConnection.SearchPeopleFragment__get_people(LocalData.get_account_id(), search_text));
        // Drops items from the end, keeping the first three in server order. With 5 accounts,
        // index 4 and then index 3 are removed; with 3 or fewer, nothing is removed.
        while (people.size() > 3) {
            people.remove(people.size() - 1);
        }
        show_list(profile_recyclerView, new ProfileFollowersAndFollowingRecyclerViewAdapter(getActivity(), people));

        // Sends mode top as is; the other search tabs send latest, photos or videos through
        // SearchTweetsFragment.
        ArrayList<UserContent> tweets = read_posts(InternetConnection.SearchTweetsFragment__get_tweets(LocalData.get_account_id(), search_text, "top"));
        show_list(recycler_view, new UserContentRecyclerViewAdapter(getActivity(), tweets));
        return view;
    }
}
