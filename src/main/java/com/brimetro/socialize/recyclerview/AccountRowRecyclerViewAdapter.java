/*
 * Shows accounts as rows and turns a tap into a profile screen. The abstract base extends
 * TextFilteredRecyclerViewAdapter, reads its rows from the_data, and supplies matches for the text
 * filter. onBindViewHolder fills the photo and texts, then calls bind_actions, which subclasses
 * may override to attach other listeners. open_with_account_id is shared: it resolves a row's tag
 * to a numeric id through a server call before starting the given intent.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.MyProfileActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Account rows (photo, name, tag, description), filtered by name or tag; a tap opens the account's profile unless a subclass binds other actions.
 */
public abstract class AccountRowRecyclerViewAdapter extends TextFilteredRecyclerViewAdapter<AccountData, AccountRowRecyclerViewAdapter.ViewHolder> {

    /**
     * Used for Glide loads and for building and starting intents in the listeners.
     */
    Context context;
    /**
     * Layout resource id chosen by the subclass, so different row layouts share one holder; any id
     * missing from that layout leaves a null view in the holder.
     */
    private int layout;

    AccountRowRecyclerViewAdapter(Context context, int layout, ArrayList<AccountData> the_data) {
        super(the_data);
        this.context = context;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountData accountData = the_data.get(position);
        // Glide loads account_photo into the image view; calling into again on a recycled holder
        // replaces that view's earlier load.
        Glide.with(context).load(accountData.account_photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(accountData.account_name);
        holder.account_tag_name_textView.setText(accountData.account_tag_name);
        holder.account_description_textView.setText(accountData.account_description);
        // This runs last, so a subclass's listeners see a fully bound row and replace any listener
        // left on a recycled itemView.
        bind_actions(holder, accountData);
    }

    // A tap opens the account's profile.
    void bind_actions(ViewHolder holder, AccountData accountData) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's tag, plus the extra key under which the resolved id will be put
                // for the profile screen.
                open_with_account_id(context, accountData.account_tag_name, new Intent(context, MyProfileActivity.class), "current_chosen_user_id");
            }
        });
    }

    // Rows carry no user id, so the id the next screen reads as id_extra is asked from the server
    // by the row's tag before the intent starts.
    static void open_with_account_id(Context context, String tag_name, Intent intent, String id_extra) {
        // The reply is either the literal fail or a JSON object text; any other reply, such as one
        // without an id member, throws when it is parsed below.
        String response = InternetConnection.General__get_account_id(LocalData.get_account_id(), tag_name);
        // equals is called on response, so a null reply throws instead of showing the toast.
        if (response.equals("fail")) {
            Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // For example, a reply {"id": 42} puts 42 under id_extra; a non-integer id throws
            // before the activity starts.
            intent.putExtra(id_extra, new JsonParser().parse(response).getAsJsonObject().get("id").getAsInt());
            // The activity starts only after the extra is set; on fail nothing starts and the user
            // sees a short toast.
            context.startActivity(intent);
        }
    }

    @Override
    boolean matches(AccountData accountData, String search_text) {
        // search_text is not lowercased here, so the caller must pass it in lowercase. For
        // example, "ann" matches the name Joanna, but "Ann" matches nothing, because both fields
        // are lowercased first. A null name or tag throws.
        return accountData.account_name.toLowerCase().contains(search_text)
                || accountData.account_tag_name.toLowerCase().contains(search_text);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_photo_imageView;
        TextView account_name_textView, account_tag_name_textView, account_description_textView;
        // Null in the rows without add or remove actions.
        TextView add_the_user_textView, remove_the_user_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // All six lookups run once per holder, and which of them are non-null depends on the
            // layout the subclass passed.
            profile_photo_imageView = (ImageView) itemView.findViewById(R.id.profile_photo_imageView);
            account_name_textView = (TextView) itemView.findViewById(R.id.account_name_textView);
            account_tag_name_textView = (TextView) itemView.findViewById(R.id.account_tag_name_textView);
            account_description_textView = (TextView) itemView.findViewById(R.id.account_description_textView);
            add_the_user_textView = (TextView) itemView.findViewById(R.id.add_the_user_textView);
            remove_the_user_textView = (TextView) itemView.findViewById(R.id.remove_the_user_textView);
        }
    }
}
