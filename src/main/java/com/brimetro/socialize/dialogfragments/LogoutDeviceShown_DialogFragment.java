package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.R;

/**
 * Confirms logging out a session. Its hosts give it no session and have no callback, and the
 * server has no such request, so both words only close it.
 */
public class LogoutDeviceShown_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_log_out_device_shown, container, false);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        ((TextView) view.findViewById(R.id.logout_textView)).setOnClickListener(close);
        ((TextView) view.findViewById(R.id.cancel_textView)).setOnClickListener(close);

        return view;
    }
}
