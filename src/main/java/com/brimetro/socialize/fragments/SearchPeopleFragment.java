package com.brimetro.socialize.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
public class SearchPeopleFragment extends Fragment {

    public SearchPeopleFragment() {
    }

    public SearchPeopleFragment(String search_text) {
        Bundle arguments = new Bundle();
        arguments.putString("search_text", search_text);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_people, container, false);

        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        ArrayList<AccountData> the_data = new ArrayList<>();
        String response = InternetConnection.SearchPeopleFragment__get_people(LocalData.get_account_id(), getArguments().getString("search_text"));
        if (response.equals("fail")) {
            Toast.makeText(getActivity(), "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            the_data = HomeFragment.read_accounts(response);
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(new ProfileFollowersAndFollowingRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }
}
