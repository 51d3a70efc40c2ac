/*
 * Shows the places a post can be tagged with, reading the_data, which the inherited Filter
 * replaces as the user types. matches decides which places stay. Each bind compares the row's
 * title with selected_address to set the check icon and the "chosen" label. The click hands the
 * choice back to TagLocationForTweetActivity by calling one of its two methods.
 */
package com.brimetro.socialize.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class TweetLocationRecyclerViewAdapter extends TextFilteredRecyclerViewAdapter<LocationData, TweetLocationRecyclerViewAdapter.ViewHolder> implements Filterable {

    private TagLocationForTweetActivity activity;
    private String selected_address;

    /**
     * all_data goes to the superclass, which also shows it as the_data until the first filter
     * result arrives.
     */
    public TweetLocationRecyclerViewAdapter(TagLocationForTweetActivity activity, ArrayList<LocationData> all_data, String selected_address) {
        super(all_data);
        this.activity = activity;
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

        // The match is on the title alone and is exact and case-sensitive: a selected_address of
        // "Leeds" marks a row titled "Leeds" but not one titled "leeds". A null selected_address
        // marks no row.
        boolean is_selected = locationData.title.equals(selected_address);
        holder.checked_icon_imageView.setVisibility(is_selected ? View.VISIBLE : View.GONE);
        holder.chosen_location_textView.setVisibility(is_selected ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_selected was worked out at bind time. selected_address is never changed
                // inside the adapter, so the value stays valid until the row is bound again.
                if (is_selected) activity.cancel_selected_location();
                else activity.select_new_location(locationData.title);
            }
        });
    }

    @Override
    boolean matches(LocationData locationData, String search_text) {
        // search_text arrives already lower-cased from the filter. For example, a detail of "Old
        // Java Road" lower-cases to "old java road" and matches "java". Empty search text is
        // contained in every string, so every place is kept.
        return locationData.title.toLowerCase().contains(search_text)
                || locationData.detail.toLowerCase().contains(search_text);
    }

    /**
     * Caches the title, detail and "chosen" text views and the check icon once per inflated row.
     */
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
