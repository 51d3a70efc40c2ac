/*
 * Lists accounts found by the message search using AccountRowRecyclerViewAdapter's row binding,
 * and gives each row a click that opens the chat with that account's tag.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.Filterable;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Accounts found by the message search, filtered by the typed name or tag. A tap opens the conversation.
 */
public class SearchResultMessageRecyclerViewAdapter extends AccountRowRecyclerViewAdapter implements Filterable {

    /**
     * Filterable is declared here, but getFilter is not defined in this class, so it is inherited
     * from AccountRowRecyclerViewAdapter.
     */
    public SearchResultMessageRecyclerViewAdapter(Context context, ArrayList<AccountData> all_data) {
        super(context, R.layout.one_layout_for_message_search_result, all_data);
    }

    @Override
    void bind_actions(ViewHolder holder, AccountData accountData) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null is passed for the content, unlike NewMessageProfileRecyclerViewAdapter,
                // which hands on its own content.
                MessageWithStrangerRecyclerViewAdapter.open_chat(context, accountData.account_tag_name, null);
            }
        });
    }
}
