package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.ConversationInfoActivity;
import com.brimetro.socialize.R;

/**
 * Asks whether to unblock the named account; ConversationInfoActivity.user_want_to_unblock does it.
 */
public class UnblockProfileInMessage_DialogFragment extends DialogFragment {

    public UnblockProfileInMessage_DialogFragment() {
    }

    public UnblockProfileInMessage_DialogFragment(String account_tag_name) {
        Bundle arguments = new Bundle();
        arguments.putString("account_tag_name", account_tag_name);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unblock_profile_in_message, container, false);

        TextView title_textView = (TextView) view.findViewById(R.id.title_textView);
        TextView unblock_textView = (TextView) view.findViewById(R.id.unblock_textView);
        TextView cancel_textView = (TextView) view.findViewById(R.id.cancel_textView);

        title_textView.setText("Unblock " + getArguments().getString("account_tag_name") + "?");

        unblock_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConversationInfoActivity) getActivity()).user_want_to_unblock();
                dismiss();
            }
        });

        cancel_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
