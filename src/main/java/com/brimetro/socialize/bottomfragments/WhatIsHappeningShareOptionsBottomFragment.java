package com.brimetro.socialize.bottomfragments;

import com.brimetro.socialize.R;

/**
 * Shares an article by its link (http://share.example/article/<slug>), like ShareBottomFragment without the bookmark.
 */
public class WhatIsHappeningShareOptionsBottomFragment extends ShareBottomFragment {

    public WhatIsHappeningShareOptionsBottomFragment() {
    }

    public WhatIsHappeningShareOptionsBottomFragment(String article_slug) {
        super("article", article_slug);
    }

    @Override
    int get_layout() {
        return R.layout.fragment_list_share_options;
    }
}
