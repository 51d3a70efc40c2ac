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
 * Asks whether to block the named account; ConversationInfoActivity.user_want_to_block does it.
 */
public class BlockProfileInMessage_DialogFragment extends DialogFragment {

    public BlockProfileInMessage_DialogFragment() {
    }

    public BlockProfileInMessage_DialogFragment(String account_tag_name) {
        Bundle arguments = new Bundle();
        arguments.putString("account_tag_name", account_tag_name);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_block_profile_in_message, container, false);

        TextView title_textView = (TextView) view.findViewById(R.id.title_textView);
        TextView block_textView = (TextView) view.findViewById(R.id.block_textView);
        TextView cancel_textView = (TextView) view.findViewById(R.id.cancel_textView);

        title_textView.setText("Block " + getArguments().getString("account_tag_name") + "?");

        block_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConversationInfoActivity) getActivity()).user_want_to_block();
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
