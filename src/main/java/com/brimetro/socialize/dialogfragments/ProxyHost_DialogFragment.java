package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SettingsProxyActivity;

/**
 * Edits the proxy host, starting from the current one; the typed text goes to SettingsProxyActivity.user_add_proxy_host.
 */
public class ProxyHost_DialogFragment extends DialogFragment {

    public ProxyHost_DialogFragment() {
    }

    public ProxyHost_DialogFragment(String current_host) {
        Bundle arguments = new Bundle();
        arguments.putString("current_host", current_host);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_proxy_host, container, false);

        final EditText proxy_host_editText = (EditText) view.findViewById(R.id.proxy_host_editText);
        TextView ok_textView = (TextView) view.findViewById(R.id.ok_textView);

        proxy_host_editText.setText(getArguments().getString("current_host"));

        ok_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingsProxyActivity) getActivity()).user_add_proxy_host(proxy_host_editText.getText().toString());
                dismiss();
            }
        });

        return view;
    }
}
