/*
 * Loads the signed-in account's pinned lists from the server, shows them in a vertical
 * RecyclerView, and lets the user reorder them by dragging. One ArrayList backs both the adapter
 * and the drag callback. Each drag step changes that list in place, tells the adapter the row
 * moved, and then uploads the whole current order of list names. Server replies are plain strings,
 * and the code treats "fail" as a connection problem. Any other reply counts as success, and on
 * the load path it is parsed as JSON holding a "data" array of list objects.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.ListData;
import com.brimetro.socialize.recyclerview.EditPinnedListViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

public class RearrangePinnedListActivity extends AppCompatActivity {
    private ImageView back_image_view;
    private RecyclerView the_rearranged_pinned_recycler_view;
    private ImageView chosen_mode_for_list_imageView;
    private TextView chosen_mode_for_list_top_textView;
    private TextView chosen_mode_for_list_bottom_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide action bar
        try {
            // Hiding the bar and setting the soft input mode share one try block. If
            // getSupportActionBar() returns null, the exception skips both steps and is ignored,
            // and the layout still loads with default window behaviour.
            this.getSupportActionBar().hide();

            // pan the window when the keyboard shows
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            );
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_rearrange_pinned_list);

        back_image_view = findViewById(R.id.back_image_view);
        the_rearranged_pinned_recycler_view = findViewById(R.id.the_rearranged_pinned_recycler_view);
        chosen_mode_for_list_imageView = findViewById(R.id.chosen_mode_for_list_imageView);
        chosen_mode_for_list_top_textView = findViewById(R.id.chosen_mode_for_list_top_textView);
        chosen_mode_for_list_bottom_textView = findViewById(R.id.chosen_mode_for_list_bottom_textView);

        // pressing on go back icon
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // close the activity
            }
        });

        // get list data
        final ArrayList<ListData> the_data = new ArrayList<>();
        // A synchronous call that returns the raw reply text; this code reads "fail" as a
        // connection problem.
        String the_response = InternetConnection.RearrangePinnedListActivity__get_pinned_list(
                LocalData.get_account_id()
        );
        if(the_response.equals("fail")){
            Toast.makeText(
                    RearrangePinnedListActivity.this,
                    "Can't connect to server",
                    Toast.LENGTH_SHORT
            ).show();
        }
        else{
            // Expects an object whose "data" member is an array, and each element must carry all
            // nine keys read below.
            JsonArray the_array = new JsonParser().parse(the_response).getAsJsonObject()
                    .get("data")
                    .getAsJsonArray();
            for(JsonElement e : the_array){
                String list_name = e.getAsJsonObject().get("name").getAsString();
                String list_slug = e.getAsJsonObject().get("slug").getAsString();
                String list_description = e.getAsJsonObject().get("description").getAsString();
                String creator_name = e.getAsJsonObject().get("creator_name").getAsString();
                String creator_tag_name = e.getAsJsonObject().get("creator_tag_name").getAsString();
                String creator_photo = e.getAsJsonObject().get("creator_photo").getAsString();
                String list_photo = e.getAsJsonObject().get("list_photo").getAsString();
                int list_id = e.getAsJsonObject().get("id").getAsInt();
                int creator_id = e.getAsJsonObject().get("creator_id").getAsInt();

                // Rows are added in the order the server sent them, which is the starting order on
                // screen.
                ListData alist = new ListData(
                        list_name,
                        list_slug,
                        list_description,
                        creator_name,
                        creator_tag_name,
                        creator_photo,
                        list_photo,
                        list_id,
                        creator_id
                );
                // Filled before the adapter is built, so the first layout already has every row.
                the_data.add(alist);
            }
        }

        // show those data inside recycler view
        the_rearranged_pinned_recycler_view.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        final EditPinnedListViewAdapter adapter = new EditPinnedListViewAdapter(this, the_data);
        the_rearranged_pinned_recycler_view.setAdapter(adapter);

        // used to drag and drop the recycler view
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // For a one-step move, such as from 0 to 1, swapping gives the same result as
                // moving: [A, B, C] becomes [B, A, C].
                final int fromPos = viewHolder.getAdapterPosition();
                final int toPos = target.getAdapterPosition();

                // move item in `fromPos` to `toPos` in adapter.
                Collections.swap(the_data, fromPos, toPos);
                // The list must change before this notification so that the adapter reads the new
                // order when it rebinds the rows.
                recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);

                // Collects each list's name in the new order. LinkedHashSet keeps insertion order
                // and drops repeats, so two lists with the same name send only one entry.
                LinkedHashSet<String> the_ids = new LinkedHashSet<>();
                for(ListData e : the_data){
                    the_ids.add(e.list_name);
                }
                // The full order is uploaded on every step of a drag, so a drag across three rows
                // sends three requests. On failure only a toast appears, and the local order stays
                // changed.
                if (InternetConnection.RearrangePinnedListActivity__rearrange_pinned_list(LocalData.get_account_id(), the_ids).equals("fail")) {
                    Toast.makeText(RearrangePinnedListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                }

                // Returning true tells ItemTouchHelper the move was applied.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {}
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(the_rearranged_pinned_recycler_view);
    }
}
