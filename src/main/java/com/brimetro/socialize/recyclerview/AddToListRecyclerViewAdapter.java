/*
 * Lists accounts as rows whose Add and Remove controls toggle membership in a pending list. The
 * row layout and data come through the superclass constructor, and this class only overrides
 * bind_actions. That method reads added_data to decide which control shows. On a tap it updates
 * added_data, tells AddToYourListActivity, and rebinds the row so the other control appears.
 */
package com.brimetro.socialize.recyclerview;

import android.view.View;
import android.widget.Filterable;

import com.brimetro.socialize.AddToYourListActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.AccountData;

import java.util.ArrayList;

/**
 * Accounts that can be added to a new list, filtered by the typed name or tag. Add and Remove hand
 * the row's account to AddToYourListActivity and swap over.
 */
public class AddToListRecyclerViewAdapter extends AccountRowRecyclerViewAdapter implements Filterable {

    private AddToYourListActivity activity;
    /**
     * Holds the accounts added through this adapter, compared with AccountData.equals; it decides
     * each row's control on every bind.
     */
    private ArrayList<AccountData> added_data = new ArrayList<>();

    public AddToListRecyclerViewAdapter(AddToYourListActivity activity, ArrayList<AccountData> all_data, int list_id) {
        super(activity, R.layout.one_layout_for_add_to_list_members, all_data);
        this.activity = activity;
    }

    @Override
    void bind_actions(ViewHolder holder, AccountData accountData) {
        boolean added = added_data.contains(accountData);
        holder.add_the_user_textView.setVisibility(added ? View.GONE : View.VISIBLE);
        holder.remove_the_user_textView.setVisibility(added ? View.VISIBLE : View.GONE);

        holder.add_the_user_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                added_data.add(accountData);
                activity.add_the_user(accountData);
                // Rebinding the row runs bind_actions again, which now finds the account in
                // added_data and shows Remove instead of Add.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        holder.remove_the_user_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                added_data.remove(accountData);
                activity.remove_the_user(accountData);
                // Removes only the first matching entry, so after this the row shows Add again.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }
}
