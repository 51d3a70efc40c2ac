/*
 * Base for the search-word lists: a subclass supplies only a layout, and this class inflates it,
 * shows each SavedAndSearchWordData's word and sends a tap to the activity's
 * user_choose_something_in_recent_or_saved_search with that word. The activity is held as
 * SearchUserOrContentOverviewActivity, so the callback is called without a cast.
 */
package com.brimetro.socialize.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchUserOrContentOverviewActivity;
import com.brimetro.socialize.objects.SavedAndSearchWordData;

import java.util.ArrayList;

/**
 * Search word rows of SearchUserOrContentOverviewActivity; a tap searches for the word.
 */
public abstract class SearchWordRowRecyclerViewAdapter extends RecyclerView.Adapter<SearchWordRowRecyclerViewAdapter.ViewHolder> {

    private SearchUserOrContentOverviewActivity activity;
    /**
     * Layout resource picked by the subclass; every row of one adapter uses it, and the ViewHolder
     * copes with layouts that have or lack a recent_searches_box.
     */
    private int layout;
    private ArrayList<SavedAndSearchWordData> the_data;

    /**
     * Package-private and the class is abstract, so only subclasses in this package can create an
     * instance.
     */
    SearchWordRowRecyclerViewAdapter(SearchUserOrContentOverviewActivity activity, int layout, ArrayList<SavedAndSearchWordData> the_data) {
        this.activity = activity;
        this.layout = layout;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedAndSearchWordData wordData = the_data.get(position);
        holder.search_value_textView.setText(wordData.word);

        // The listener goes on tapped_view, which the ViewHolder picked as either the box or the
        // whole row, and captures this row's word.
        holder.tapped_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.user_choose_something_in_recent_or_saved_search(wordData.word);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View tapped_view;
        TextView search_value_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row's recent_searches_box where it has one, else the whole row.
            View recent_searches_box = itemView.findViewById(R.id.recent_searches_box);
            tapped_view = recent_searches_box != null ? recent_searches_box : itemView;
            search_value_textView = (TextView) itemView.findViewById(R.id.search_value_textView);
        }
    }
}
