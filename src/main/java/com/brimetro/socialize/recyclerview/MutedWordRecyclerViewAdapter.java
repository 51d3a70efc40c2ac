/*
 * Shows each MutedWord's name as a single text row in the platform's simple_list_item_1 layout,
 * with no click handling.
 */
package com.brimetro.socialize.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.objects.MutedWord;

import java.util.ArrayList;

/**
 * Rows of MutedWordsActivity, one word each (there is no row layout of its own).
 */
public class MutedWordRecyclerViewAdapter extends RecyclerView.Adapter<MutedWordRecyclerViewAdapter.ViewHolder> {

    private ArrayList<MutedWord> the_data;

    public MutedWordRecyclerViewAdapter(ArrayList<MutedWord> the_data) {
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent twice.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the name field is shown; TextView shows a null name as empty text.
        holder.muted_word_textView.setText(the_data.get(position).name);
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView muted_word_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // text1 is the single TextView inside android.R.layout.simple_list_item_1, so this
            // holder only fits that layout.
            muted_word_textView = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
