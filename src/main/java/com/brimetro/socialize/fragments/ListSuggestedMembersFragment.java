/*
 * Fetches, for the stored account and the host's list_id, the accounts offered for the list and
 * shows them through SuggestedListMemberRecyclerViewAdapter. The fragment keeps no reference to
 * the data or the adapter after handing them to show_list.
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
import com.brimetro.socialize.recyclerview.SuggestedListMemberRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * "Suggested" tab of ManageListMembersActivity: accounts that can be added to the screen's list.
 * Adding one moves it to the "Members" tab.
 */
public class ListSuggestedMembersFragment extends ServerListFragment {

    private RecyclerView recycler_view;

    private int list_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_suggested_members, container, false);

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Both list tabs read the same extra with the same default of 1, so they work on the same
        // list.
        list_id = getActivity().getIntent().getIntExtra("list_id", 1);

        ArrayList<AccountData> the_data = read_accounts(InternetConnection.AddToYourListActivity__get_data(LocalData.get_account_id(), list_id));

        show_list(recycler_view, new SuggestedListMemberRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }
}
