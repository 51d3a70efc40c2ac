package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.EditYourListActivity;
import com.brimetro.socialize.R;

/**
 * Confirms deleting the list; EditYourListActivity.user_want_to_delete_list does it.
 */
public class DeleteList_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_list, container, false);

        TextView delete_textView = (TextView) view.findViewById(R.id.delete_textView);
        TextView cancel_textView = (TextView) view.findViewById(R.id.cancel_textView);

        delete_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditYourListActivity) getActivity()).user_want_to_delete_list();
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
