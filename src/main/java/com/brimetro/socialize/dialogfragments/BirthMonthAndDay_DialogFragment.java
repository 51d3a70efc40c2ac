/*
 * Five-option dialog for who sees the month and day of birth; it gives Choice_DialogFragment its
 * layout, row ids and codes, and on_choose forwards the chosen code to the hosting
 * BirthDateActivity.
 */
package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.BirthDateActivity;
import com.brimetro.socialize.R;

/**
 * Who sees the month and day of birth; the code goes to BirthDateActivity.user_choose_month_and_day.
 */
public class BirthMonthAndDay_DialogFragment extends Choice_DialogFragment {

    /**
     * Row ids and codes are listed in the same order, so public_box stands beside "public" and
     * only_you_box beside "only_you".
     */
    public BirthMonthAndDay_DialogFragment() {
        super(R.layout.dialog_birth_month_and_day,
                new int[]{R.id.public_box, R.id.your_followers_box, R.id.people_you_follow_box, R.id.you_follow_each_other_box, R.id.only_you_box},
                new String[]{"public", "your_followers", "people_you_follow", "you_follow_each_other", "only_you"});
    }

    @Override
    void on_choose(String key) {
        ((BirthDateActivity) getActivity()).user_choose_month_and_day(key);
    }
}
