/*
 * After confirmation, calls the server with the stored account id and the host's session id, then
 * acts on the reply. A "fail" reply shows a toast; any other reply either empties the sessions
 * list or closes the single-session screen.
 */
package com.brimetro.socialize.dialogfragments;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

/**
 * Confirms logging out: the session SettingsOneSessionActivity shows (its session_connection_id extra),
 * or, from SettingsSessionsActivity (no such extra, 0), every other session.
 */
public class LogoutDeviceShown_DialogFragment extends Confirm_DialogFragment {

    public LogoutDeviceShown_DialogFragment() {
        super(R.layout.dialog_log_out_device_shown, R.id.logout_textView);
    }

    @Override
    void on_yes() {
        // 0 is used when the host's intent has no such extra, and that value selects the branch
        // that clears the sessions list below.
        int session_id = getActivity().getIntent().getIntExtra("session_connection_id", 0);
        if (InternetConnection.LogoutDeviceShown_DialogFragment__log_out(LocalData.get_account_id(), session_id).equals("fail")) {
            Toast.makeText(getActivity(), "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else if (session_id == 0) {
            ((RecyclerView) getActivity().findViewById(R.id.sessions_recyclerview)).setAdapter(null);
        } else {
            getActivity().finish();
        }
    }
}
