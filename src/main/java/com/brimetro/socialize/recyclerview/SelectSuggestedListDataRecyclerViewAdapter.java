package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.View;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.ListData;

import java.util.ArrayList;

/**
 * Suggested lists of SuggestedListActivity, in the discover-list row without its Follow action. A
 * tap opens the list.
 */
public class SelectSuggestedListDataRecyclerViewAdapter extends ListRowRecyclerViewAdapter {

    public SelectSuggestedListDataRecyclerViewAdapter(Context context, ArrayList<ListData> the_data) {
        super(context, R.layout.one_layout_for_discover_new_list, the_data);
    }

    @Override
    void bind_actions(ViewHolder holder, ListData listData) {
        holder.follow_the_list_textView.setVisibility(View.GONE);
        super.bind_actions(holder, listData);
    }
}
