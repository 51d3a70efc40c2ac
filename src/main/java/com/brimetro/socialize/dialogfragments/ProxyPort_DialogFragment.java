package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SettingsProxyActivity;

/**
 * Edits the proxy port, starting from the current one; the typed text goes to SettingsProxyActivity.user_add_proxy_port.
 */
public class ProxyPort_DialogFragment extends ProxySetting_DialogFragment {

    public ProxyPort_DialogFragment() {
        super(R.layout.dialog_proxy_port, R.id.proxy_port_editText);
    }

    public ProxyPort_DialogFragment(String current_port) {
        this();
        set_current_value(current_port);
    }

    @Override
    void on_ok(String text) {
        ((SettingsProxyActivity) getActivity()).user_add_proxy_port(text);
    }
}
