package com.brimetro.socialize.recyclerview;

import android.content.Context;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Accounts taking part in a post's conversation; a tap opens that account's profile.
 */
public class PeopleInThisConversationRecyclerViewAdapter extends AccountRowRecyclerViewAdapter {

    public PeopleInThisConversationRecyclerViewAdapter(Context context, ArrayList<AccountData> the_data) {
        super(context, R.layout.one_layout_for_people_in_this_conversation, the_data);
    }
}
