package com.brimetro.socialize.recyclerview;

import android.content.Context;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.ListData;

import java.util.ArrayList;

/**
 * Lists an account is on; a tap opens the list.
 */
public class ListYouAreOnRecyclerViewAdapter extends ListRowRecyclerViewAdapter {

    public ListYouAreOnRecyclerViewAdapter(Context context, ArrayList<ListData> the_data) {
        super(context, R.layout.one_layout_for_list_you_are_on, the_data);
    }
}
