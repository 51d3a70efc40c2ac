package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.AdsOverviewActivity;
import com.brimetro.socialize.R;

/**
 * Date range of the summary; the mode goes to AdsOverviewActivity.summary_date_choose.
 */
public class Summary_Dialog_Filter_Date_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_summary_date_filter, container, false);

        int[] box_ids = {R.id.today_box, R.id.yesterday_box, R.id.last_7_days_box, R.id.this_quarter_box, R.id.last_quarter_box, R.id.this_year_box};
        String[] keys = {"today", "yesterday", "last_7_days", "this_quarter", "last_quarter", "this_year"};
        for (int i = 0; i < box_ids.length; i++) {
            final String key = keys[i];
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdsOverviewActivity) getActivity()).summary_date_choose(key);
                    dismiss();
                }
            });
        }

        return view;
    }
}
