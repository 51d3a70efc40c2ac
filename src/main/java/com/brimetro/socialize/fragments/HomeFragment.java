/*
 * Builds the home timeline page. onCreateView inflates the layout, hooks the profile picture to
 * the host's drawer and the floating button to the composer. It then fetches the timeline for the
 * stored account, shows or hides the empty-state box, and hands the list to the inherited
 * show_list. The fetch happens inside onCreateView, so the list is rebuilt each time the view is
 * created, and scroll_to_top later uses the RecyclerView kept in a field.
 */
package com.brimetro.socialize.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brimetro.socialize.MainActivity;
import com.brimetro.socialize.MakeTweetActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Page 0 of MainActivity: the home timeline. The profile picture opens the drawer and the
 * floating button opens the composer.
 */
public class HomeFragment extends ServerListFragment {

    private ImageView profile_picture_photo_imageView;
    private LinearLayout empty_home_box;
    /**
     * Kept in a field so that scroll_to_top can reach the list after onCreateView has returned.
     */
    private RecyclerView recycler_view;
    private FloatingActionButton floatingActionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        profile_picture_photo_imageView = (ImageView) view.findViewById(R.id.profile_picture_photo_imageView);
        empty_home_box = (LinearLayout) view.findViewById(R.id.empty_home_box);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        floatingActionButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);

        // The cast below means this fragment must be hosted by MainActivity.
        profile_picture_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).open_drawer();
            }
        });

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MakeTweetActivity.class);
                startActivity(intent);
            }
        });

        // An empty result shows empty_home_box; any entry hides it with GONE so it takes no space
        // above the list.
        ArrayList<UserContent> the_data = read_posts(InternetConnection.HomeFragment__get_timeline(LocalData.get_account_id()));
        empty_home_box.setVisibility(the_data.isEmpty() ? View.VISIBLE : View.GONE);

        show_list(recycler_view, new UserContentRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }

    /**
     * Only works after onCreateView has run; before that recycler_view is null.
     */
    public void scroll_to_top() {
        recycler_view.scrollToPosition(0);
    }
}
