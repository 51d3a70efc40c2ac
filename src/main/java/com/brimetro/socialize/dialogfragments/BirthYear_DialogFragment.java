/*
 * Same five options as the month and day dialog, with its own layout; on_choose forwards the
 * chosen code to the hosting BirthDateActivity's year setter.
 */
package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.BirthDateActivity;
import com.brimetro.socialize.R;

/**
 * Who sees the year of birth; the code goes to BirthDateActivity.user_choose_year.
 */
public class BirthYear_DialogFragment extends Choice_DialogFragment {

    public BirthYear_DialogFragment() {
        // Row ids and codes are listed in the same order as in the month and day dialog.
        super(R.layout.dialog_birthyear,
                new int[]{R.id.public_box, R.id.your_followers_box, R.id.people_you_follow_box, R.id.you_follow_each_other_box, R.id.only_you_box},
                new String[]{"public", "your_followers", "people_you_follow", "you_follow_each_other", "only_you"});
    }

    @Override
    void on_choose(String key) {
        ((BirthDateActivity) getActivity()).user_choose_year(key);
    }
}
