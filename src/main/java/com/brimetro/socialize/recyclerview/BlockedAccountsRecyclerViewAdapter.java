package com.brimetro.socialize.recyclerview;

import android.content.Context;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Rows of the blocked accounts; a tap opens that account's profile.
 */
public class BlockedAccountsRecyclerViewAdapter extends AccountRowRecyclerViewAdapter {

    public BlockedAccountsRecyclerViewAdapter(Context context, ArrayList<AccountData> the_data) {
        super(context, R.layout.one_layout_for_blocked_accounts, the_data);
    }
}
