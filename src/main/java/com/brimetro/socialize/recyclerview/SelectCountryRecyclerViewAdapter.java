package com.brimetro.socialize.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SelectACountryActivity;
import com.brimetro.socialize.objects.Country;

import java.util.ArrayList;

/**
 * Countries, filtered by the typed name; a tap hands the country back to SelectACountryActivity.
 */
public class SelectCountryRecyclerViewAdapter extends RecyclerView.Adapter<SelectCountryRecyclerViewAdapter.ViewHolder> implements Filterable {

    private SelectACountryActivity activity;
    private ArrayList<Country> all_data;
    private ArrayList<Country> the_data;

    public SelectCountryRecyclerViewAdapter(SelectACountryActivity activity, ArrayList<Country> all_data) {
        this.activity = activity;
        this.all_data = all_data;
        this.the_data = new ArrayList<>(all_data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_select_a_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Country country = the_data.get(position);
        holder.country_name_textView.setText(country.country_name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.user_choose_country(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    @Override
    public Filter getFilter() {
        return country_filter;
    }

    private Filter country_filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String search_text = constraint.toString().toLowerCase();
            ArrayList<Country> filtered_data = new ArrayList<>();
            for (Country country : all_data) {
                if (country.country_name.toLowerCase().contains(search_text)) {
                    filtered_data.add(country);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered_data;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            the_data = (ArrayList<Country>) results.values;
            notifyDataSetChanged();
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            country_name_textView = (TextView) itemView.findViewById(R.id.country_name_textView);
        }
    }
}
