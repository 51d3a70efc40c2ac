package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SettingsPushNotificationTweetsForOneProfileActivity;
import com.brimetro.socialize.SettingsSMSNotificationTweetsForOneProfileActivity;
import com.brimetro.socialize.objects.AccountData;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Accounts the user gets tweet notifications from; mode "push" or "sms" picks the row layout and the
 * per-profile settings screen a tap opens (with the account as Gson JSON in "account_data").
 */
public class NotificationAlertForProfileRecyclerViewAdapter extends RecyclerView.Adapter<NotificationAlertForProfileRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private String mode;
    private ArrayList<AccountData> the_data;

    public NotificationAlertForProfileRecyclerViewAdapter(Context context, String mode, ArrayList<AccountData> the_data) {
        this.context = context;
        this.mode = mode;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = mode.equals("sms") ? R.layout.one_layout_for_socialize_you_follow_sms_notification : R.layout.one_layout_for_socialize_you_follow_push_notification;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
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
                Intent intent;
                if (mode.equals("sms")) {
                    intent = new Intent(context, SettingsSMSNotificationTweetsForOneProfileActivity.class);
                } else {
                    intent = new Intent(context, SettingsPushNotificationTweetsForOneProfileActivity.class);
                }
                intent.putExtra("account_data", new Gson().toJson(accountData));
                context.startActivity(intent);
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

