/*
 * Shows one list of topics in one of three modes. The mode picks the layout and the RecyclerView
 * id within it, and is sent as is to the server; the reply is mapped to topic rows for one shared
 * adapter. Only the suggested mode wires a link to the full topics screen. The mode lives in the
 * arguments Bundle, so the fragment can be recreated through its empty constructor.
 */
package com.brimetro.socialize.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brimetro.socialize.AllTopicsActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.TopicData;
import com.brimetro.socialize.recyclerview.TopicsSuggestedRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * One tab of TopicsActivity, by mode: "following" (fragment_topics_following), "suggested"
 * (fragment_topics_suggested, with a link to all topics) or "not_interested"
 * (fragment_topics_not_interested).
 */
public class TopicsFragment extends ServerListFragment {

    /**
     * Used when the framework recreates the fragment. Built directly with this constructor,
     * getArguments is null and onCreateView throws.
     */
    public TopicsFragment() {
    }

    public TopicsFragment(String mode) {
        Bundle arguments = new Bundle();
        arguments.putString("mode", mode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String mode = getArguments().getString("mode");
        View view;
        RecyclerView recycler_view;
        // Any mode other than following or suggested, a misspelling included, falls to the not
        // interested layout; a null mode throws here.
        if (mode.equals("following")) {
            view = inflater.inflate(R.layout.fragment_topics_following, container, false);
            // Each layout names its RecyclerView differently, so the id looked up must match the
            // layout inflated in the same branch.
            recycler_view = (RecyclerView) view.findViewById(R.id.topics_you_followed_recyclerview);
        } else if (mode.equals("suggested")) {
            view = inflater.inflate(R.layout.fragment_topics_suggested, container, false);
            recycler_view = (RecyclerView) view.findViewById(R.id.suggested_topics_recyclerview);
            TextView more_topics_textView = (TextView) view.findViewById(R.id.more_topics_textView);
            more_topics_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), AllTopicsActivity.class));
                }
            });
        } else {
            view = inflater.inflate(R.layout.fragment_topics_not_interested, container, false);
            recycler_view = (RecyclerView) view.findViewById(R.id.topics_not_interested_recyclerview);
        }

        ArrayList<TopicData> the_data = new ArrayList<>();
        // The raw mode is sent, so an unknown mode is shown with the not interested layout but
        // requested under its own name.
        for (JsonElement element : read_data(InternetConnection.TopicsFragment__get_topics(LocalData.get_account_id(), mode))) {
            JsonObject object = element.getAsJsonObject();
            // id is read as an int and the other four keys as strings; a missing key throws and
            // ends onCreateView.
            the_data.add(new TopicData(object.get("id").getAsInt(), object.get("name").getAsString(), object.get("slug").getAsString(),
                    object.get("description").getAsString(), object.get("picture").getAsString()));
        }

        // The same adapter serves all three modes.
        show_list(recycler_view, new TopicsSuggestedRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }
}
