/*
 * Shows a list of access-history entries in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row layout, and the ViewHolder looks up its three TextViews
 * once. onBindViewHolder then fills those views from the entry at that position. The adapter holds
 * a reference to the caller's list, so changes to that list appear only after the caller notifies
 * the adapter.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountAccessHistoryData;

import java.util.ArrayList;

/**
 * Account access history rows: which app, when, and from which IP address.
 */
public class AccountAccessHistoryRecyclerViewAdapter extends RecyclerView.Adapter<AccountAccessHistoryRecyclerViewAdapter.ViewHolder> {

    private ArrayList<AccountAccessHistoryData> the_data;

    public AccountAccessHistoryRecyclerViewAdapter(Context context, ArrayList<AccountAccessHistoryData> the_data) {
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the row's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_account_access_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is valid for the_data only while getItemCount reports the list's current size.
        AccountAccessHistoryData historyData = the_data.get(position);
        holder.where_you_access_app_textView.setText(historyData.app_name);
        holder.when_you_access_app_textView.setText(historyData.last_access_date);
        holder.ip_location_you_access_app_textView.setText(historyData.ip_address);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so an empty list shows no rows; a null list would throw here.
        return the_data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView where_you_access_app_textView, when_you_access_app_textView, ip_location_you_access_app_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These lookups happen once per holder, so binding a recycled row does no view search.
            where_you_access_app_textView = (TextView) itemView.findViewById(R.id.where_you_access_app_textView);
            when_you_access_app_textView = (TextView) itemView.findViewById(R.id.when_you_access_app_textView);
            ip_location_you_access_app_textView = (TextView) itemView.findViewById(R.id.ip_location_you_access_app_textView);
        }
    }
}
