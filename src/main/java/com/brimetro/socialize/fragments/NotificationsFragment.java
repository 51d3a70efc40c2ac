/*
 * Shows one notification tab. The "mode" argument both picks the layout and is passed to the
 * server call: "mentions" selects the mentions layout and any other value the all layout. The
 * posts for the stored account are read and handed to NotificationRecyclerViewAdapter through the
 * inherited show_list.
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
import com.brimetro.socialize.recyclerview.NotificationRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * One tab of the notifications page: mode "all" (fragment_notifications_all) or "mentions"
 * (fragment_notifications_mentions).
 */
public class NotificationsFragment extends ServerListFragment {

    private RecyclerView recycler_view;

    /**
     * Used by the system when it recreates the fragment; the arguments stored earlier are restored
     * with it, so the mode survives.
     */
    public NotificationsFragment() {
    }

    public NotificationsFragment(String mode) {
        Bundle arguments = new Bundle();
        arguments.putString("mode", mode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String mode = getArguments().getString("mode");
        // For example, mode "all" inflates fragment_notifications_all, and so does any mode other
        // than "mentions".
        View view = inflater.inflate(mode.equals("mentions") ? R.layout.fragment_notifications_mentions : R.layout.fragment_notifications_all, container, false);

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        ArrayList<UserContent> the_data = read_posts(InternetConnection.NotificationsFragment__get_notifications(LocalData.get_account_id(), mode));

        show_list(recycler_view, new NotificationRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }

    public void scroll_to_top() {
        recycler_view.scrollToPosition(0);
    }
}
