package com.brimetro.socialize.recyclerview;

import android.content.Context;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.ListData;

import java.util.ArrayList;

/**
 * Pinned lists of RearrangePinnedListActivity, whose ItemTouchHelper reorders the_data by
 * dragging; a tap does nothing.
 */
public class EditPinnedListViewAdapter extends ListRowRecyclerViewAdapter {

    public EditPinnedListViewAdapter(Context context, ArrayList<ListData> the_data) {
        super(context, R.layout.one_layout_for_rearrange_pinned_list, the_data);
    }

    @Override
    void bind_actions(ViewHolder holder, ListData listData) {
    }
}
