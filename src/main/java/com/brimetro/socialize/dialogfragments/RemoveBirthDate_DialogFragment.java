/*
 * Wires dialog_remove_birthdate into the yes/cancel base with yes_textView as the confirming view;
 * on yes the host is cast to BirthDateActivity.
 */
package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.BirthDateActivity;
import com.brimetro.socialize.R;

/**
 * Confirms removing the birth date; BirthDateActivity.user_want_to_remove_birthdate does it.
 */
public class RemoveBirthDate_DialogFragment extends Confirm_DialogFragment {

    public RemoveBirthDate_DialogFragment() {
        super(R.layout.dialog_remove_birthdate, R.id.yes_textView);
    }

    @Override
    void on_yes() {
        ((BirthDateActivity) getActivity()).user_want_to_remove_birthdate();
    }
}
