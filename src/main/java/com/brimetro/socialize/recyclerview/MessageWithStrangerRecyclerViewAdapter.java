/*
 * Shows message rows from other accounts, each with photo, name, tag, last message and date; a tap
 * opens the conversation with that account. open_chat is the shared entry point. It builds the
 * MessagePersonWithPersonActivity intent and passes it, with the tag name, to
 * AccountRowRecyclerViewAdapter.open_with_account_id.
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

import com.brimetro.socialize.MessagePersonWithPersonActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.MessageData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Rows of message requests and additional messages; a tap opens the conversation.
 */
public class MessageWithStrangerRecyclerViewAdapter extends RecyclerView.Adapter<MessageWithStrangerRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MessageData> the_data;

    public MessageWithStrangerRecyclerViewAdapter(Context context, ArrayList<MessageData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_extra_messages, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageData messageData = the_data.get(position);
        // The listener below is reset on each bind, so a recycled row opens the account it now
        // shows.
        Glide.with(context).load(messageData.photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(messageData.name);
        holder.account_tag_name_textView.setText(messageData.tag);
        holder.last_message_textView.setText(messageData.content);
        holder.date_created_textView.setText(messageData.date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap prefills no text, so content is null.
                open_chat(context, messageData.tag, null);
            }
        });
    }

    // Opens the conversation with the row's account (and the content, if any, in the message box).
    static void open_chat(Context context, String tag_name, String content) {
        Intent intent = new Intent(context, MessagePersonWithPersonActivity.class);
        // Added every time; with null content the extra is present, but its value reads back as
        // null.
        intent.putExtra("content_for_message", content);
        // This method never starts the intent itself; it passes it to open_with_account_id with
        // the tag name and the key target_user_id.
        AccountRowRecyclerViewAdapter.open_with_account_id(context, tag_name, intent, "target_user_id");
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Views of one_layout_for_extra_messages, found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_photo_imageView;
        TextView account_name_textView, account_tag_name_textView, last_message_textView, date_created_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profile_photo_imageView = (ImageView) itemView.findViewById(R.id.profile_photo_imageView);
            account_name_textView = (TextView) itemView.findViewById(R.id.account_name_textView);
            account_tag_name_textView = (TextView) itemView.findViewById(R.id.account_tag_name_textView);
            last_message_textView = (TextView) itemView.findViewById(R.id.last_message_textView);
            date_created_textView = (TextView) itemView.findViewById(R.id.date_created_textView);
        }
    }
}
