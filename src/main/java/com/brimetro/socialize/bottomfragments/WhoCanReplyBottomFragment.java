/*
 * Sheet choosing who may reply to the new tweet. Three rows are matched by index to the codes
 * "everyone", "people_you_follow" and "only_people_you_mention". The current code's green
 * checkmark is shown, and a tap passes the row's code to the hosting MakeTweetActivity and closes
 * the sheet.
 */
package com.brimetro.socialize.bottomfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brimetro.socialize.MakeTweetActivity;
import com.brimetro.socialize.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Who can reply to the new tweet. The current choice carries the green checkmark; the tapped one
 * goes to MakeTweetActivity.choose_visibility.
 */
public class WhoCanReplyBottomFragment extends BottomSheetDialogFragment {

    public WhoCanReplyBottomFragment() {
    }

    /**
     * The current choice travels in the arguments, so it is still there after a re-creation.
     */
    public WhoCanReplyBottomFragment(String current_visibility) {
        Bundle arguments = new Bundle();
        arguments.putString("current_visibility", current_visibility);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_for_who_can_reply, container, false);

        String current_visibility = getArguments().getString("current_visibility");
        int[] box_ids = {R.id.everyone_box, R.id.people_you_follow_box, R.id.only_people_you_mention_box};
        int[] checkmark_ids = {R.id.green_checkmark_for_everyone_imageView, R.id.green_checkmark_for_people_you_follow_imageView, R.id.green_checkmark_for_only_people_you_mention_imageView};
        // Same order as the box and checkmark arrays; index i ties them together.
        String[] visibilities = {"everyone", "people_you_follow", "only_people_you_mention"};
        for (int i = 0; i < box_ids.length; i++) {
            final String visibility = visibilities[i];
            ImageView checkmark_imageView = (ImageView) view.findViewById(checkmark_ids[i]);
            // At most one checkmark shows: "everyone" shows only the first, and a null or unknown
            // value shows none.
            checkmark_imageView.setVisibility(visibility.equals(current_visibility) ? View.VISIBLE : View.GONE);
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MakeTweetActivity) getActivity()).choose_visibility(visibility);
                    dismiss();
                }
            });
        }

        return view;
    }
}
