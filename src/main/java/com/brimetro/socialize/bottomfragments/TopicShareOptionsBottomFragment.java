package com.brimetro.socialize.bottomfragments;

import com.brimetro.socialize.R;

/**
 * Shares a topic by its link (http://share.example/topic/<id>), like ShareBottomFragment without the bookmark.
 */
public class TopicShareOptionsBottomFragment extends ShareBottomFragment {

    public TopicShareOptionsBottomFragment() {
    }

    public TopicShareOptionsBottomFragment(int topic_id) {
        super("topic", String.valueOf(topic_id));
    }

    @Override
    int get_layout() {
        return R.layout.fragment_list_share_options;
    }
}
