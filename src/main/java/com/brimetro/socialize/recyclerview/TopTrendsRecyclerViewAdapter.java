/*
 * Binds each TrendData to a one_layout_for_trend row with four lines: category, title,
 * description, and a last line that shows either the post count or who promoted the trend. A tap
 * on a row starts SearchPageActivity and passes only the trend name, under "what_user_search". The
 * adapter keeps the caller's list by reference and never changes it, so whoever owns the list must
 * change it and notify the adapter.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchPageActivity;
import com.brimetro.socialize.objects.TrendData;

import java.util.ArrayList;

/**
 * Trend rows; a tap searches for the trend. The caller names the host screen; rows look the same
 * for every caller.
 */
public class TopTrendsRecyclerViewAdapter extends RecyclerView.Adapter<TopTrendsRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TrendData> the_data;

    /**
     * The context must be able to start an activity without a new-task flag, as an Activity can,
     * because the click handler adds no flag.
     */
    public TopTrendsRecyclerViewAdapter(Context context, ArrayList<TrendData> the_data, String caller) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_trend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TrendData trendData = the_data.get(position);
        holder.trend_category_text_textView.setText(trendData.top_name);
        holder.trend_title_textView.setText(trendData.trend_name);
        holder.trend_description_textView.setText(trendData.trend_description);
        // An empty promoted_by marks an ordinary trend, so how_many_tweets 12000 shows "12000
        // Tweets"; any other value shows "Promoted by " and that value. A null promoted_by would
        // throw here, since equals is called on it.
        if (trendData.promoted_by.equals("")) {
            holder.how_many_tweets_textView.setText(trendData.how_many_tweets + " Tweets");
        } else {
            holder.how_many_tweets_textView.setText("Promoted by " + trendData.promoted_by);
        }

        // The listener is set again on every bind, so a recycled row opens the trend now at its
        // position and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchPageActivity.class);
                intent.putExtra("what_user_search", trendData.trend_name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Looks up the four text views once per inflated row, so onBindViewHolder only sets their
     * text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView trend_category_text_textView, trend_title_textView, trend_description_textView, how_many_tweets_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            trend_category_text_textView = (TextView) itemView.findViewById(R.id.trend_category_text_textView);
            trend_title_textView = (TextView) itemView.findViewById(R.id.trend_title_textView);
            trend_description_textView = (TextView) itemView.findViewById(R.id.trend_description_textView);
            how_many_tweets_textView = (TextView) itemView.findViewById(R.id.how_many_tweets_textView);
        }
    }
}
