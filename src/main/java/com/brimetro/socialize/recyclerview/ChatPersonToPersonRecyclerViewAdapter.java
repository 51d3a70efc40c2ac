/*
 * Binds a list of ChatData into chat rows, each holding both a left and a right bubble in one
 * layout. onBindViewHolder checks the message type, shows one side and hides the other, then fills
 * that side's photo, text, date and optional picture through Glide. change_data_to swaps in a
 * whole new list and redraws every row.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.objects.ChatData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Chat bubbles: the user's own messages ("send_message") on the right, the other person's on the left.
 * A bubble shows its text and, when given, a GIF drawable id or a picked image Uri.
 */
public class ChatPersonToPersonRecyclerViewAdapter extends RecyclerView.Adapter<ChatPersonToPersonRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Replaced through change_data_to, which also notifies, so the row count and row contents stay
     * in step with it.
     */
    private ArrayList<ChatData> the_data;

    public ChatPersonToPersonRecyclerViewAdapter(Context context, ArrayList<ChatData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    public void change_data_to(ArrayList<ChatData> new_data) {
        the_data = new_data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatData chatData = the_data.get(position);
        // Any type other than exactly "send_message" is drawn on the left; a null type throws
        // here.
        boolean is_own_message = chatData.type.equals("send_message");

        holder.left_box.setVisibility(is_own_message ? View.GONE : View.VISIBLE);
        holder.right_box.setVisibility(is_own_message ? View.VISIBLE : View.GONE);

        // Picking the visible side's four views up front lets one code path fill either bubble.
        // The hidden side keeps whatever an earlier bind put there, but it is GONE.
        ImageView photo_imageView = is_own_message ? holder.right_box_profile_photo_imageView : holder.left_box_profile_photo_imageView;
        TextView text_textView = is_own_message ? holder.right_box_chat_box_textView : holder.left_box_chat_box_textView;
        ImageView picture_imageView = is_own_message ? holder.right_box_chat_box_imageView : holder.left_box_chat_box_imageView;
        TextView date_textView = is_own_message ? holder.right_box_chat_created_date_textView : holder.left_box_chat_created_date_textView;

        // Own messages show the user's photo, others the other person's photo.
        Glide.with(context).load(is_own_message ? chatData.your_photo : chatData.other_person_photo).into(photo_imageView);
        text_textView.setText(chatData.content);
        date_textView.setText(chatData.date_created);

        // A non-zero picture is a drawable id and wins over picture_uri. For example, picture 0
        // with a Uri set shows the Uri, and both unset hides the image. The else branch matters
        // because holders are recycled, so an image view made visible for an earlier message would
        // otherwise stay on screen.
        if (chatData.picture != 0) {
            picture_imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(chatData.picture).into(picture_imageView);
        } else if (chatData.picture_uri != null) {
            picture_imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(chatData.picture_uri).into(picture_imageView);
        } else {
            picture_imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Holds both bubbles' views, looked up once per inflated row so binding never searches the
     * view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout left_box, right_box;
        ImageView left_box_profile_photo_imageView, left_box_chat_box_imageView;
        ImageView right_box_profile_photo_imageView, right_box_chat_box_imageView;
        TextView left_box_chat_box_textView, left_box_chat_created_date_textView;
        TextView right_box_chat_box_textView, right_box_chat_created_date_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            left_box = (LinearLayout) itemView.findViewById(R.id.left_box);
            left_box_profile_photo_imageView = (ImageView) itemView.findViewById(R.id.left_box_profile_photo_imageView);
            left_box_chat_box_textView = (TextView) itemView.findViewById(R.id.left_box_chat_box_textView);
            left_box_chat_box_imageView = (ImageView) itemView.findViewById(R.id.left_box_chat_box_imageView);
            left_box_chat_created_date_textView = (TextView) itemView.findViewById(R.id.left_box_chat_created_date_textView);
            right_box = (LinearLayout) itemView.findViewById(R.id.right_box);
            right_box_profile_photo_imageView = (ImageView) itemView.findViewById(R.id.right_box_profile_photo_imageView);
            right_box_chat_box_textView = (TextView) itemView.findViewById(R.id.right_box_chat_box_textView);
            right_box_chat_box_imageView = (ImageView) itemView.findViewById(R.id.right_box_chat_box_imageView);
            right_box_chat_created_date_textView = (TextView) itemView.findViewById(R.id.right_box_chat_created_date_textView);
        }
    }
}
