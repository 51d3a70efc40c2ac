/*
 * Holds the shared steps of the list pages. read_data unwraps the data array of a reply, or turns
 * a failed call into an empty array. read_posts and read_accounts map each array element to a row
 * object, and show_list attaches the rows to a vertical list. Subclasses call these from
 * onCreateView in the order request, parse, show.
 */
package com.brimetro.socialize.fragments;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.objects.UserContent;

import java.util.ArrayList;

// A page whose lists come from the server's {data: [...]} replies: a failed request shows a toast and gives no rows.
abstract class ServerListFragment extends Fragment {

    /**
     * A reply other than fail must be a JSON object whose data member is an array. A missing data
     * key makes get return null and throws NullPointerException, and malformed text throws a parse
     * exception. Example: {"data":[{},{}]} returns an array of two elements.
     */
    JsonArray read_data(String response) {
        // fail is the value InternetConnection returns for any failed request.
        if (response.equals("fail")) {
            Toast.makeText(getActivity(), "Can't connect to server", Toast.LENGTH_SHORT).show();
            return new JsonArray();
        }
        return new JsonParser().parse(response).getAsJsonObject().get("data").getAsJsonArray();
    }

    /**
     * Rows keep the reply's order. All thirteen keys must be present and non-null, because get on
     * a missing key gives null and getAsString or getAsInt on a JSON null throws. The id and the
     * four counts are read with getAsInt, which also accepts a numeric string such as "12".
     */
    ArrayList<UserContent> read_posts(String response) {
        ArrayList<UserContent> posts = new ArrayList<>();
        for (JsonElement element : read_data(response)) {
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

    /**
     * Each element needs name, tag, description and photo. An empty or failed reply returns an
     * empty list, never null.
     */
    ArrayList<AccountData> read_accounts(String response) {
        ArrayList<AccountData> accounts = new ArrayList<>();
        for (JsonElement element : read_data(response)) {
            JsonObject object = element.getAsJsonObject();
            accounts.add(new AccountData(object.get("name").getAsString(), object.get("tag").getAsString(),
                    object.get("description").getAsString(), object.get("photo").getAsString()));
        }
        return accounts;
    }

    /**
     * Sets a vertical LinearLayoutManager before the adapter; a RecyclerView without a layout
     * manager lays out no rows.
     */
    void show_list(RecyclerView recycler_view, RecyclerView.Adapter<?> adapter) {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
    }
}
