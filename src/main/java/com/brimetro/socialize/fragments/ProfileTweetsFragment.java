package com.brimetro.socialize.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * One tab of MyProfileActivity, by mode: "tweets", "tweets_and_replies", "media" or "likes" of
 * the profile shown (its "current_chosen_user_id" extra, 1 by default). There is no layout for
 * these pages, so the list is made here.
 */
public class ProfileTweetsFragment extends ServerListFragment {

    public ProfileTweetsFragment() {
    }

    public ProfileTweetsFragment(String mode) {
        Bundle arguments = new Bundle();
        arguments.putString("mode", mode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler_view = new RecyclerView(getActivity());
        recycler_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int target_user_id = getActivity().getIntent().getIntExtra("current_chosen_user_id", 1);

        ArrayList<UserContent> the_data = read_posts(InternetConnection.ProfileTweetsFragment__get_tweets(LocalData.get_account_id(), target_user_id, getArguments().getString("mode")));

        show_list(recycler_view, new UserContentRecyclerViewAdapter(getActivity(), the_data));
        return recycler_view;
    }
}
