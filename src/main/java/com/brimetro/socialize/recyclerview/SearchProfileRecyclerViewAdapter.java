package com.brimetro.socialize.recyclerview;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchUserOrContentOverviewActivity;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Profiles found while typing a search; a tap opens that account's profile.
 */
public class SearchProfileRecyclerViewAdapter extends AccountRowRecyclerViewAdapter {

    public SearchProfileRecyclerViewAdapter(SearchUserOrContentOverviewActivity activity, ArrayList<AccountData> the_data) {
        super(activity, R.layout.one_layout_for_searched_accounts, the_data);
    }
}
