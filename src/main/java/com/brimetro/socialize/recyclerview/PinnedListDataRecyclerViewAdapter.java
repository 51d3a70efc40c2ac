package com.brimetro.socialize.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.ListsActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.ListData;

import java.util.ArrayList;

/**
 * Pinned lists of ListsActivity, in a horizontal row. The pin icon unpins through ListsActivity; a
 * tap opens the list.
 */
public class PinnedListDataRecyclerViewAdapter extends ListRowRecyclerViewAdapter {

    public PinnedListDataRecyclerViewAdapter(Context context, ArrayList<ListData> the_data) {
        super(context, R.layout.one_layout_for_pinned_list, the_data);
    }

    @Override
    void bind_actions(ViewHolder holder, ListData listData) {
        holder.pinned_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListsActivity) context).user_unpinned_a_list(listData);
                // The followed rows show the pin state too.
                RecyclerView your_list_recyclerview = (RecyclerView) ((Activity) context).findViewById(R.id.your_list_recyclerview);
                your_list_recyclerview.getAdapter().notifyDataSetChanged();
            }
        });
        super.bind_actions(holder, listData);
    }
}
