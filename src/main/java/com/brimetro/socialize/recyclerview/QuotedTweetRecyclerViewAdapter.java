/*
 * Shows posts that quote another post: each QuoteTweetData carries the quoting post's fields and
 * the quoted_tweet_ fields, and onBindViewHolder fills the outer and inner parts of one row from
 * them. show_picture hides or loads a content picture for either part. open_tweet starts
 * OneTweetActivity with a post id, and the row and its inner box each call it with their own id.
 * The ViewHolder looks up all views once, when a row is created.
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
import com.brimetro.socialize.objects.QuoteTweetData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Posts that quote a post, each with the quoted post inside. A tap on the row opens the quoting
 * post, a tap on the inner box opens the quoted one.
 */
public class QuotedTweetRecyclerViewAdapter extends RecyclerView.Adapter<QuotedTweetRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference: getItemCount and onBindViewHolder read this list directly, so changes to
     * it must be notified to the adapter.
     */
    private ArrayList<QuoteTweetData> the_data;

    public QuotedTweetRecyclerViewAdapter(Context context, ArrayList<QuoteTweetData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_quote_tweet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuoteTweetData quoteTweetData = the_data.get(position);
        Glide.with(context).load(quoteTweetData.profile_photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(quoteTweetData.name);
        holder.account_tag_name_textView.setText(quoteTweetData.tag_name);
        // created_at is shown exactly as it arrives, with no formatting here.
        holder.post_date_created_textView.setText(quoteTweetData.created_at);
        holder.tweet_content_textView.setText(quoteTweetData.content);
        // The outer and inner pictures each go through show_picture, so each hides on its own; for
        // example a quote with no picture around a quoted post with one shows only the inner
        // picture.
        show_picture(quoteTweetData.content_photo, holder.tweet_content_picture_imageView);

        Glide.with(context).load(quoteTweetData.quoted_tweet_profile_photo).into(holder.quoted_content_profile_picture_imageView);
        holder.quoted_content_account_name_textView.setText(quoteTweetData.quoted_tweet_name);
        // The tag and the time share one view, joined by " · "; for example tag "@sam" and time
        // "2h" give "@sam · 2h".
        holder.quoted_content_account_tag_name_textView.setText(quoteTweetData.quoted_tweet_tag_name + " · " + quoteTweetData.quoted_tweet_created_at);
        holder.quoted_content_tweet_content_textView.setText(quoteTweetData.quoted_tweet_content);
        show_picture(quoteTweetData.quoted_tweet_content_photo, holder.quoted_content_content_picture_imageView);

        // String.valueOf turns each counter into text before setText; for example a like_number of
        // 5 shows as "5".
        holder.quote_comment_number_textView.setText(String.valueOf(quoteTweetData.reply_number));
        holder.quote_retweet_number_textView.setText(String.valueOf(quoteTweetData.retweet_number));
        holder.quote_love_number_textView.setText(String.valueOf(quoteTweetData.like_number));

        // A tap anywhere on the row outside the inner box opens the quoting post, by its own id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_tweet(quoteTweetData.id);
            }
        });

        // The inner box has its own listener, so a tap inside it goes to the inner box and opens
        // the quoted post, not the quoting one.
        holder.quoted_content_internal_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_tweet(quoteTweetData.quoted_tweet_id);
            }
        });
    }

    /**
     * An empty url hides the view with GONE, so it takes no space. Any other url makes the view
     * visible again before Glide loads it, which is needed because a recycled holder may have been
     * hidden for an earlier row.
     */
    private void show_picture(String url, ImageView imageView) {
        if (url.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Both taps go through here, so the extra key "post_id" and its int value are set in one
     * place; NotificationRecyclerViewAdapter uses the same key.
     */
    private void open_tweet(int post_id) {
        Intent intent = new Intent(context, OneTweetActivity.class);
        intent.putExtra("post_id", post_id);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Holds the outer post's views, the inner quoted box with its own views, and the three
     * counters, all found once per created row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_photo_imageView, tweet_content_picture_imageView;
        TextView account_name_textView, account_tag_name_textView, post_date_created_textView, tweet_content_textView;
        View quoted_content_internal_box;
        ImageView quoted_content_profile_picture_imageView, quoted_content_content_picture_imageView;
        TextView quoted_content_account_name_textView, quoted_content_account_tag_name_textView, quoted_content_tweet_content_textView;
        TextView quote_comment_number_textView, quote_retweet_number_textView, quote_love_number_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_photo_imageView = (ImageView) itemView.findViewById(R.id.profile_photo_imageView);
            tweet_content_picture_imageView = (ImageView) itemView.findViewById(R.id.tweet_content_picture_imageView);
            account_name_textView = (TextView) itemView.findViewById(R.id.account_name_textView);
            account_tag_name_textView = (TextView) itemView.findViewById(R.id.account_tag_name_textView);
            post_date_created_textView = (TextView) itemView.findViewById(R.id.post_date_created_textView);
            tweet_content_textView = (TextView) itemView.findViewById(R.id.tweet_content_textView);
            quoted_content_internal_box = itemView.findViewById(R.id.quoted_content_internal_box);
            quoted_content_profile_picture_imageView = (ImageView) itemView.findViewById(R.id.quoted_content_profile_picture_imageView);
            quoted_content_content_picture_imageView = (ImageView) itemView.findViewById(R.id.quoted_content_content_picture_imageView);
            quoted_content_account_name_textView = (TextView) itemView.findViewById(R.id.quoted_content_account_name_textView);
            quoted_content_account_tag_name_textView = (TextView) itemView.findViewById(R.id.quoted_content_account_tag_name_textView);
            quoted_content_tweet_content_textView = (TextView) itemView.findViewById(R.id.quoted_content_tweet_content_textView);
            quote_comment_number_textView = (TextView) itemView.findViewById(R.id.quote_comment_number_textView);
            quote_retweet_number_textView = (TextView) itemView.findViewById(R.id.quote_retweet_number_textView);
            quote_love_number_textView = (TextView) itemView.findViewById(R.id.quote_love_number_textView);
        }
    }
}
