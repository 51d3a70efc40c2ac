package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.AdsOverviewActivity;
import com.brimetro.socialize.R;

/**
 * Measure shown for the campaigns; the key goes to AdsOverviewActivity.spend_choose.
 */
public class Campaigns_Spends_Dialog_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_campaigns_spends_filter, container, false);

        int[] box_ids = {R.id.impressions_box, R.id.engagements_box, R.id.spend_box, R.id.cost_per_engagement_box, R.id.engagement_rate_box};
        String[] keys = {"impression", "engagements", "spend", "cost_per_engagement", "engagement_rate"};
        for (int i = 0; i < box_ids.length; i++) {
            final String key = keys[i];
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdsOverviewActivity) getActivity()).spend_choose(key);
                    dismiss();
                }
            });
        }

        return view;
    }
}
