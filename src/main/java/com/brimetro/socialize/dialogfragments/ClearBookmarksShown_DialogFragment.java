/*
 * Shows a fixed notice layout whose only action, the ok text, dismisses the dialog; it sends
 * nothing to the host.
 */
package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.R;

/**
 * Tells the user the bookmarks are cleared; BookmarksActivity sends the request when it shows this.
 */
public class ClearBookmarksShown_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework adds the returned view itself;
        // container is used only for layout parameters.
        View view = inflater.inflate(R.layout.dialog_clear_bookmarks, container, false);

        TextView ok_textView = (TextView) view.findViewById(R.id.ok_textView);
        ok_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
