package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.MessagePersonWithPersonActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Accounts found by the message search, filtered by the typed name or tag. A tap opens the conversation.
 */
public class SearchResultMessageRecyclerViewAdapter extends RecyclerView.Adapter<SearchResultMessageRecyclerViewAdapter.ViewHolder> implements Filterable {

    private Context context;
    private ArrayList<AccountData> all_data;
    private ArrayList<AccountData> the_data;

    public SearchResultMessageRecyclerViewAdapter(Context context, ArrayList<AccountData> all_data) {
        this.context = context;
        this.all_data = all_data;
        this.the_data = new ArrayList<>(all_data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_message_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountData accountData = the_data.get(position);
        Glide.with(context).load(accountData.account_photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(accountData.account_name);
        holder.account_tag_name_textView.setText(accountData.account_tag_name);
        holder.account_description_textView.setText(accountData.account_description);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessagePersonWithPersonActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    @Override
    public Filter getFilter() {
        return account_filter;
    }

    private Filter account_filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String search_text = constraint.toString().toLowerCase();
            ArrayList<AccountData> filtered_data = new ArrayList<>();
            for (AccountData accountData : all_data) {
                if (accountData.account_name.toLowerCase().contains(search_text)
                        || accountData.account_tag_name.toLowerCase().contains(search_text)) {
                    filtered_data.add(accountData);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered_data;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            the_data = (ArrayList<AccountData>) results.values;
            notifyDataSetChanged();
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_photo_imageView;
        TextView account_name_textView, account_tag_name_textView, account_description_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_photo_imageView = (ImageView) itemView.findViewById(R.id.profile_photo_imageView);
            account_name_textView = (TextView) itemView.findViewById(R.id.account_name_textView);
            account_tag_name_textView = (TextView) itemView.findViewById(R.id.account_tag_name_textView);
            account_description_textView = (TextView) itemView.findViewById(R.id.account_description_textView);
        }
    }
}
