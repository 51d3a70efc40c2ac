package com.brimetro.socialize.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.ListsActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.ListData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pinned lists of ListsActivity, in a horizontal row. The pin icon unpins through ListsActivity; a
 * tap opens the list.
 */
public class PinnedListDataRecyclerViewAdapter extends RecyclerView.Adapter<PinnedListDataRecyclerViewAdapter.ViewHolder> {

    private Context context;
    ArrayList<ListData> the_data;

    public PinnedListDataRecyclerViewAdapter(Context context, ArrayList<ListData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    public void change_data_to(ArrayList<ListData> the_data) {
        this.the_data = the_data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_pinned_list, parent, false);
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

        holder.pinned_icon_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListsActivity) context).user_unpinned_a_list(listData);
                // The followed rows show the pin state too.
                RecyclerView your_list_recyclerview = (RecyclerView) ((Activity) context).findViewById(R.id.your_list_recyclerview);
                your_list_recyclerview.getAdapter().notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListYouAreOnRecyclerViewAdapter.open_list(context, listData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView list_image_imageView;
        TextView list_title_textView, list_description_textView, list_creator_name_textView, list_creator_tag_name_textView;
        ImageView pinned_icon_imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            list_image_imageView = (ImageView) itemView.findViewById(R.id.list_image_imageView);
            list_title_textView = (TextView) itemView.findViewById(R.id.list_title_textView);
            list_description_textView = (TextView) itemView.findViewById(R.id.list_description_textView);
            list_creator_name_textView = (TextView) itemView.findViewById(R.id.list_creator_name_textView);
            list_creator_tag_name_textView = (TextView) itemView.findViewById(R.id.list_creator_tag_name_textView);
            pinned_icon_imageView = (ImageView) itemView.findViewById(R.id.pinned_icon_imageView);
        }
    }
}
