package com.brimetro.socialize.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.MainActivity;
import com.brimetro.socialize.MakeTweetActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Page 0 of MainActivity: the home timeline. The profile picture opens the drawer and the
 * floating button opens the composer.
 */
public class HomeFragment extends Fragment {

    private ImageView profile_picture_photo_imageView;
    private LinearLayout empty_home_box;
    private RecyclerView recycler_view;
    private FloatingActionButton floatingActionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        profile_picture_photo_imageView = (ImageView) view.findViewById(R.id.profile_picture_photo_imageView);
        empty_home_box = (LinearLayout) view.findViewById(R.id.empty_home_box);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        floatingActionButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);

        profile_picture_photo_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).open_drawer();
            }
        });

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MakeTweetActivity.class);
                startActivity(intent);
            }
        });

        ArrayList<UserContent> the_data = new ArrayList<>();
        String response = InternetConnection.HomeFragment__get_timeline(LocalData.get_account_id());
        if (response.equals("fail")) {
            Toast.makeText(getActivity(), "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            the_data = read_posts(response);
        }
        empty_home_box.setVisibility(the_data.isEmpty() ? View.VISIBLE : View.GONE);

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(new UserContentRecyclerViewAdapter(getActivity(), the_data));
        return view;
    }

    public void scroll_to_top() {
        recycler_view.scrollToPosition(0);
    }

    // the {data: [post]} replies of the page fragments
    static ArrayList<UserContent> read_posts(String response) {
        ArrayList<UserContent> posts = new ArrayList<>();
        JsonObject all = new JsonParser().parse(response).getAsJsonObject();
        for (JsonElement element : all.get("data").getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            posts.add(new UserContent(object.get("type").getAsString(), object.get("id").getAsInt(),
                    object.get("creator_photo").getAsString(), object.get("creator_name").getAsString(),
                    object.get("creator_tag_name").getAsString(), object.get("content").getAsString(),
                    object.get("date_created").getAsString(), object.get("video").getAsString(),
                    object.get("image").getAsString(), object.get("reply_number").getAsInt(),
                    object.get("retweet_number").getAsInt(), object.get("liked_number").getAsInt(),
                    object.get("share_number").getAsInt()));
        }
        return posts;
    }

    // the {data: [account]} replies of the page fragments
    static ArrayList<AccountData> read_accounts(String response) {
        ArrayList<AccountData> accounts = new ArrayList<>();
        JsonObject all = new JsonParser().parse(response).getAsJsonObject();
        for (JsonElement element : all.get("data").getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            accounts.add(new AccountData(object.get("name").getAsString(), object.get("tag").getAsString(),
                    object.get("description").getAsString(), object.get("photo").getAsString()));
        }
        return accounts;
    }
}
