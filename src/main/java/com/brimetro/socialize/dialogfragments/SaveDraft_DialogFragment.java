/*
 * A two-action prompt over the tweet composer: save_textView asks the host to save the draft,
 * delete_textView asks it to drop the tweet, and either one then dismisses the prompt.
 */
package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.MakeTweetActivity;
import com.brimetro.socialize.R;

/**
 * Asked when leaving an unsent tweet: save it as a draft or discard it. Both close MakeTweetActivity
 * (a draft the server can't take keeps it open).
 */
public class SaveDraft_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_save_to_draft, container, false);

        TextView save_textView = (TextView) view.findViewById(R.id.save_textView);
        TextView delete_textView = (TextView) view.findViewById(R.id.delete_textView);

        // Both listeners cast getActivity() to MakeTweetActivity, so this dialog only works over
        // that screen.
        save_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MakeTweetActivity) getActivity()).save_to_draft();
                // dismiss runs after the host call whatever that call did, so the prompt closes
                // after either choice.
                dismiss();
            }
        });

        delete_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MakeTweetActivity) getActivity()).not_save_to_draft();
                dismiss();
            }
        });

        return view;
    }
}
