/*
 * Wires dialog_delete_list into the yes/cancel base with delete_textView as the confirming view;
 * on yes the host is cast to EditYourListActivity.
 */
package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.EditYourListActivity;
import com.brimetro.socialize.R;

/**
 * Confirms deleting the list; EditYourListActivity.user_want_to_delete_list does it.
 */
public class DeleteList_DialogFragment extends Confirm_DialogFragment {

    public DeleteList_DialogFragment() {
        super(R.layout.dialog_delete_list, R.id.delete_textView);
    }

    @Override
    void on_yes() {
        ((EditYourListActivity) getActivity()).user_want_to_delete_list();
    }
}
