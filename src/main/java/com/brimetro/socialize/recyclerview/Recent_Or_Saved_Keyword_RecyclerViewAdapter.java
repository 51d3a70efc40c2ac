package com.brimetro.socialize.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchUserOrContentOverviewActivity;
import com.brimetro.socialize.objects.SavedAndSearchWordData;

import java.util.ArrayList;

/**
 * Recent or saved search words; a tap searches for the word again.
 */
public class Recent_Or_Saved_Keyword_RecyclerViewAdapter extends RecyclerView.Adapter<Recent_Or_Saved_Keyword_RecyclerViewAdapter.ViewHolder> {

    private SearchUserOrContentOverviewActivity activity;
    private ArrayList<SavedAndSearchWordData> the_data;

    public Recent_Or_Saved_Keyword_RecyclerViewAdapter(SearchUserOrContentOverviewActivity activity, ArrayList<SavedAndSearchWordData> the_data) {
        this.activity = activity;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_recent_and_saved_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedAndSearchWordData wordData = the_data.get(position);
        holder.search_value_textView.setText(wordData.word);

        holder.recent_searches_box.setOnClickListener(new View.OnClickListener() {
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
        LinearLayout recent_searches_box;
        TextView search_value_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recent_searches_box = (LinearLayout) itemView.findViewById(R.id.recent_searches_box);
            search_value_textView = (TextView) itemView.findViewById(R.id.search_value_textView);
        }
    }
}
