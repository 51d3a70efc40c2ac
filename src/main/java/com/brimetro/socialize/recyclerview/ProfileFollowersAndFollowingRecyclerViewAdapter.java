package com.brimetro.socialize.recyclerview;

import android.content.Context;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Account rows of the followers, following, muted, liked-by and connect screens; a tap opens that account's profile.
 */
public class ProfileFollowersAndFollowingRecyclerViewAdapter extends AccountRowRecyclerViewAdapter {

    public ProfileFollowersAndFollowingRecyclerViewAdapter(Context context, ArrayList<AccountData> the_data) {
        super(context, R.layout.one_layout_for_follower_or_following_accounts, the_data);
    }
}
