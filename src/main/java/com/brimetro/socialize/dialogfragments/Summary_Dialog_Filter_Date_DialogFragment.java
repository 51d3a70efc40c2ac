/*
 * Uses the same six date-range boxes and keys as the campaigns filter, but on its own layout, and
 * reports the pick to the host's summary handler.
 */
package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.AdsOverviewActivity;
import com.brimetro.socialize.R;

/**
 * Date range of the summary; the mode goes to AdsOverviewActivity.summary_date_choose.
 */
public class Summary_Dialog_Filter_Date_DialogFragment extends Choice_DialogFragment {

    public Summary_Dialog_Filter_Date_DialogFragment() {
        // Index i of the id array pairs with index i of the key array, as Choice_DialogFragment
        // reads them.
        super(R.layout.dialog_summary_date_filter,
                new int[]{R.id.today_box, R.id.yesterday_box, R.id.last_7_days_box, R.id.this_quarter_box, R.id.last_quarter_box, R.id.this_year_box},
                new String[]{"today", "yesterday", "last_7_days", "this_quarter", "last_quarter", "this_year"});
    }

    @Override
    void on_choose(String key) {
        ((AdsOverviewActivity) getActivity()).summary_date_choose(key);
    }
}
