/*
 * Shows Country rows from the_data held by TextFilteredRecyclerViewAdapter and supplies the
 * matches test that the superclass uses when filtering. A tap calls
 * SelectACountryActivity.user_choose_country with the tapped country.
 */
package com.brimetro.socialize.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class SelectCountryRecyclerViewAdapter extends TextFilteredRecyclerViewAdapter<Country, SelectCountryRecyclerViewAdapter.ViewHolder> implements Filterable {

    private SelectACountryActivity activity;

    public SelectCountryRecyclerViewAdapter(SelectACountryActivity activity, ArrayList<Country> all_data) {
        super(all_data);
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_select_a_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // the_data comes from TextFilteredRecyclerViewAdapter, which received the list through
        // super(all_data).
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
    boolean matches(Country country, String search_text) {
        return country.country_name.toLowerCase().contains(search_text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView country_name_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            country_name_textView = (TextView) itemView.findViewById(R.id.country_name_textView);
        }
    }
}
