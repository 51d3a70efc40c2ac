package com.brimetro.socialize.recyclerview;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchUserOrContentOverviewActivity;
import com.brimetro.socialize.objects.SavedAndSearchWordData;

import java.util.ArrayList;

/**
 * Recent or saved search words; a tap searches for the word again.
 */
public class Recent_Or_Saved_Keyword_RecyclerViewAdapter extends SearchWordRowRecyclerViewAdapter {

    public Recent_Or_Saved_Keyword_RecyclerViewAdapter(SearchUserOrContentOverviewActivity activity, ArrayList<SavedAndSearchWordData> the_data) {
        super(activity, R.layout.one_layout_recent_and_saved_search, the_data);
    }
}
