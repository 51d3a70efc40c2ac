package com.brimetro.socialize.recyclerview;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchUserOrContentOverviewActivity;
import com.brimetro.socialize.objects.SavedAndSearchWordData;

import java.util.ArrayList;

/**
 * Popular keywords found while typing a search; a tap searches for the keyword.
 */
public class Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter extends SearchWordRowRecyclerViewAdapter {

    public Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter(SearchUserOrContentOverviewActivity activity, ArrayList<SavedAndSearchWordData> the_data) {
        super(activity, R.layout.one_layout_socialize_keyword_search, the_data);
    }
}
