/*
 * Loads the list's members for the stored account into one ArrayList and adapter, and add_member
 * appends to that list after the server accepts the addition. the_data is the same object the
 * adapter shows, so add_member changes it in place and reports only the insert instead of
 * rebuilding the list.
 */
package com.brimetro.socialize.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.ListMembersAndFollowersRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * "Members" tab of ManageListMembersActivity: the members of the list whose "list_id" the screen
 * gets, plus the accounts added to it from the "Suggested" tab.
 */
public class ListMembersFragment extends ServerListFragment {

    private RecyclerView list_members_recyclerview;
    /**
     * Created once per fragment and cleared in each onCreateView, so a recreated view does not
     * show the members twice.
     */
    private ArrayList<AccountData> the_data = new ArrayList<>();
    private ListMembersAndFollowersRecyclerViewAdapter adapter;

    private int list_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_member, container, false);

        list_members_recyclerview = (RecyclerView) view.findViewById(R.id.list_members_recyclerview);
        // Defaults to 1 when the intent carries no list_id extra.
        list_id = getActivity().getIntent().getIntExtra("list_id", 1);

        the_data.clear();
        the_data.addAll(read_accounts(InternetConnection.ListMembersActivity__get_list_members(LocalData.get_account_id(), list_id)));

        adapter = new ListMembersAndFollowersRecyclerViewAdapter(getActivity(), the_data);
        show_list(list_members_recyclerview, adapter);
        return view;
    }

    public void add_member(AccountData accountData) {
        if (InternetConnection.AddToYourListActivity__add_member(LocalData.get_account_id(), list_id, accountData.account_tag_name).equals("fail")) {
            Toast.makeText(getActivity(), "Can't connect to server", Toast.LENGTH_SHORT).show();
            return;
        }
        the_data.add(accountData);
        // Before onCreateView the adapter is null and only the_data grows; the next onCreateView
        // clears it and reloads from the server.
        if (adapter != null) {
            // The new row is at the last index, e.g. position 3 once a fourth member is added.
            adapter.notifyItemInserted(the_data.size() - 1);
        }
    }
}
