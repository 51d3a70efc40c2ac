/*
 * Shows recommended lists as the shared list row plus a Follow control that passes the row's
 * ListData to ListsActivity. A tap on Follow casts context to ListsActivity, so any other context
 * throws there.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.View;

import com.brimetro.socialize.ListsActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.ListData;

import java.util.ArrayList;

/**
 * Recommended lists of ListsActivity. Follow hands the row to ListsActivity.user_follow_list; a
 * tap opens the list.
 */
public class DiscoverNewListDataRecyclerViewAdapter extends ListRowRecyclerViewAdapter {

    public DiscoverNewListDataRecyclerViewAdapter(Context context, ArrayList<ListData> the_data) {
        super(context, R.layout.one_layout_for_discover_new_list, the_data);
    }

    @Override
    void bind_actions(ViewHolder holder, ListData listData) {
        holder.follow_the_list_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListsActivity) context).user_follow_list(listData);
            }
        });
        // Calling the base keeps the whole-row tap that opens the list; without it only Follow
        // would react.
        super.bind_actions(holder, listData);
    }
}
