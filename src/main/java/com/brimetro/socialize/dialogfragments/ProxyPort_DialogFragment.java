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
 * Edits the proxy port, starting from the current one; the typed text goes to SettingsProxyActivity.user_add_proxy_port.
 */
public class ProxyPort_DialogFragment extends DialogFragment {

    public ProxyPort_DialogFragment() {
    }

    public ProxyPort_DialogFragment(String current_port) {
        Bundle arguments = new Bundle();
        arguments.putString("current_port", current_port);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_proxy_port, container, false);

        final EditText proxy_port_editText = (EditText) view.findViewById(R.id.proxy_port_editText);
        TextView ok_textView = (TextView) view.findViewById(R.id.ok_textView);

        proxy_port_editText.setText(getArguments().getString("current_port"));

        ok_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SettingsProxyActivity) getActivity()).user_add_proxy_port(proxy_port_editText.getText().toString());
                dismiss();
            }
        });

        return view;
    }
}
