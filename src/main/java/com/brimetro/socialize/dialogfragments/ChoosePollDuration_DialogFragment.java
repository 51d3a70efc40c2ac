package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.MakeTweetActivity;
import com.brimetro.socialize.R;

/**
 * Lets the user pick how long a poll runs; the key goes to MakeTweetActivity.set_poll_duration.
 */
public class ChoosePollDuration_DialogFragment extends Choice_DialogFragment {

    public ChoosePollDuration_DialogFragment() {
        super(R.layout.dialog_choose_poll_duration,
                new int[]{R.id.one_week_box, R.id.one_day_box, R.id.hours_12_box, R.id.hours_4_box, R.id.hour_1_box},
                new String[]{"one_week", "one_day", "hours_12", "hours_4", "hour_1"});
    }

    @Override
    void on_choose(String key) {
        ((MakeTweetActivity) getActivity()).set_poll_duration(key);
    }
}
