/*
 * Bottom sheet with three theme rows built from three arrays matched by index. Row i checks radio
 * button i when themes[i] equals the saved choice, and a tap passes themes[i] to the hosting
 * MainActivity and closes the sheet.
 */
package com.brimetro.socialize.bottomfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.brimetro.socialize.MainActivity;
import com.brimetro.socialize.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Light, dark or the device's theme. The saved "chosen_theme" is checked; the tapped one goes to
 * MainActivity.change_theme.
 */
public class ChooseDarkModeOrNotBottomFragment extends BottomSheetDialogFragment {

    /**
     * Constructor with no arguments, the form the system uses when it re-creates the fragment.
     */
    public ChooseDarkModeOrNotBottomFragment() {
    }

    // current_user_id is not needed here: change_theme sends the choice for the account.
    public ChooseDarkModeOrNotBottomFragment(int current_user_id) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_for_choose_dark_mode_or_not, container, false);

        // Falls back to "white" when nothing is saved, so the light row is checked on first use; a
        // saved value that is not one of the three leaves every button unchecked.
        String chosen_theme = getActivity().getSharedPreferences("shared_preference_user_data", Context.MODE_PRIVATE).getString("chosen_theme", "white");
        int[] box_ids = {R.id.dark_mode_off_box, R.id.dark_mode_on_box, R.id.dark_mode_use_device_settings_box};
        int[] radio_button_ids = {R.id.dark_mode_off_radioButton, R.id.dark_mode_on_radioButton, R.id.dark_mode_use_device_settings_radioButton};
        String[] themes = {"white", "black", "system"};
        for (int i = 0; i < box_ids.length; i++) {
            // Copied to a final local so each listener keeps its own theme string rather than
            // reading the loop index later.
            final String theme = themes[i];
            ((RadioButton) view.findViewById(radio_button_ids[i])).setChecked(theme.equals(chosen_theme));
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).change_theme(theme);
                    dismiss();
                }
            });
        }

        return view;
    }
}
