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

import com.brimetro.socialize.AddToYourListActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Accounts that can be added to a new list, filtered by the typed name or tag. Add and Remove hand
 * the row's account to AddToYourListActivity and swap over.
 */
public class AddToListRecyclerViewAdapter extends RecyclerView.Adapter<AddToListRecyclerViewAdapter.ViewHolder> implements Filterable {

    private AddToYourListActivity activity;
    private ArrayList<AccountData> all_data;
    private ArrayList<AccountData> the_data;
    private ArrayList<AccountData> added_data = new ArrayList<>();

    public AddToListRecyclerViewAdapter(AddToYourListActivity activity, ArrayList<AccountData> all_data, int list_id) {
        this.activity = activity;
        this.all_data = all_data;
        this.the_data = new ArrayList<>(all_data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_add_to_list_members, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountData accountData = the_data.get(position);
        Glide.with(activity).load(accountData.account_photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(accountData.account_name);
        holder.account_tag_name_textView.setText(accountData.account_tag_name);
        holder.account_description_textView.setText(accountData.account_description);

        boolean added = added_data.contains(accountData);
        holder.add_the_user_textView.setVisibility(added ? View.GONE : View.VISIBLE);
        holder.remove_the_user_textView.setVisibility(added ? View.VISIBLE : View.GONE);

        holder.add_the_user_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                added_data.add(accountData);
                activity.add_the_user(accountData);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        holder.remove_the_user_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                added_data.remove(accountData);
                activity.remove_the_user(accountData);
                notifyItemChanged(holder.getAdapterPosition());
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
        TextView add_the_user_textView, remove_the_user_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_photo_imageView = (ImageView) itemView.findViewById(R.id.profile_photo_imageView);
            account_name_textView = (TextView) itemView.findViewById(R.id.account_name_textView);
            account_tag_name_textView = (TextView) itemView.findViewById(R.id.account_tag_name_textView);
            account_description_textView = (TextView) itemView.findViewById(R.id.account_description_textView);
            add_the_user_textView = (TextView) itemView.findViewById(R.id.add_the_user_textView);
            remove_the_user_textView = (TextView) itemView.findViewById(R.id.remove_the_user_textView);
        }
    }
}
