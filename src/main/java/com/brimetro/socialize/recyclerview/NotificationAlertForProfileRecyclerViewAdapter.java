package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SettingsPushNotificationTweetsForOneProfileActivity;
import com.brimetro.socialize.SettingsSMSNotificationTweetsForOneProfileActivity;
import com.brimetro.socialize.objects.AccountData;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Accounts the user gets tweet notifications from; mode "push" or "sms" picks the row layout and the
 * per-profile settings screen a tap opens (with the account as Gson JSON in "account_data" and its id in "account_id").
 */
public class NotificationAlertForProfileRecyclerViewAdapter extends AccountRowRecyclerViewAdapter {

    private String mode;

    public NotificationAlertForProfileRecyclerViewAdapter(Context context, String mode, ArrayList<AccountData> the_data) {
        super(context, mode.equals("sms") ? R.layout.one_layout_for_socialize_you_follow_sms_notification : R.layout.one_layout_for_socialize_you_follow_push_notification, the_data);
        this.mode = mode;
    }

    @Override
    void bind_actions(ViewHolder holder, AccountData accountData) {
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
                intent.putExtra("account_id", accountData.account_id);
                context.startActivity(intent);
            }
        });
    }
}
