package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.R;

/**
 * Confirms logging out a session. Its hosts give it no session and have no callback, and the
 * server has no such request, so both words only close it.
 */
public class LogoutDeviceShown_DialogFragment extends Confirm_DialogFragment {

    public LogoutDeviceShown_DialogFragment() {
        super(R.layout.dialog_log_out_device_shown, R.id.logout_textView);
    }

    @Override
    void on_yes() {
    }
}
