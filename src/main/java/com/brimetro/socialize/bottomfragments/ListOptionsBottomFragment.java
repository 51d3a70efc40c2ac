/*
 * Options sheet for a list's timeline. The current sort ("top" or latest) and home setting come in
 * the arguments, and of each pair of rows only the one that would change the setting is shown. A
 * tap passes the new value to the OneListActivity, taken from the constructor or else from the
 * host, and closes the sheet.
 */
package com.brimetro.socialize.bottomfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.socialize.OneListActivity;
import com.brimetro.socialize.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Options of a list's timeline: top or latest tweets, shown in home or not. Only the rows that
 * change the current settings show; a tap hands the new value to the OneListActivity.
 */
public class ListOptionsBottomFragment extends BottomSheetDialogFragment {

    /**
     * Set only by the full constructor; a re-created fragment starts with it null, and
     * onCreateView then takes the host instead.
     */
    private OneListActivity activity;

    public ListOptionsBottomFragment() {
    }

    // list_id is not needed here: the choices are kept by the activity.
    public ListOptionsBottomFragment(int list_id, OneListActivity activity, String top_or_latest_tweet, boolean show_tweets_in_home) {
        this.activity = activity;
        Bundle arguments = new Bundle();
        arguments.putString("top_or_latest_tweet", top_or_latest_tweet);
        arguments.putBoolean("show_tweets_in_home", show_tweets_in_home);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_options, container, false);

        // Re-created by the system without arguments to the constructor: the host is its activity.
        if (activity == null) {
            activity = (OneListActivity) getActivity();
        }

        // Any value other than "top" counts as latest; the argument must be present, as equals is
        // called on it.
        boolean top = getArguments().getString("top_or_latest_tweet").equals("top");
        boolean in_home = getArguments().getBoolean("show_tweets_in_home");

        View see_top_tweets_box = view.findViewById(R.id.see_top_tweets_box);
        View see_latest_tweets_box = view.findViewById(R.id.see_latest_tweets_box);
        View show_these_tweets_in_home_box = view.findViewById(R.id.show_these_tweets_in_home_box);
        View dont_show_these_tweets_in_home_box = view.findViewById(R.id.dont_show_these_tweets_in_home_box);

        // Each pair shows only the opposite of the current setting: with top true and in_home
        // false, "see latest" and "show in home" are visible and the other two are gone.
        see_top_tweets_box.setVisibility(top ? View.GONE : View.VISIBLE);
        see_latest_tweets_box.setVisibility(top ? View.VISIBLE : View.GONE);
        show_these_tweets_in_home_box.setVisibility(in_home ? View.GONE : View.VISIBLE);
        dont_show_these_tweets_in_home_box.setVisibility(in_home ? View.VISIBLE : View.GONE);

        see_top_tweets_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the literal code; the activity receives "top" or "latest" exactly as
                // written here.
                activity.user_choose_tweet("top");
                dismiss();
            }
        });

        see_latest_tweets_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.user_choose_tweet("latest");
                dismiss();
            }
        });

        show_these_tweets_in_home_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a boolean rather than a code: true from this row, false from the one
                // below.
                activity.show_tweets_in_home(true);
                dismiss();
            }
        });

        dont_show_these_tweets_in_home_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.show_tweets_in_home(false);
                dismiss();
            }
        });

        return view;
    }
}
