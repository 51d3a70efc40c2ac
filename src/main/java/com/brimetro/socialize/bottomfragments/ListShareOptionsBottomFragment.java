package com.brimetro.socialize.bottomfragments;

import com.brimetro.socialize.R;

/**
 * Shares a list by its link (http://share.example/list/<id>), like ShareBottomFragment without the bookmark.
 */
public class ListShareOptionsBottomFragment extends ShareBottomFragment {

    public ListShareOptionsBottomFragment() {
    }

    public ListShareOptionsBottomFragment(int list_id) {
        super("list", String.valueOf(list_id));
    }

    @Override
    int get_layout() {
        return R.layout.fragment_list_share_options;
    }
}
