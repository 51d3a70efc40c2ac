/*
 * Shows the signed-in account's bookmarked posts and lets the user clear them all. onCreate
 * fetches the bookmarks once, builds a UserContent for each JSON entry and shows them through
 * UserContentRecyclerViewAdapter. An options card holds the clear-all link; any touch on the
 * container hides it, and the options icon shows it. Clearing swaps in a new adapter over an empty
 * list instead of changing the old one.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.dialogfragments.ClearBookmarksShown_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.UserContent;
import com.brimetro.socialize.recyclerview.UserContentRecyclerViewAdapter;

import java.util.ArrayList;

public class BookmarksActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private ImageView bookmark_options_imageView;
    private ConstraintLayout container;
    /**
     * The options card. Its visibility is the only state the touch and click listeners share.
     */
    private CardView cardview;
    private TextView clear_all_bookmarks_textView;
    private RecyclerView bookmarks_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try { getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); } catch (Exception ignored) {}
        setContentView(R.layout.activity_bookmarks);
        back_image_view = findViewById(R.id.back_image_view);
        bookmark_options_imageView = findViewById(R.id.bookmark_options_imageView);
        container = findViewById(R.id.container);
        cardview = findViewById(R.id.cardview);
        clear_all_bookmarks_textView = findViewById(R.id.clear_all_bookmarks_textView);
        bookmarks_recyclerview = findViewById(R.id.bookmarks_recyclerview);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Any touch reaching the container hides the card. Returning false leaves the event
        // unconsumed, so the container's usual touch handling still runs.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                cardview.setVisibility(View.GONE);
                return false;
            }
        });

        bookmark_options_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is shown on every tap. It is hidden again only by a container touch or
                // the clear-all click.
                cardview.setVisibility(View.VISIBLE);
            }
        });

        clear_all_bookmarks_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is hidden first. The dialog is then shown, and the clear request is
                // sent in this same click; a failure takes the dialog away again, a success empties the list.
                cardview.setVisibility(View.GONE);
                // A new dialog is created for every click, so a dismissed one is never shown
                // again.
                ClearBookmarksShown_DialogFragment clear_bookmarks_dialog = new ClearBookmarksShown_DialogFragment();
                clear_bookmarks_dialog.show(getSupportFragmentManager(), "tag");
/////////////           CLEAR ALL BOOKMARKS        /////////////
                String response = InternetConnection.BookmarksActivity__clear_all_bookmarks(LocalData.get_account_id());
                // Only "fail" counts as a failure. Any other reply, whatever its content, empties
                // the shown list.
                if (response.equals("fail")) { clear_bookmarks_dialog.dismiss(); Toast.makeText(BookmarksActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
                else { bookmarks_recyclerview.setAdapter(new UserContentRecyclerViewAdapter(BookmarksActivity.this, new ArrayList<UserContent>())); }
            }
        });

        ArrayList<UserContent> all_user_bookmarks = new ArrayList<UserContent>();
        // Fetched after the listeners are set. On failure a toast is shown and the list stays
        // empty.
        String result = InternetConnection.BookmarksActivity__get_all_bookmarks(LocalData.get_account_id());
        if (result.equals("fail")) { Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); } else {

            // Expects a JSON object whose "data" array holds one object per bookmark. Each has
            // string fields type, photo, name, tag, content, date, video and image, and int fields
            // id, reply_number, retweet_number, liked_number and share_number. A missing field
            // makes get return null and the chain throw, and getAsInt throws on a non-numeric
            // value.
            JsonObject response_jsonobject = new JsonParser().parse(result).getAsJsonObject();
            JsonArray jsonarray = response_jsonobject.get("data").getAsJsonArray();
            for (JsonElement aBookmarkContent : jsonarray) {
                String content_type = aBookmarkContent.getAsJsonObject().get("type").getAsString();
                int id = aBookmarkContent.getAsJsonObject().get("id").getAsInt();
                String photo = aBookmarkContent.getAsJsonObject().get("photo").getAsString();
                String name = aBookmarkContent.getAsJsonObject().get("name").getAsString();
                String tag = aBookmarkContent.getAsJsonObject().get("tag").getAsString();
                String content = aBookmarkContent.getAsJsonObject().get("content").getAsString();
                String date = aBookmarkContent.getAsJsonObject().get("date").getAsString();
                String video = aBookmarkContent.getAsJsonObject().get("video").getAsString();
                String image = aBookmarkContent.getAsJsonObject().get("image").getAsString();
                int reply_number = aBookmarkContent.getAsJsonObject().get("reply_number").getAsInt();
                int retweet_number = aBookmarkContent.getAsJsonObject().get("retweet_number").getAsInt();
                int liked_number = aBookmarkContent.getAsJsonObject().get("liked_number").getAsInt();
                int share_number = aBookmarkContent.getAsJsonObject().get("share_number").getAsInt();
                // Arguments are passed to UserContent in the order they are read, so any change to
                // its constructor must be matched here.
                all_user_bookmarks.add(new UserContent(content_type, id, photo, name, tag, content, date, video, image, reply_number, retweet_number, liked_number, share_number));
            }

        }

////////        INITIALIZE USER BOOKMARKS        ////////
        bookmarks_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        UserContentRecyclerViewAdapter adapter = new UserContentRecyclerViewAdapter(this, all_user_bookmarks);
        bookmarks_recyclerview.setAdapter(adapter);

    }

}
