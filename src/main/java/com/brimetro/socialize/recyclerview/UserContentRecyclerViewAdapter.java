/*
 * Binds each UserContent post to a one_layout_for_user_content row. The row shows the creator's
 * photo (loaded with Glide), name and tag, the text and date, an optional attached image, and four
 * counters for replies, reposts, likes and shares. A tap starts OneTweetActivity with the post id
 * under "post_id". The caller's list is read at each bind and is never changed here.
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

import com.brimetro.socialize.OneTweetActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.UserContent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Post rows of the feeds (bookmarks, lists, topics, articles, a post's thread). A tap opens the
 * post in OneTweetActivity.
 */
public class UserContentRecyclerViewAdapter extends RecyclerView.Adapter<UserContentRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<UserContent> the_data;

    public UserContentRecyclerViewAdapter(Context context, ArrayList<UserContent> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_user_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserContent userContent = the_data.get(position);
        // Glide.with(context) ties the load to that context, and into() replaces any earlier
        // request on this recycled ImageView.
        Glide.with(context).load(userContent.creator_photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(userContent.creator_name);
        holder.account_tag_name_textView.setText(userContent.creator_tag_name);
        holder.tweet_content_textView.setText(userContent.content);
        holder.post_date_created_textView.setText(userContent.date_created);

        // An empty image string means the post has no attachment, so the view becomes GONE and
        // takes no space. Both branches set the visibility because holders are recycled: a row
        // hidden for a text-only post would stay hidden when reused for a post with a picture.
        if (userContent.image.equals("")) {
            holder.tweet_content_picture_imageView.setVisibility(View.GONE);
        } else {
            holder.tweet_content_picture_imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(userContent.image).into(holder.tweet_content_picture_imageView);
        }

        // Each count is turned into a String first, because TextView.setText(int) looks up a
        // string resource by that id instead of showing the number.
        holder.comment_number_textView.setText(String.valueOf(userContent.reply_number));
        holder.retweet_number_textView.setText(String.valueOf(userContent.retweet_number));
        holder.love_number_textView.setText(String.valueOf(userContent.liked_number));
        holder.post_share_number_textView.setText(String.valueOf(userContent.share_number));

        // The listener is set again on every bind, so a recycled row opens the post now at its
        // position. No new-task flag is added, so the context must be one that can start
        // activities.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneTweetActivity.class);
                intent.putExtra("post_id", userContent.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Caches the two image views and eight text views of a post row once per inflated view, so
     * binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_photo_imageView, tweet_content_picture_imageView;
        TextView account_name_textView, account_tag_name_textView, tweet_content_textView, post_date_created_textView;
        TextView comment_number_textView, retweet_number_textView, love_number_textView, post_share_number_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_photo_imageView = (ImageView) itemView.findViewById(R.id.profile_photo_imageView);
            tweet_content_picture_imageView = (ImageView) itemView.findViewById(R.id.tweet_content_picture_imageView);
            account_name_textView = (TextView) itemView.findViewById(R.id.account_name_textView);
            account_tag_name_textView = (TextView) itemView.findViewById(R.id.account_tag_name_textView);
            tweet_content_textView = (TextView) itemView.findViewById(R.id.tweet_content_textView);
            post_date_created_textView = (TextView) itemView.findViewById(R.id.post_date_created_textView);
            comment_number_textView = (TextView) itemView.findViewById(R.id.comment_number_textView);
            retweet_number_textView = (TextView) itemView.findViewById(R.id.retweet_number_textView);
            love_number_textView = (TextView) itemView.findViewById(R.id.love_number_textView);
            post_share_number_textView = (TextView) itemView.findViewById(R.id.post_share_number_textView);
        }
    }
}
