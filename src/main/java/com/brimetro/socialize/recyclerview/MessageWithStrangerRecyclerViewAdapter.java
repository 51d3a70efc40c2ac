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

import com.brimetro.socialize.MessagePersonWithPersonActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.MessageData;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;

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
        Glide.with(context).load(messageData.photo).into(holder.profile_photo_imageView);
        holder.account_name_textView.setText(messageData.name);
        holder.account_tag_name_textView.setText(messageData.tag);
        holder.last_message_textView.setText(messageData.content);
        holder.date_created_textView.setText(messageData.date);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_chat(context, messageData.tag, null);
            }
        });
    }

    // Opens the conversation with the row's account (and the content, if any, in the message box).
    // The rows carry no account id, so it is asked from the server by the row's tag.
    static void open_chat(Context context, String tag_name, String content) {
        String response = InternetConnection.General__get_account_id(LocalData.get_account_id(), tag_name);
        if (response.equals("fail")) {
            Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, MessagePersonWithPersonActivity.class);
            intent.putExtra("target_user_id", new JsonParser().parse(response).getAsJsonObject().get("id").getAsInt());
            intent.putExtra("content_for_message", content);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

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
