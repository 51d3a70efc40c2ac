package com.brimetro.socialize.dialogfragments;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SettingsProxyActivity;

/**
 * Edits the proxy host, starting from the current one; the typed text goes to SettingsProxyActivity.user_add_proxy_host.
 */
public class ProxyHost_DialogFragment extends ProxySetting_DialogFragment {

    public ProxyHost_DialogFragment() {
        super(R.layout.dialog_proxy_host, R.id.proxy_host_editText);
    }

    public ProxyHost_DialogFragment(String current_host) {
        this();
        set_current_value(current_host);
    }

    @Override
    void on_ok(String text) {
        ((SettingsProxyActivity) getActivity()).user_add_proxy_host(text);
    }
}
