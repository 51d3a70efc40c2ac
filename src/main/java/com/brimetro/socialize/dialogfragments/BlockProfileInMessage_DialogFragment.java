/*
 * Confirmation dialog built on Confirm_DialogFragment, given its layout and the id of the block
 * text view. The overridden onCreateView fills the title with the account tag after the parent
 * builds the view, and on_yes asks the hosting ConversationInfoActivity to block.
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
 * Asks whether to block the named account; ConversationInfoActivity.user_want_to_block does it.
 */
public class BlockProfileInMessage_DialogFragment extends Confirm_DialogFragment {

    /**
     * Both constructors end up here: the other one calls this(), so both pass the same layout and
     * view id to the parent.
     */
    public BlockProfileInMessage_DialogFragment() {
        super(R.layout.dialog_block_profile_in_message, R.id.block_textView);
    }

    /**
     * The tag travels in the arguments so the title can be rebuilt after a re-creation.
     */
    public BlockProfileInMessage_DialogFragment(String account_tag_name) {
        this();
        Bundle arguments = new Bundle();
        arguments.putString("account_tag_name", account_tag_name);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the view first; the title view exists only after that.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView title_textView = (TextView) view.findViewById(R.id.title_textView);
        // For the tag "@ann" the title reads "Block @ann?".
        title_textView.setText("Block " + getArguments().getString("account_tag_name") + "?");
        return view;
    }

    @Override
    void on_yes() {
        ((ConversationInfoActivity) getActivity()).user_want_to_block();
    }
}
