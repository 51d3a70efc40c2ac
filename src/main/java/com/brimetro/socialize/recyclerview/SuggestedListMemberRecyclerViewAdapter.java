/*
 * Account rows suggested for a list, whose add action hands the account to
 * ManageListMembersActivity and then removes the row from this adapter.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.View;

import com.brimetro.socialize.ManageListMembersActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Suggested accounts of ManageListMembersActivity; "add" hands the account to the activity and
 * takes the row away.
 */
public class SuggestedListMemberRecyclerViewAdapter extends AccountRowRecyclerViewAdapter {

    public SuggestedListMemberRecyclerViewAdapter(Context context, ArrayList<AccountData> data) {
        super(context, R.layout.one_layout_for_suggested_list_member, data);
    }

    @Override
    void bind_actions(ViewHolder holder, AccountData account) {
        holder.add_the_user_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ManageListMembersActivity) context).add_data_to_recycler_view_suggested(account);
                // indexOf finds the first entry equal to the account, so the account must still be
                // in the_data; otherwise index is -1 and remove throws. notifyItemRemoved then
                // lets the RecyclerView shift the later rows up.
                int index = the_data.indexOf(account);
                the_data.remove(index);
                notifyItemRemoved(index);
            }
        });
    }
}
