package com.brimetro.socialize.dialogfragments;

import android.content.DialogInterface;

import com.brimetro.socialize.ConversationInfoActivity;
import com.brimetro.socialize.R;

/**
 * How long to snooze the conversation's notifications. Cancelling, by its word, back or an outside
 * tap, sends "cancel" so the host turns its switch off again.
 */
public class SnoozeNotification_DialogFragment extends Choice_DialogFragment {

    public SnoozeNotification_DialogFragment() {
        super(R.layout.dialog_snooze_notifications,
                new int[]{R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.cancel_textView},
                new String[]{"for_1_hour", "for_8_hours", "for_1_week", "forever", "cancel"});
    }

    @Override
    void on_choose(String choice) {
        ((ConversationInfoActivity) getActivity()).what_user_choose_on_snooze_dialog(choice);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((ConversationInfoActivity) getActivity()).what_user_choose_on_snooze_dialog("cancel");
    }
}
