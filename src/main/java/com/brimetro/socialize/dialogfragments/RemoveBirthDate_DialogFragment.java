package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.BirthDateActivity;
import com.brimetro.socialize.R;

/**
 * Confirms removing the birth date; BirthDateActivity.user_want_to_remove_birthdate does it.
 */
public class RemoveBirthDate_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_birthdate, container, false);

        TextView yes_textView = (TextView) view.findViewById(R.id.yes_textView);
        TextView cancel_textView = (TextView) view.findViewById(R.id.cancel_textView);

        yes_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BirthDateActivity) getActivity()).user_want_to_remove_birthdate();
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
