/*
 * Three text rows each call a different choose_switch_to_* method on the hosting
 * ProfessionalProfileEditActivity and then close the sheet. It takes no arguments and keeps no
 * state, so it works only when shown by that activity; any other host makes the cast throw
 * ClassCastException.
 */
package com.brimetro.socialize.bottomfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetro.socialize.ProfessionalProfileEditActivity;
import com.brimetro.socialize.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Which account type to switch to; each word makes ProfessionalProfileEditActivity open the
 * confirmation sheet for that type.
 */
public class SwitchProfessionalAccountBottomFragment extends BottomSheetDialogFragment {

    /**
     * No constructor is declared, so the default one serves both creation and re-creation by the
     * system.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_professional_account, container, false);

        TextView switch_to_creator_account_textView = (TextView) view.findViewById(R.id.switch_to_creator_account_textView);
        TextView switch_to_personal_account_textView = (TextView) view.findViewById(R.id.switch_to_personal_account_textView);
        TextView switch_to_business_account_textView = (TextView) view.findViewById(R.id.switch_to_business_account_textView);

        // The host is called before dismiss(), while the fragment is still attached and
        // getActivity() still returns the activity.
        switch_to_creator_account_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProfessionalProfileEditActivity) getActivity()).choose_switch_to_creator_account();
                dismiss();
            }
        });

        // Same pattern as the creator row, only the host method differs.
        switch_to_personal_account_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProfessionalProfileEditActivity) getActivity()).choose_switch_to_personal_account();
                dismiss();
            }
        });

        switch_to_business_account_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProfessionalProfileEditActivity) getActivity()).choose_switch_to_business_account();
                dismiss();
            }
        });

        return view;
    }
}
