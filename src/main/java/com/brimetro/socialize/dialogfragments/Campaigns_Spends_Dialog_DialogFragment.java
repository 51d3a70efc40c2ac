/*
 * Offers five campaign measures as tappable boxes and passes the picked key to the host, which
 * must be an AdsOverviewActivity for the cast in on_choose to succeed.
 */
package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.AdsOverviewActivity;
import com.brimetro.socialize.R;

/**
 * Measure shown for the campaigns; the key goes to AdsOverviewActivity.spend_choose.
 */
public class Campaigns_Spends_Dialog_DialogFragment extends Choice_DialogFragment {

    public Campaigns_Spends_Dialog_DialogFragment() {
        // Boxes and keys pair by index, so impressions_box yields "impression".
        super(R.layout.dialog_campaigns_spends_filter,
                new int[]{R.id.impressions_box, R.id.engagements_box, R.id.spend_box, R.id.cost_per_engagement_box, R.id.engagement_rate_box},
                new String[]{"impression", "engagements", "spend", "cost_per_engagement", "engagement_rate"});
    }

    @Override
    void on_choose(String key) {
        ((AdsOverviewActivity) getActivity()).spend_choose(key);
    }
}
