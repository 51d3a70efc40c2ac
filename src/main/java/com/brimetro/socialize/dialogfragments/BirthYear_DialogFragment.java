package com.brimetro.socialize.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.brimetro.socialize.BirthDateActivity;
import com.brimetro.socialize.R;

/**
 * Who sees the year of birth; the code goes to BirthDateActivity.user_choose_year.
 */
public class BirthYear_DialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_birthyear, container, false);

        int[] box_ids = {R.id.public_box, R.id.your_followers_box, R.id.people_you_follow_box, R.id.you_follow_each_other_box, R.id.only_you_box};
        String[] keys = {"public", "your_followers", "people_you_follow", "you_follow_each_other", "only_you"};
        for (int i = 0; i < box_ids.length; i++) {
            final String key = keys[i];
            view.findViewById(box_ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BirthDateActivity) getActivity()).user_choose_year(key);
                    dismiss();
                }
            });
        }

        return view;
    }
}
