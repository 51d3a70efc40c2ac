package com.brimetro.socialize.recyclerview;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of the_data, which getFilter narrows to the items of all_data that match the typed text; the subclasses that implement Filterable use it.
 */
public abstract class TextFilteredRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<T> all_data;
    ArrayList<T> the_data;

    TextFilteredRecyclerViewAdapter(ArrayList<T> all_data) {
        this.all_data = all_data;
        this.the_data = all_data;
    }

    // Whether the item stays for search_text, the typed text in lower case.
    abstract boolean matches(T item, String search_text);

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    public Filter getFilter() {
        return text_filter;
    }

    private Filter text_filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String search_text = constraint.toString().toLowerCase();
            ArrayList<T> filtered_data = new ArrayList<>();
            for (T item : all_data) {
                if (matches(item, search_text)) {
                    filtered_data.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered_data;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            the_data = (ArrayList<T>) results.values;
            notifyDataSetChanged();
        }
    };
}
