/*
 * Base for the single-choice dialogs: a subclass passes a layout, the ids of its tappable boxes
 * and a parallel array of keys. onCreateView wires each box so that a tap calls the subclass's
 * on_choose with that key and then dismisses the dialog.
 */
package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

// A dialog of boxes, one per choice: a tap hands the box's key to on_choose and closes it.
abstract class Choice_DialogFragment extends DialogFragment {

    private final int layout_id;
    private final int[] box_ids;
    private final String[] keys;

    Choice_DialogFragment(int layout_id, int[] box_ids, String[] keys) {
        this.layout_id = layout_id;
        this.box_ids = box_ids;
        this.keys = keys;
    }

    abstract void on_choose(String key);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout_id, container, false);

        // The loop follows box_ids, so keys must be at least as long, and each id must exist in
        // the layout or findViewById returns null here.
        for (int i = 0; i < box_ids.length; i++) {
            final String key = keys[i];
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    on_choose(key);
                    dismiss();
                }
            });
        }

        return view;
    }
}
