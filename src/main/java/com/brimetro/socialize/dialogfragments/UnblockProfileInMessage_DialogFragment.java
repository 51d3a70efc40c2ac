/*
 * Builds on the yes/cancel base with a title made from the account name given at construction. The
 * base inflates the layout and wires the buttons, then this class overwrites title_textView, and
 * unblock_textView triggers the host's unblock.
 */
package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetro.socialize.ConversationInfoActivity;
import com.brimetro.socialize.R;

/**
 * Asks whether to unblock the named account; ConversationInfoActivity.user_want_to_unblock does it.
 */
public class UnblockProfileInMessage_DialogFragment extends Confirm_DialogFragment {

    public UnblockProfileInMessage_DialogFragment() {
        super(R.layout.dialog_unblock_profile_in_message, R.id.unblock_textView);
    }

    /**
     * The name is stored in the arguments so onCreateView can read it; with the no-argument
     * constructor the arguments stay null.
     */
    public UnblockProfileInMessage_DialogFragment(String account_tag_name) {
        this();
        Bundle arguments = new Bundle();
        arguments.putString("account_tag_name", account_tag_name);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView title_textView = (TextView) view.findViewById(R.id.title_textView);
        // For the name "bob" the title reads "Unblock bob?".
        title_textView.setText("Unblock " + getArguments().getString("account_tag_name") + "?");
        return view;
    }

    @Override
    void on_yes() {
        ((ConversationInfoActivity) getActivity()).user_want_to_unblock();
    }
}
