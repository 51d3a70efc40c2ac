package com.brimetro.socialize.dialogfragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.ConversationInfoActivity;
import com.brimetro.socialize.R;

/**
 * How long to snooze the conversation's notifications. Cancelling, by its word, back or an outside
 * tap, sends "cancel" so the host turns its switch off again.
 */
public class SnoozeNotification_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_snooze_notifications, container, false);

        int[] option_ids = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.cancel_textView};
        String[] choices = {"for_1_hour", "for_8_hours", "for_1_week", "forever", "cancel"};
        for (int i = 0; i < option_ids.length; i++) {
            final String choice = choices[i];
            view.findViewById(option_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ConversationInfoActivity) getActivity()).what_user_choose_on_snooze_dialog(choice);
                    dismiss();
                }
            });
        }

        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((ConversationInfoActivity) getActivity()).what_user_choose_on_snooze_dialog("cancel");
    }
}
