package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.Filterable;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Accounts the user can message, filtered by the typed name or tag. A tap opens the conversation
 * with the content handed to NewMessageActivity (if any) in the message box.
 */
public class NewMessageProfileRecyclerViewAdapter extends AccountRowRecyclerViewAdapter implements Filterable {

    private String content;

    public NewMessageProfileRecyclerViewAdapter(Context context, ArrayList<AccountData> all_data, String content) {
        super(context, R.layout.one_layout_for_new_message, all_data);
        this.content = content;
    }

    @Override
    void bind_actions(ViewHolder holder, AccountData accountData) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageWithStrangerRecyclerViewAdapter.open_chat(context, accountData.account_tag_name, content);
            }
        });
    }
}
