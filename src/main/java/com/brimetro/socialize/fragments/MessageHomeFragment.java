/*
 * Builds the conversations page: the settings icon, the search bar, the requests box and the
 * floating button each start their own activity. The conversations come from one server call for
 * the stored account. Each element of the inherited read_data result is read as a JSON object
 * whose id, name, tag_name, content, photo and date_created fields become a MessageData, in that
 * argument order. The list is built inside onCreateView, and scroll_to_top later uses the
 * RecyclerView kept in a field.
 */
package com.brimetro.socialize.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brimetro.socialize.DirectMessagesSettingsActivity;
import com.brimetro.socialize.MessageRequestsActivity;
import com.brimetro.socialize.NewMessageActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.SearchMessageActivity;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.MessageData;
import com.brimetro.socialize.recyclerview.MessageWithStrangerRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Page 3 of MainActivity: the conversations, with the ways to message requests, message search,
 * direct message settings and a new message.
 */
public class MessageHomeFragment extends ServerListFragment {

    private ImageView message_settings_imageView;
    private EditText search_message_edit_text;
    private LinearLayout message_requests_box;
    private RecyclerView messagesRecyclerView;
    private FloatingActionButton floatingActionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_home, container, false);

        message_settings_imageView = (ImageView) view.findViewById(R.id.message_settings_imageView);
        search_message_edit_text = (EditText) view.findViewById(R.id.search_message_edit_text);
        message_requests_box = (LinearLayout) view.findViewById(R.id.message_requests_box);
        messagesRecyclerView = (RecyclerView) view.findViewById(R.id.messagesRecyclerView);
        floatingActionButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);

        // the search bar acts as a button that opens the message search
        search_message_edit_text.setFocusable(false);
        // TYPE_NULL stops the soft keyboard from opening, so a tap only reaches the click
        // listener.
        search_message_edit_text.setInputType(InputType.TYPE_NULL);

        message_settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectMessagesSettingsActivity.class));
            }
        });
        // Because the field is not focusable, the first tap fires onClick directly instead of only
        // taking focus.
        search_message_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchMessageActivity.class));
            }
        });
        message_requests_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageRequestsActivity.class));
            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewMessageActivity.class));
            }
        });

        ArrayList<MessageData> the_data = new ArrayList<>();
        // Each element must be a JSON object with all six keys; a missing key makes get return
        // null and the following getAs call throws.
        for (JsonElement element : read_data(InternetConnection.MessageHomeFragment__get_messages(LocalData.get_account_id()))) {
            JsonObject object = element.getAsJsonObject();
            // id is read as an int and the rest as strings, so {"id":7,"name":"x",...} becomes
            // MessageData(7, "x", ...) with the arguments in the order shown.
            the_data.add(new MessageData(object.get("id").getAsInt(), object.get("name").getAsString(),
                    object.get("tag_name").getAsString(), object.get("content").getAsString(),
                    object.get("photo").getAsString(), object.get("date_created").getAsString()));
        }

        show_list(messagesRecyclerView, new MessageWithStrangerRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }

    /**
     * Needs onCreateView to have set messagesRecyclerView; position 0 is the first conversation as
     * the server returned it.
     */
    public void scroll_to_top() {
        messagesRecyclerView.scrollToPosition(0);
    }
}
