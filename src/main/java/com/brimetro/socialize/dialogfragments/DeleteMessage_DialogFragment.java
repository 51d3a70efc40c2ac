/*
 * Wires dialog_delete_messages into the yes/cancel base with delete_textView as the confirming
 * view; the cast on yes means the host must be a ConversationInfoActivity.
 */
package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.ConversationInfoActivity;
import com.brimetro.socialize.R;

/**
 * Confirms deleting the conversation; ConversationInfoActivity.user_want_to_delete_messages does it.
 */
public class DeleteMessage_DialogFragment extends Confirm_DialogFragment {

    public DeleteMessage_DialogFragment() {
        super(R.layout.dialog_delete_messages, R.id.delete_textView);
    }

    @Override
    void on_yes() {
        ((ConversationInfoActivity) getActivity()).user_want_to_delete_messages();
    }
}
