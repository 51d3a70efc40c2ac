/*
 * Single-choice list of category strings: chosen_category remembers the last tapped category, and
 * each bind shows the check icon only on the row equal to it. Filtering reuses
 * TextFilteredRecyclerViewAdapter through a matches test that lowercases the category.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;

import java.util.ArrayList;

/**
 * Professional categories, filtered by the typed text; a tap marks one category as chosen.
 */
public class SelectProfessionalCategoryRecyclerViewAdapter extends TextFilteredRecyclerViewAdapter<String, SelectProfessionalCategoryRecyclerViewAdapter.ViewHolder> implements Filterable {

    /**
     * Starts empty, so no row is checked before the first tap. It is compared by value, so
     * duplicate category strings would both show the check.
     */
    private String chosen_category = "";

    public SelectProfessionalCategoryRecyclerViewAdapter(Context context, ArrayList<String> all_data) {
        super(all_data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_select_professional_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String category = the_data.get(position);
        holder.category_value_textView.setText(category);
        // Visibility is set both ways on each bind, because a recycled holder keeps the check
        // state of the row it showed before.
        holder.checked_icon_imageView.setVisibility(category.equals(chosen_category) ? View.VISIBLE : View.GONE);

        holder.categories_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen_category = category;
                // Rebinding every row is what clears the check from the previously chosen row;
                // updating only the tapped row would leave both rows checked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    boolean matches(String category, String search_text) {
        // search_text is not lowercased here. For example, "Design" matches "sign" but not "Sign".
        return category.toLowerCase().contains(search_text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout categories_box;
        TextView category_value_textView;
        ImageView checked_icon_imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categories_box = (LinearLayout) itemView.findViewById(R.id.categories_box);
            category_value_textView = (TextView) itemView.findViewById(R.id.category_value_textView);
            checked_icon_imageView = (ImageView) itemView.findViewById(R.id.checked_icon_imageView);
        }
    }
}
