/*
 * Confirmation sheet for one account type, passed in the arguments as "mode". The title names the
 * type, and the single confirm row hands the same string to
 * ProfessionalProfileEditActivity.switch_to and closes the sheet.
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
 * Confirms the switch to one account type ("creator", "personal" or "business");
 * ProfessionalProfileEditActivity.switch_to makes it.
 */
public class SwitchToCreatorAccountBottomFragment extends BottomSheetDialogFragment {

    public SwitchToCreatorAccountBottomFragment() {
    }

    /**
     * The mode is stored in the arguments so it survives a re-creation through the no-argument
     * constructor.
     */
    public SwitchToCreatorAccountBottomFragment(String mode) {
        Bundle arguments = new Bundle();
        arguments.putString("mode", mode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_to_creator_account, container, false);

        // Final so the listener below sends the same string the title shows.
        final String mode = getArguments().getString("mode");
        TextView chosen_mode_title_textView = (TextView) view.findViewById(R.id.chosen_mode_title_textView);
        // For "business" the title reads "Switch to a business account?".
        chosen_mode_title_textView.setText("Switch to a " + mode + " account?");

        view.findViewById(R.id.switch_mode_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProfessionalProfileEditActivity) getActivity()).switch_to(mode);
                dismiss();
            }
        });

        return view;
    }
}
