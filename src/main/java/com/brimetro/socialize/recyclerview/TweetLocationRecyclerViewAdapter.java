package com.brimetro.socialize.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.TagLocationForTweetActivity;
import com.brimetro.socialize.objects.LocationData;

import java.util.ArrayList;

/**
 * Places a post can be tagged with, filtered by the typed text. The place already on the post is
 * marked; tapping it removes it, tapping any other place picks that one.
 */
public class TweetLocationRecyclerViewAdapter extends RecyclerView.Adapter<TweetLocationRecyclerViewAdapter.ViewHolder> implements Filterable {

    private TagLocationForTweetActivity activity;
    private ArrayList<LocationData> all_data;
    private ArrayList<LocationData> the_data;
    private String selected_address;

    public TweetLocationRecyclerViewAdapter(TagLocationForTweetActivity activity, ArrayList<LocationData> all_data, String selected_address) {
        this.activity = activity;
        this.all_data = all_data;
        this.the_data = new ArrayList<>(all_data);
        this.selected_address = selected_address;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_socialize_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationData locationData = the_data.get(position);
        holder.location_title_textView.setText(locationData.title);
        holder.location_details_textView.setText(locationData.detail);

        boolean is_selected = locationData.title.equals(selected_address);
        holder.checked_icon_imageView.setVisibility(is_selected ? View.VISIBLE : View.GONE);
        holder.chosen_location_textView.setVisibility(is_selected ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_selected) activity.cancel_selected_location();
                else activity.select_new_location(locationData.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    @Override
    public Filter getFilter() {
        return location_filter;
    }

    private Filter location_filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String search_text = constraint.toString().toLowerCase();
            ArrayList<LocationData> filtered_data = new ArrayList<>();
            for (LocationData locationData : all_data) {
                if (locationData.title.toLowerCase().contains(search_text)
                        || locationData.detail.toLowerCase().contains(search_text)) {
                    filtered_data.add(locationData);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered_data;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            the_data = (ArrayList<LocationData>) results.values;
            notifyDataSetChanged();
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView location_title_textView, location_details_textView, chosen_location_textView;
        ImageView checked_icon_imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            location_title_textView = (TextView) itemView.findViewById(R.id.location_title_textView);
            location_details_textView = (TextView) itemView.findViewById(R.id.location_details_textView);
            chosen_location_textView = (TextView) itemView.findViewById(R.id.chosen_location_textView);
            checked_icon_imageView = (ImageView) itemView.findViewById(R.id.checked_icon_imageView);
        }
    }
}
