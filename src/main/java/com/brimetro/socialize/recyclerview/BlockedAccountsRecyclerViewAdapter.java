package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.MyProfileActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Rows of the blocked accounts. A tap opens that account's profile; AccountData carries no user
 * id, so the id for current_chosen_user_id is asked from the server by the row's tag.
 */
public class BlockedAccountsRecyclerViewAdapter extends RecyclerView.Adapter<BlockedAccountsRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AccountData> the_data;

    public BlockedAccountsRecyclerViewAdapter(Context context, ArrayList<AccountData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_blocked_accounts, parent, false);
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
                String response = InternetConnection.General__get_account_id(LocalData.get_account_id(), accountData.account_tag_name);
                if (response.equals("fail")) {
                    Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, MyProfileActivity.class);
                    intent.putExtra("current_chosen_user_id", new JsonParser().parse(response).getAsJsonObject().get("id").getAsInt());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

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
