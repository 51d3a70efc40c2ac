/*
 * Base for the yes/cancel confirmations: each subclass supplies a layout and the id of its
 * confirming view. onCreateView makes that view call on_yes and then dismiss, while
 * cancel_textView only dismisses.
 */
package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.R;

// A yes/cancel dialog: its yes word runs on_yes and closes it, cancel_textView only closes it.
abstract class Confirm_DialogFragment extends DialogFragment {

    private final int layout_id;
    private final int yes_id;

    Confirm_DialogFragment(int layout_id, int yes_id) {
        this.layout_id = layout_id;
        this.yes_id = yes_id;
    }

    abstract void on_yes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout_id, container, false);

        view.findViewById(yes_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // on_yes runs first and dismiss runs after it, so an exception thrown in on_yes
                // leaves the dialog open.
                on_yes();
                dismiss();
            }
        });

        // Every layout handed to this class must contain a view with id cancel_textView, or
        // findViewById returns null here.
        view.findViewById(R.id.cancel_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
