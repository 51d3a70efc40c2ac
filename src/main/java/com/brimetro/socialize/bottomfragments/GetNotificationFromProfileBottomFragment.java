/*
 * Bottom sheet choosing which notifications come from a profile. The tag name and the current
 * choice travel in the fragment's arguments. Three rows are matched by index to the codes "all",
 * "only_live_video" and "off": the matching radio button is checked, and a tap hands the code to
 * the hosting MyProfileActivity and closes the sheet.
 */
package com.brimetro.socialize.bottomfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brimetro.socialize.MyProfileActivity;
import com.brimetro.socialize.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Which notifications come from a profile. The current choice is checked; the tapped one goes to
 * MyProfileActivity.notification_bell_change, which also stores it on the server.
 */
public class GetNotificationFromProfileBottomFragment extends BottomSheetDialogFragment {

    /**
     * Used by the system on re-creation; the arguments set by the other constructor are restored
     * with the fragment.
     */
    public GetNotificationFromProfileBottomFragment() {
    }

    // account_id is not needed here: the host's callback sends the choice for the account.
    public GetNotificationFromProfileBottomFragment(int account_id, String tag_name, String current_choice) {
        // Kept in arguments rather than fields so both values survive a re-creation, which goes
        // through the no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putString("tag_name", tag_name);
        arguments.putString("current_choice", current_choice);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_for_bell_notification_profile, container, false);

        TextView off_subtitle_textView = (TextView) view.findViewById(R.id.off_subtitle_textView);
        // With tag "@ann" the subtitle reads "You will not get notifications from @ann".
        off_subtitle_textView.setText("You will not get notifications from " + getArguments().getString("tag_name"));

        String current_choice = getArguments().getString("current_choice");
        int[] box_ids = {R.id.all_tweets_box, R.id.only_live_video_box, R.id.off_box};
        int[] radio_button_ids = {R.id.all_tweets_radioButton, R.id.only_live_video_radioButton, R.id.off_radioButton};
        // Same order as the box and radio button arrays above; index i ties row, button and code
        // together.
        String[] choices = {"all", "only_live_video", "off"};
        for (int i = 0; i < box_ids.length; i++) {
            final String choice = choices[i];
            ((RadioButton) view.findViewById(radio_button_ids[i])).setChecked(choice.equals(current_choice));
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MyProfileActivity) getActivity()).notification_bell_change(choice);
                    dismiss();
                }
            });
        }

        return view;
    }
}
