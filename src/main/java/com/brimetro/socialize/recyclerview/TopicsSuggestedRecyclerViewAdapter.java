/*
 * Binds each TopicData to a one_layout_for_topic_object tile, with the name as text and the
 * picture loaded by Glide from topicData.picture. A tap starts OneTopicActivity with the topic's
 * id, name and slug as extras. The list is the caller's own and is read at each bind.
 */
package com.brimetro.socialize.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.OneTopicActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.TopicData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Topic tiles; a tap opens the topic. The context may be the application or base context, which
 * needs a new task to start an activity.
 */
public class TopicsSuggestedRecyclerViewAdapter extends RecyclerView.Adapter<TopicsSuggestedRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TopicData> the_data;

    public TopicsSuggestedRecyclerViewAdapter(Context context, ArrayList<TopicData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_topic_object, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TopicData topicData = the_data.get(position);
        holder.topic_name_textView.setText(topicData.name);
        // into() replaces any earlier Glide request on the same ImageView, so a recycled tile does
        // not later show the picture of the topic it held before.
        Glide.with(context).load(topicData.picture).into(holder.topic_picture_imageView);

        // The anonymous listener captures this bind's topicData, so each tile sends its own id,
        // name and slug.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneTopicActivity.class);
                intent.putExtra("topic_id", topicData.id);
                intent.putExtra("topic_name", topicData.name);
                intent.putExtra("topic_slug_name", topicData.slug);
                // With an Activity context the topic opens in the current task, so going back
                // returns here. startActivity from any other context throws unless
                // FLAG_ACTIVITY_NEW_TASK is set.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Caches the name text and picture views once per inflated tile.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView topic_name_textView;
        ImageView topic_picture_imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topic_name_textView = (TextView) itemView.findViewById(R.id.topic_name_textView);
            topic_picture_imageView = (ImageView) itemView.findViewById(R.id.topic_picture_imageView);
        }
    }
}
