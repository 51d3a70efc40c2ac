/*
 * Base adapter for the list-row screens. onBindViewHolder fills the shared picture, title,
 * description and creator fields, then calls bind_actions, which subclasses override to add their
 * own controls. The layout id comes from the subclass constructor, and one ViewHolder class serves
 * every layout. open_list builds the OneListActivity intent used by the default row tap.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.OneListActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.ListData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * List rows (picture, title, description, creator); a tap opens the list, and a subclass binds any other actions.
 */
public abstract class ListRowRecyclerViewAdapter extends RecyclerView.Adapter<ListRowRecyclerViewAdapter.ViewHolder> {

    /**
     * Package-visible so subclasses can cast it to their activity inside click handlers.
     */
    Context context;
    private int layout;
    /**
     * Package-visible so other adapters can read it, as FollowedListDataRecyclerViewAdapter does
     * to test pinning; change_data_to replaces it and redraws every row.
     */
    ArrayList<ListData> the_data;

    ListRowRecyclerViewAdapter(Context context, int layout, ArrayList<ListData> the_data) {
        this.context = context;
        this.layout = layout;
        this.the_data = the_data;
    }

    public void change_data_to(ArrayList<ListData> the_data) {
        this.the_data = the_data;
        notifyDataSetChanged();
    }

    /**
     * Static, so it can be called without an adapter instance. can_edit_list is true when the
     * list's creator id equals the account id from LocalData.get_account_id.
     */
    static void open_list(Context context, ListData listData) {
        Intent intent = new Intent(context, OneListActivity.class);
        intent.putExtra("list_id", listData.list_id);
        intent.putExtra("can_edit_list", listData.list_creator_id == LocalData.get_account_id());
        intent.putExtra("list_name", listData.list_name);
        intent.putExtra("list_slug", listData.list_slug);
        intent.putExtra("list_description", listData.list_description);
        intent.putExtra("list_creator_name", listData.list_creator_name);
        intent.putExtra("list_creator_tag_name", listData.list_creator_tag_name);
        // chosen_picture is added only for a non-empty photo, so lists without one send no such
        // extra at all. A null list_photo throws here.
        if (!listData.list_photo.equals("")) intent.putExtra("chosen_picture", listData.list_photo);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListData listData = the_data.get(position);
        Glide.with(context).load(listData.list_photo).into(holder.list_image_imageView);
        holder.list_title_textView.setText(listData.list_name);
        holder.list_description_textView.setText(listData.list_description);
        holder.list_creator_name_textView.setText(listData.list_creator_name);
        holder.list_creator_tag_name_textView.setText(listData.list_creator_tag_name);
        // Called last, so an override sees a fully filled row.
        bind_actions(holder, listData);
    }

    /**
     * The default action makes the whole row open the list. Overrides that add controls call super
     * to keep it; the empty override in EditPinnedListViewAdapter leaves the row without a tap
     * action.
     */
    void bind_actions(ViewHolder holder, ListData listData) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_list(context, listData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Looks up every id any list layout might have; findViewById returns null for ids missing from
     * the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView list_image_imageView;
        TextView list_title_textView, list_description_textView, list_creator_name_textView, list_creator_tag_name_textView;
        // Null in the rows without follow, unfollow or pin actions.
        TextView follow_the_list_textView, unfollow_the_list_textView;
        ImageView pinned_icon_imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            list_image_imageView = (ImageView) itemView.findViewById(R.id.list_image_imageView);
            list_title_textView = (TextView) itemView.findViewById(R.id.list_title_textView);
            list_description_textView = (TextView) itemView.findViewById(R.id.list_description_textView);
            list_creator_name_textView = (TextView) itemView.findViewById(R.id.list_creator_name_textView);
            list_creator_tag_name_textView = (TextView) itemView.findViewById(R.id.list_creator_tag_name_textView);
            follow_the_list_textView = (TextView) itemView.findViewById(R.id.follow_the_list_textView);
            unfollow_the_list_textView = (TextView) itemView.findViewById(R.id.unfollow_the_list_textView);
            pinned_icon_imageView = (ImageView) itemView.findViewById(R.id.pinned_icon_imageView);
        }
    }
}
