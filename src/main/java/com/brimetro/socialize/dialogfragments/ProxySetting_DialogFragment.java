/*
 * Base for the dialogs that edit one text proxy setting. The constructor fixes the layout and the
 * EditText id, set_current_value stores the starting text in the fragment arguments, and
 * onCreateView fills the field from them. ok_textView then passes the edited text to on_ok and
 * closes the dialog.
 */
package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.R;

// Edits one proxy setting, starting from its current value; ok_textView hands the typed text to on_ok.
abstract class ProxySetting_DialogFragment extends DialogFragment {

    private final int layout_id;
    private final int editText_id;

    ProxySetting_DialogFragment(int layout_id, int editText_id) {
        this.layout_id = layout_id;
        this.editText_id = editText_id;
    }

    /**
     * Keeping the value in the arguments rather than in a field lets it come back when the system
     * recreates the fragment.
     */
    void set_current_value(String current_value) {
        Bundle arguments = new Bundle();
        arguments.putString("current_value", current_value);
        setArguments(arguments);
    }

    abstract void on_ok(String text);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout_id, container, false);

        final EditText editText = (EditText) view.findViewById(editText_id);
        // getArguments() is null unless set_current_value ran before the view was created, so
        // subclasses must call it before the dialog is shown.
        editText.setText(getArguments().getString("current_value"));

        view.findViewById(R.id.ok_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                on_ok(editText.getText().toString());
                dismiss();
            }
        });

        return view;
    }
}
