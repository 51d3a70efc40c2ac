package com.brimetro.socialize.recyclerview;

import android.content.Context;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Members or followers of a list; a tap opens that account's profile.
 */
public class ListMembersAndFollowersRecyclerViewAdapter extends AccountRowRecyclerViewAdapter {

    public ListMembersAndFollowersRecyclerViewAdapter(Context context, ArrayList<AccountData> the_data) {
        super(context, R.layout.one_layout_for_list_member_or_follower_accounts, the_data);
    }
}
