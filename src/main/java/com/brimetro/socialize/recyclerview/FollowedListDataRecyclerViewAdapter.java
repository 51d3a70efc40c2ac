/*
 * Shows followed lists with Pin/Unpin and Unfollow controls that call back into ListsActivity.
 * Whether a row is pinned is read on each bind from the adapter of the pinned-lists RecyclerView
 * in the same activity. The adapter therefore needs a ListsActivity context whose layout holds
 * that view.
 */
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
 * Followed lists of ListsActivity. Unfollow and the pin icon call back ListsActivity; a tap opens
 * the list.
 */
public class FollowedListDataRecyclerViewAdapter extends ListRowRecyclerViewAdapter {

    public FollowedListDataRecyclerViewAdapter(Context context, ArrayList<ListData> the_data) {
        super(context, R.layout.one_layout_for_my_list, the_data);
    }

    // The pinned row's adapter holds ListsActivity's pinned lists.
    private boolean is_pinned(ListData listData) {
        // The view is looked up on every bind. If the pinned RecyclerView has no adapter yet,
        // every row reads as unpinned.
        RecyclerView pinned_list_recyclerview = (RecyclerView) ((Activity) context).findViewById(R.id.pinned_list_recyclerview);
        PinnedListDataRecyclerViewAdapter adapter = (PinnedListDataRecyclerViewAdapter) pinned_list_recyclerview.getAdapter();
        return adapter != null && adapter.the_data.contains(listData);
    }

    @Override
    void bind_actions(ViewHolder holder, ListData listData) {
        // pinned is captured at bind time, so a click acts on the state the icon shows.
        // notifyItemChanged then rebinds and calls is_pinned again, which shows the new icon only
        // once ListsActivity has changed the pinned adapter's data.
        boolean pinned = is_pinned(listData);
        holder.pinned_icon_imageView.setImageResource(pinned ? R.drawable.pinned_selected : R.drawable.pin);
        holder.pinned_icon_imageView.setContentDescription(pinned ? "Unpin" : "Pin");
        holder.pinned_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinned) ((ListsActivity) context).user_unpinned_a_list(listData);
                else ((ListsActivity) context).user_pinned_a_list(listData);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        holder.unfollow_the_list_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListsActivity) context).user_unfollow_list(listData);
            }
        });
        // Keeps the base row tap that opens the list.
        super.bind_actions(holder, listData);
    }
}
