/*
 * Builds the explore page. onCreateView inflates the layout and wires five controls, each of which
 * opens another screen with a plain Intent. It then fills three vertical lists from three server
 * calls made one after another. Each call goes through InternetConnection, which blocks the
 * calling thread until a reply or a failure arrives, and then through the parsing helpers of
 * ServerListFragment, which turn a failed call into a toast and an empty list. The scroll view is
 * kept in a field so the host can call scroll_to_top later.
 */
package com.brimetro.socialize.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brimetro.socialize.ConnectActivity;
import com.brimetro.socialize.ContentPreferencesActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchUserOrContentOverviewActivity;
import com.brimetro.socialize.TopTrendsActivity;
import com.brimetro.socialize.WebBrowserActivity;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.objects.TrendData;
import com.brimetro.socialize.recyclerview.ProfileFollowersAndFollowingRecyclerViewAdapter;
import com.brimetro.socialize.recyclerview.TopTrendsRecyclerViewAdapter;
import com.brimetro.socialize.recyclerview.WhatIsHappeningRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Page 1 of MainActivity: the explore page with the search entry, what is happening, trends
 * for you and who to follow.
 */
public class SearchHomeFragment extends ServerListFragment {

    /**
     * Kept as a field only so that scroll_to_top can reach it after onCreateView has set it; until
     * then it is null.
     */
    private NestedScrollView nested_scroll_view;
    private ImageView search_imageView, settings_imageView;
    private LinearLayout search_home_top_banner_box;
    /**
     * onCreateView fills these three lists in order, what is happening first. Each one gets its
     * own vertical LinearLayoutManager from show_list.
     */
    private RecyclerView what_is_happening_recyclerview, trends_for_you_recyclerview, who_to_follow_recyclerview;
    private TextView show_more_trends_textView, show_more_who_to_follow_textView;

    /**
     * Runs three blocking server requests in sequence before returning the view, so the page
     * appears only after all replies or failures have arrived. If every request fails, the user
     * sees three toasts and three empty lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds whatever view
        // onCreateView returns.
        View view = inflater.inflate(R.layout.fragment_search_home, container, false);

        nested_scroll_view = (NestedScrollView) view.findViewById(R.id.nested_scroll_view);
        search_imageView = (ImageView) view.findViewById(R.id.search_imageView);
        settings_imageView = (ImageView) view.findViewById(R.id.settings_imageView);
        search_home_top_banner_box = (LinearLayout) view.findViewById(R.id.search_home_top_banner_box);
        what_is_happening_recyclerview = (RecyclerView) view.findViewById(R.id.what_is_happening_recyclerview);
        trends_for_you_recyclerview = (RecyclerView) view.findViewById(R.id.trends_for_you_recyclerview);
        show_more_trends_textView = (TextView) view.findViewById(R.id.show_more_trends_textView);
        who_to_follow_recyclerview = (RecyclerView) view.findViewById(R.id.who_to_follow_recyclerview);
        show_more_who_to_follow_textView = (TextView) view.findViewById(R.id.show_more_who_to_follow_textView);

        // None of these listeners put extras in the Intent, so each target screen receives no data
        // from this page.
        search_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchUserOrContentOverviewActivity.class));
            }
        });
        settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ContentPreferencesActivity.class));
            }
        });
        search_home_top_banner_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WebBrowserActivity.class));
            }
        });
        show_more_trends_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TopTrendsActivity.class));
            }
        });
        show_more_who_to_follow_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ConnectActivity.class));
            }
        });

        //what is happening
        ArrayList<WhatIsHappeningRecyclerViewAdapter.ArticleData> articles = new ArrayList<>();
        // Each element must be an object with slug, title, category, date_created and picture. A
        // missing key makes get return null, and the chained getAsString then throws, ending
        // onCreateView.
        for (JsonElement element : read_data(InternetConnection.SearchHomeFragment__get_what_is_happening(LocalData.get_account_id()))) {
            JsonObject object = element.getAsJsonObject();
            articles.add(new WhatIsHappeningRecyclerViewAdapter.ArticleData(object.get("slug").getAsString(),
                    object.get("title").getAsString(), object.get("category").getAsString(),
                    object.get("date_created").getAsString(), object.get("picture").getAsString()));
        }
        show_list(what_is_happening_recyclerview, new WhatIsHappeningRecyclerViewAdapter(getActivity(), articles));

        //trends for you
        ArrayList<TrendData> trends = new ArrayList<>();
        // Reuses the same top trends request that TopTrendsActivity makes, and the reply is not
        // trimmed here.
        for (JsonElement element : read_data(InternetConnection.TopTrendsActivity__get_data(LocalData.get_account_id()))) {
            JsonObject object = element.getAsJsonObject();
            // Every value is read with getAsString, how_many_tweets included, so a numeric JSON
            // value arrives as its text form.
            trends.add(new TrendData(object.get("top_name").getAsString(), object.get("trend_name").getAsString(),
                    object.get("trend_slug").getAsString(), object.get("trend_description").getAsString(),
                    object.get("how_many_tweets").getAsString(), object.get("promoted_by").getAsString()));
        }
        // Hands the shared trends adapter the literal string SearchHomeFragment as its third
        // argument.
        show_list(trends_for_you_recyclerview, new TopTrendsRecyclerViewAdapter(getActivity(), trends, "SearchHomeFragment"));

        //who to follow
        ArrayList<AccountData> accounts = read_accounts(InternetConnection.ConnectActivity__suggested_contact(LocalData.get_account_id()));
        // The suggestions come from the same request ConnectActivity uses, and read_accounts turns
        // them into name, tag, description and photo rows.
        show_list(who_to_follow_recyclerview, new ProfileFollowersAndFollowingRecyclerViewAdapter(getActivity(), accounts));

        return view;
    }

    /**
     * Only valid after onCreateView; called before it, the field is still null and this throws
     * NullPointerException. scrollTo(0, 0) jumps to the top without animation.
     */
    public void scroll_to_top() {
        nested_scroll_view.scrollTo(0, 0);
    }
}
