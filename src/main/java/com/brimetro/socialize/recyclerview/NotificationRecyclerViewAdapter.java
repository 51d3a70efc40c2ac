/*
 * Binds each UserContent to one shared row layout that holds five boxes, showing only the box that
 * matches the notification's type and hiding the others. onBindViewHolder first hides every box,
 * then fills only the chosen box from the notification's creator, content and counters, and last
 * attaches one shared click listener to the three post boxes. The ViewHolder looks up the views of
 * all five boxes once, when the row is created, so a bind only sets text, images, visibility and
 * listeners.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimetro.socialize.OneTweetActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.UserContent;

import java.util.ArrayList;

/**
 * Notification rows. The row's type picks its box: "liked_tweet", "retweet", "reply",
 * "followed_you", or any other as a system notification showing the content. The post rows open
 * the post.
 */
public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<NotificationRecyclerViewAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to load photos with Glide and to start OneTweetActivity from a tap.
     */
    private Context context;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this list directly, so
     * a caller that changes it must notify the adapter.
     */
    private ArrayList<UserContent> data;

    public NotificationRecyclerViewAdapter(Context context, ArrayList<UserContent> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout and viewType is ignored, because the notification
        // type is handled by box visibility inside the row rather than by separate view types.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_layout_for_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final because the click listener built below captures it.
        final UserContent notification = data.get(position);
        // Every box is hidden first because holders are recycled: a row last bound as a retweet
        // would otherwise keep its retweet box visible when rebound as a follow.
        holder.liked_tweet_box.setVisibility(View.GONE);
        holder.retweet_box.setVisibility(View.GONE);
        holder.reply_box.setVisibility(View.GONE);
        holder.followed_you_box.setVisibility(View.GONE);
        holder.system_notification_box.setVisibility(View.GONE);

        // Types are compared with equals, so matching is exact and case-sensitive; for example
        // "Reply" matches none of the four and falls through to the system box.
        if (notification.type.equals("liked_tweet")) {
            holder.liked_tweet_box.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.creator_photo).into(holder.liked_tweet_box_profile_photo_imageView);
            // The top line is the creator's name plus fixed text; for example creator_name "Sam"
            // gives "Sam liked your Tweet".
            holder.liked_tweet_box_top_text_textView.setText(notification.creator_name + " liked your Tweet");
            holder.liked_tweet_box_tweet_content_textView.setText(notification.content);
        } else if (notification.type.equals("retweet")) {
            holder.retweet_box.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.creator_photo).into(holder.retweet_box_profile_photo_imageView);
            holder.retweet_box_top_text_textView.setText(notification.creator_name + " retweeted your Tweet");
            holder.retweet_box_tweet_content_textView.setText(notification.content);
        } else if (notification.type.equals("reply")) {
            holder.reply_box.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.creator_photo).into(holder.reply_box_profile_photo_imageView);
            holder.reply_box_account_name_textView.setText(notification.creator_name);
            holder.reply_box_account_tag_name_textView.setText(notification.creator_tag_name);
            holder.reply_box_tweet_content_textView.setText(notification.content);
            // String.valueOf turns each counter into text before setText; for example a
            // reply_number of 12 shows as "12".
            holder.reply_box_comment_number_textView.setText(String.valueOf(notification.reply_number));
            holder.reply_box_retweet_number_textView.setText(String.valueOf(notification.retweet_number));
            holder.reply_box_love_number_textView.setText(String.valueOf(notification.liked_number));
        } else if (notification.type.equals("followed_you")) {
            holder.followed_you_box.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.creator_photo).into(holder.followed_you_box_profile_photo_imageView);
            // A follow shows only the creator's photo and this line; the notification's content is
            // not shown for this type.
            holder.followed_you_box_account_name_top_textView.setText(notification.creator_name + " followed you");
        } else {
            // Any type not matched above, including unknown ones, lands here and shows only the
            // content text, with no photo.
            holder.system_notification_box.setVisibility(View.VISIBLE);
            holder.system_notification_box_notification_content_textView.setText(notification.content);
        }

        // A new listener is built on each bind and captures this notification, so a tap opens
        // OneTweetActivity with notification.id under "post_id".
        View.OnClickListener open_the_tweet = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneTweetActivity.class);
                intent.putExtra("post_id", notification.id);
                context.startActivity(intent);
            }
        };
        // Attached to all three post boxes whatever the type; only the visible one can be tapped,
        // since GONE views take no touches. The follow and system boxes get no listener here.
        holder.liked_tweet_box.setOnClickListener(open_the_tweet);
        holder.retweet_box.setOnClickListener(open_the_tweet);
        holder.reply_box.setOnClickListener(open_the_tweet);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of all five boxes together, so one holder can be rebound to any notification
     * type without new lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View liked_tweet_box, retweet_box, reply_box, followed_you_box, system_notification_box;
        ImageView liked_tweet_box_profile_photo_imageView, retweet_box_profile_photo_imageView,
                reply_box_profile_photo_imageView, followed_you_box_profile_photo_imageView;
        TextView liked_tweet_box_top_text_textView, liked_tweet_box_tweet_content_textView,
                retweet_box_top_text_textView, retweet_box_tweet_content_textView,
                reply_box_account_name_textView, reply_box_account_tag_name_textView, reply_box_tweet_content_textView,
                reply_box_comment_number_textView, reply_box_retweet_number_textView, reply_box_love_number_textView,
                followed_you_box_account_name_top_textView, system_notification_box_notification_content_textView;

        public ViewHolder(View view) {
            super(view);
            // The box containers are kept as plain View, because only their visibility and click
            // listeners are set.
            liked_tweet_box = view.findViewById(R.id.liked_tweet_box);
            liked_tweet_box_profile_photo_imageView = (ImageView) view.findViewById(R.id.liked_tweet_box_profile_photo_imageView);
            liked_tweet_box_top_text_textView = (TextView) view.findViewById(R.id.liked_tweet_box_top_text_textView);
            liked_tweet_box_tweet_content_textView = (TextView) view.findViewById(R.id.liked_tweet_box_tweet_content_textView);
            retweet_box = view.findViewById(R.id.retweet_box);
            retweet_box_profile_photo_imageView = (ImageView) view.findViewById(R.id.retweet_box_profile_photo_imageView);
            retweet_box_top_text_textView = (TextView) view.findViewById(R.id.retweet_box_top_text_textView);
            retweet_box_tweet_content_textView = (TextView) view.findViewById(R.id.retweet_box_tweet_content_textView);
            reply_box = view.findViewById(R.id.reply_box);
            reply_box_profile_photo_imageView = (ImageView) view.findViewById(R.id.reply_box_profile_photo_imageView);
            reply_box_account_name_textView = (TextView) view.findViewById(R.id.reply_box_account_name_textView);
            reply_box_account_tag_name_textView = (TextView) view.findViewById(R.id.reply_box_account_tag_name_textView);
            reply_box_tweet_content_textView = (TextView) view.findViewById(R.id.reply_box_tweet_content_textView);
            reply_box_comment_number_textView = (TextView) view.findViewById(R.id.reply_box_comment_number_textView);
            reply_box_retweet_number_textView = (TextView) view.findViewById(R.id.reply_box_retweet_number_textView);
            reply_box_love_number_textView = (TextView) view.findViewById(R.id.reply_box_love_number_textView);
            followed_you_box = view.findViewById(R.id.followed_you_box);
            followed_you_box_profile_photo_imageView = (ImageView) view.findViewById(R.id.followed_you_box_profile_photo_imageView);
            followed_you_box_account_name_top_textView = (TextView) view.findViewById(R.id.followed_you_box_account_name_top_textView);
            system_notification_box = view.findViewById(R.id.system_notification_box);
            system_notification_box_notification_content_textView = (TextView) view.findViewById(R.id.system_notification_box_notification_content_textView);
        }
    }
}
