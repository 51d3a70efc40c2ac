/*
 * Builds the main lists screen from three server requests: recommended lists fill the discover
 * section, followed lists fill the "your lists" section, and pinned lists fill a horizontal row.
 * Each reply is either "fail", which only shows a toast, or a JSON object with a "data" array of
 * list records parsed into ListData. After onCreate has attached the three adapters, the public
 * follow, unfollow, pin and unpin methods change the matching in-memory list and then hand it to
 * the attached adapter again. They also switch the empty-section hints on or off. Only pinning and
 * unpinning also send a request to the server.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.ListData;
import com.brimetro.socialize.recyclerview.DiscoverNewListDataRecyclerViewAdapter;
import com.brimetro.socialize.recyclerview.FollowedListDataRecyclerViewAdapter;
import com.brimetro.socialize.recyclerview.PinnedListDataRecyclerViewAdapter;

import java.util.ArrayList;

public class ListsActivity extends AppCompatActivity {

    private TextView no_pinned_list_textView, no_your_list_textView, edit_favorite_lists_textView;
    /**
     * Created at declaration, so both lists exist before any request and the follow and pin
     * methods can add to them.
     */
    ArrayList<ListData> followed_list = new ArrayList<>(), pinned_list = new ArrayList<>();
    private RecyclerView pinned_list_recyclerview, discover_new_lists_recyclerview, your_list_recyclerview;
    /**
     * Recommended lists for the discover section; a list is moved out of here when the user
     * follows it.
     */
    private ArrayList<ListData> the_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e){}

        setContentView(R.layout.activity_lists);

        ImageView back_imageView = findViewById(R.id.back_image_view), list_extra_settings_imageView = findViewById(R.id.list_extra_settings_imageView);

        pinned_list_recyclerview = findViewById(R.id.pinned_list_recyclerview);
        discover_new_lists_recyclerview = findViewById(R.id.discover_new_lists_recyclerview);
        TextView show_more_textView = findViewById(R.id.show_more_textView);
        your_list_recyclerview = findViewById(R.id.your_list_recyclerview);

        FloatingActionButton add_list_floatingActionButton = findViewById(R.id.add_list_floatingActionButton);
        no_pinned_list_textView = findViewById(R.id.no_pinned_list_textView);
        no_your_list_textView = findViewById(R.id.no_your_list_textView);
        edit_favorite_lists_textView = findViewById(R.id.edit_favorite_lists_textView);

        // Both hints start visible and are hidden at the end of onCreate once the lists are known
        // to be non-empty.
        no_pinned_list_textView.setVisibility(View.VISIBLE);
        no_your_list_textView.setVisibility(View.VISIBLE);

        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        add_list_floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CreateYourListActivity.class);
                startActivity(intent);
            }
        });

        // The menu holds one item, added by title; it is shown from the settings icon's click
        // handler.
        PopupMenu list_extra_settings_menu = new PopupMenu(this, list_extra_settings_imageView);
        MenuItem lists_you_are_on_menu_item = list_extra_settings_menu.getMenu().add("Lists you're on");

        list_extra_settings_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list_extra_settings_menu.show();
            }
        });

        lists_you_are_on_menu_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(getApplicationContext(), ListYouAreOnActivity.class);
                startActivity(intent);
                // Returning false leaves the click unconsumed after the new screen has been
                // started.
                return false;
            }
        });

        edit_favorite_lists_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RearrangePinnedListActivity.class);
                startActivity(intent);
            }
        });

        show_more_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SuggestedListActivity.class);
                startActivity(intent);
            }
        });

        // Must be created before the recommended request, because user_follow_list and
        // followed_list_change later read it.
        the_data = new ArrayList<>();

        // Three requests follow in order: recommended, then followed, then pinned; each one parses
        // the same nine-field record shape.
        String result = InternetConnection.ListsActivity__get_recommended_list(LocalData.get_account_id());

        if (result.equals("fail")) {
            Toast.makeText(ListsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonParser parser = new JsonParser();

            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            // The reply must be an object with a "data" array; the array's text is parsed again to
            // get a JsonArray.
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            for (JsonElement thing : jsonArray) {
                jsonObject = thing.getAsJsonObject();

                String name = jsonObject.get("name").getAsString();
                String slug = jsonObject.get("slug").getAsString();
                String description = jsonObject.get("description").getAsString();
                String creator_name = jsonObject.get("creator_name").getAsString();
                String creator_tag_name = jsonObject.get("creator_tag_name").getAsString();
                String creator_photo = jsonObject.get("creator_photo").getAsString();
                String list_photo = jsonObject.get("list_photo").getAsString();
                int list_id = jsonObject.get("id").getAsInt();
                int creator_id = jsonObject.get("creator_id").getAsInt();

                the_data.add(
                        new ListData(name, slug, description, creator_name, creator_tag_name, creator_photo, list_photo, list_id, creator_id)
                );
            }
        }

        // The discover adapter is attached even if the request failed, so followed_list_change can
        // always read it back.
        discover_new_lists_recyclerview.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        DiscoverNewListDataRecyclerViewAdapter adapter = new DiscoverNewListDataRecyclerViewAdapter(this, the_data);
        discover_new_lists_recyclerview.setAdapter(adapter);

        // The result variable is reused; a failure here only shows a toast and leaves
        // followed_list empty.
        result = InternetConnection.ListsActivity__get_followed_list(LocalData.get_account_id());

        if (result.equals("fail")) {
            Toast.makeText(ListsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonParser parser = new JsonParser();

            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            for (JsonElement thing : jsonArray) {
                jsonObject = thing.getAsJsonObject();

                String name = jsonObject.get("name").getAsString();
                String slug = jsonObject.get("slug").getAsString();
                String description = jsonObject.get("description").getAsString();
                String creator_name = jsonObject.get("creator_name").getAsString();
                String creator_tag_name = jsonObject.get("creator_tag_name").getAsString();
                String creator_photo = jsonObject.get("creator_photo").getAsString();
                String list_photo = jsonObject.get("list_photo").getAsString();
                int list_id = jsonObject.get("id").getAsInt();
                int creator_id = jsonObject.get("creator_id").getAsInt();

                // Rows go into followed_list, which user_follow_list and user_unfollow_list later
                // change.
                followed_list.add(
                        new ListData(name, slug, description, creator_name, creator_tag_name, creator_photo, list_photo, list_id, creator_id)
                );
            }
        }

        your_list_recyclerview.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        FollowedListDataRecyclerViewAdapter adapter1 = new FollowedListDataRecyclerViewAdapter(this, followed_list);
        your_list_recyclerview.setAdapter(adapter1);

        // Pinned lists for the signed-in account; a failure only leaves pinned_list empty.
        result = InternetConnection.ListsActivity__get_pinned_list(LocalData.get_account_id());

        if (result.equals("fail")) {
            Toast.makeText(ListsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            JsonParser parser = new JsonParser();

            JsonObject jsonObject = parser.parse(result).getAsJsonObject();
            JsonArray jsonArray = parser.parse(jsonObject.get("data").toString()).getAsJsonArray();

            for (JsonElement thing : jsonArray) {
                jsonObject = thing.getAsJsonObject();

                String name = jsonObject.get("name").getAsString();
                String slug = jsonObject.get("slug").getAsString();
                String description = jsonObject.get("description").getAsString();
                String creator_name = jsonObject.get("creator_name").getAsString();
                String creator_tag_name = jsonObject.get("creator_tag_name").getAsString();
                String creator_photo = jsonObject.get("creator_photo").getAsString();
                String list_photo = jsonObject.get("list_photo").getAsString();
                int list_id = jsonObject.get("id").getAsInt();
                int creator_id = jsonObject.get("creator_id").getAsInt();

                pinned_list.add(
                        new ListData(name, slug, description, creator_name, creator_tag_name, creator_photo, list_photo, list_id, creator_id)
                );
            }
        }

        pinned_list_recyclerview.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        // This second call replaces the vertical manager set just above, so the pinned row scrolls
        // horizontally.
        pinned_list_recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        PinnedListDataRecyclerViewAdapter adapter2 = new PinnedListDataRecyclerViewAdapter(this, pinned_list);
        pinned_list_recyclerview.setAdapter(adapter2);

        // Hints are set only after all three requests, so a failed request shows the matching "no
        // list" hint.
        if (pinned_list.size() > 0) no_pinned_list_textView.setVisibility(View.GONE);
        else no_pinned_list_textView.setVisibility(View.VISIBLE);

        if (followed_list.size() > 0) no_your_list_textView.setVisibility(View.GONE);
        else no_your_list_textView.setVisibility(View.VISIBLE);

    }

    /**
     * Changes only local state and views; no server request is made here, and the list is not
     * added back to the discover section.
     */
    public void user_unfollow_list(ListData data) {
        // ArrayList.remove(Object) drops the first element that equals data, and does nothing if
        // none matches.
        followed_list.remove(data);
        followed_list_change();
    }

    /**
     * Moves a list from the discover section to the followed section locally; no server request is
     * made here.
     */
    public void user_follow_list(ListData data) {
        followed_list.add(data);
        the_data.remove(data);
        followed_list_change();
    }

    /**
     * Requires onCreate to have attached both adapters, because it casts and uses the
     * RecyclerViews' current adapters. For example, after the last followed list is removed, the
     * size is 0 and the "no list" hint is shown again.
     */
    public void followed_list_change() {
        if (followed_list.size() == 0) no_your_list_textView.setVisibility(View.VISIBLE);
        else no_your_list_textView.setVisibility(View.GONE);

        FollowedListDataRecyclerViewAdapter adapter1 = (FollowedListDataRecyclerViewAdapter) your_list_recyclerview.getAdapter();
        adapter1.change_data_to(followed_list);

        DiscoverNewListDataRecyclerViewAdapter adapter = (DiscoverNewListDataRecyclerViewAdapter) discover_new_lists_recyclerview.getAdapter();
        adapter.change_data_to(the_data);
    }

    /**
     * The list is added locally and shown before the server is told, so the row stays even when
     * the request returns "fail".
     */
    public void user_pinned_a_list(ListData data) {
        pinned_list.add(data);
        pinned_list_change();

        // The server identifies the list by its slug, not by its numeric id.
        String result = InternetConnection.General__add_pinned_list(LocalData.get_account_id(), data.list_slug);
        if (result.equals("fail")) Toast.makeText(ListsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
    }

    /**
     * This updates the local pinned list and its view, then tells the server. A failed request
     * only shows a toast.
     */
    public void user_unpinned_a_list(ListData data) {
        pinned_list.remove(data);
        pinned_list_change();

        String result = InternetConnection.General__remove_pinned_list(LocalData.get_account_id(), data.list_slug);
        if (result.equals("fail")) Toast.makeText(ListsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
    }

    /**
     * Also shows the edit link for pinned lists only when at least one is pinned. The pinned
     * adapter must already be attached by onCreate.
     */
    public void pinned_list_change() {
        if (pinned_list.size() == 0) {
            no_pinned_list_textView.setVisibility(View.VISIBLE);
            edit_favorite_lists_textView.setVisibility(View.GONE);
        }
        else {
            no_pinned_list_textView.setVisibility(View.GONE);
            edit_favorite_lists_textView.setVisibility(View.VISIBLE);
        }

        PinnedListDataRecyclerViewAdapter adapter1 = (PinnedListDataRecyclerViewAdapter) pinned_list_recyclerview.getAdapter();
        adapter1.change_data_to(pinned_list);
    }
}
