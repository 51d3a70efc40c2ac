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
 * Popular keywords found while typing a search; a tap searches for the keyword.
 */
public class Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter extends RecyclerView.Adapter<Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter.ViewHolder> {

    private SearchUserOrContentOverviewActivity activity;
    private ArrayList<SavedAndSearchWordData> the_data;

    public Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter(SearchUserOrContentOverviewActivity activity, ArrayList<SavedAndSearchWordData> the_data) {
        this.activity = activity;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_socialize_keyword_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedAndSearchWordData wordData = the_data.get(position);
        holder.search_value_textView.setText(wordData.word);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        TextView search_value_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            search_value_textView = (TextView) itemView.findViewById(R.id.search_value_textView);
        }
    }
}
