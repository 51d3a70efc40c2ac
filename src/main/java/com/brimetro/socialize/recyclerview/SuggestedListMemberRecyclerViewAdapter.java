package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimetro.socialize.ManageListMembersActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Suggested accounts of ManageListMembersActivity; "add" hands the account to the activity and
 * takes the row away.
 */
public class SuggestedListMemberRecyclerViewAdapter extends RecyclerView.Adapter<SuggestedListMemberRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AccountData> data;

    public SuggestedListMemberRecyclerViewAdapter(Context context, ArrayList<AccountData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_layout_for_suggested_list_member, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AccountData account = data.get(position);
        Glide.with(context).load(account.account_photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(account.account_name);
        holder.account_tag_name_textView.setText(account.account_tag_name);
        holder.account_description_textView.setText(account.account_description);

        holder.add_the_user_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ManageListMembersActivity) context).add_data_to_recycler_view_suggested(account);
                int index = data.indexOf(account);
                data.remove(index);
                notifyItemRemoved(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_photo_imageView;
        TextView account_name_textView, account_tag_name_textView, account_description_textView, add_the_user_textView;

        public ViewHolder(View view) {
            super(view);
            profile_photo_imageView = (ImageView) view.findViewById(R.id.profile_photo_imageView);
            account_name_textView = (TextView) view.findViewById(R.id.account_name_textView);
            account_tag_name_textView = (TextView) view.findViewById(R.id.account_tag_name_textView);
            account_description_textView = (TextView) view.findViewById(R.id.account_description_textView);
            add_the_user_textView = (TextView) view.findViewById(R.id.add_the_user_textView);
        }
    }
}
