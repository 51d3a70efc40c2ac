package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.MakeTweetActivity;
import com.brimetro.socialize.R;

/**
 * Lets the user pick how long a poll runs; the key goes to MakeTweetActivity.set_poll_duration.
 */
public class ChoosePollDuration_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_poll_duration, container, false);

        int[] box_ids = {R.id.one_week_box, R.id.one_day_box, R.id.hours_12_box, R.id.hours_4_box, R.id.hour_1_box};
        String[] keys = {"one_week", "one_day", "hours_12", "hours_4", "hour_1"};
        for (int i = 0; i < box_ids.length; i++) {
            final String key = keys[i];
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MakeTweetActivity) getActivity()).set_poll_duration(key);
                    dismiss();
                }
            });
        }

        return view;
    }
}
