/*
 * Lists saved drafts, each with its text and at most one image, either a picture or a GIF. A tap
 * serializes the whole draft with Gson and starts MakeTweetActivity with that JSON as the
 * drafted_content_data extra.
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

import com.brimetro.socialize.MakeTweetActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.DraftedContent;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Saved drafts. A tap reopens the draft in MakeTweetActivity, which reads it back from the
 * drafted_content_data extra.
 */
public class DraftContentRecyclerViewAdapter extends RecyclerView.Adapter<DraftContentRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DraftedContent> the_data;

    public DraftContentRecyclerViewAdapter(Context context, ArrayList<DraftedContent> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_draft, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DraftedContent draftedContent = the_data.get(position);
        holder.draft_textView.setText(draftedContent.draft_content);

        // The same order as MakeTweetActivity: a picture wins over a GIF.
        if (!draftedContent.draft_picture_uri.equals("")) {
            // An absent image is stored as the empty string, not null; a null field would throw at
            // the equals check instead.
            holder.draft_image_or_gif_imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(draftedContent.draft_picture_uri).into(holder.draft_image_or_gif_imageView);
        } else if (!draftedContent.gif_picture_id.equals("")) {
            holder.draft_image_or_gif_imageView.setVisibility(View.VISIBLE);
            // gif_picture_id is a String and goes to Glide as one, just like the picture Uri
            // string above.
            Glide.with(context).load(draftedContent.gif_picture_id).into(holder.draft_image_or_gif_imageView);
        } else {
            // Hiding the image is needed on recycled holders, which may still show the image of a
            // draft bound earlier.
            holder.draft_image_or_gif_imageView.setVisibility(View.GONE);
        }

        // The whole row is the tap target; the listener is replaced on each bind, so it captures
        // this row's draft.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MakeTweetActivity.class);
                // Gson writes every non-transient field of DraftedContent, so new fields reach
                // MakeTweetActivity without any change to this line.
                intent.putExtra("drafted_content_data", new Gson().toJson(draftedContent));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * One image view serves both pictures and GIFs, matching the one-image rule in
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView draft_textView;
        ImageView draft_image_or_gif_imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            draft_textView = (TextView) itemView.findViewById(R.id.draft_textView);
            draft_image_or_gif_imageView = (ImageView) itemView.findViewById(R.id.draft_image_or_gif_imageView);
        }
    }
}
