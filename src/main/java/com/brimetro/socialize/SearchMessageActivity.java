/*
 * Lets the user search their message contacts. On creation it fetches the account's message list
 * from the server and parses the JSON into AccountData items. It hands these to a RecyclerView
 * adapter that filters them. A TextWatcher on the search field then switches between three panels:
 * the empty-query hint, a no-results panel, and the result list. Only queries of three or more
 * characters are passed to the adapter's filter.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.SearchResultMessageRecyclerViewAdapter;

import java.util.ArrayList;

public class SearchMessageActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private EditText search_people_or_group_editText;
    private ImageView cancel_search_imageView;
    private ConstraintLayout no_search_text_box, got_result_layout_box;
    private RecyclerView recyclerView;
    private TextView try_different_search_item_textView;
    private ConstraintLayout no_result_layout_box;
    private TextView no_result_textView, start_new_message_textView;
    private ImageView delete_recent_searches_imageView;
    private RecyclerView recent_searches_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the theme supplies no action bar, hide() throws and is swallowed, which also skips
        // setting the soft input mode.
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_search_message);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        search_people_or_group_editText = (EditText) findViewById(R.id.search_people_or_group_editText);
        cancel_search_imageView = (ImageView) findViewById(R.id.cancel_search_imageView);
        no_search_text_box = (ConstraintLayout) findViewById(R.id.no_search_text_box);
        got_result_layout_box = (ConstraintLayout) findViewById(R.id.got_result_layout_box);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        try_different_search_item_textView = (TextView) findViewById(R.id.try_different_search_item_textView);
        no_result_layout_box = (ConstraintLayout) findViewById(R.id.no_result_layout_box);
        no_result_textView = (TextView) findViewById(R.id.no_result_textView);
        start_new_message_textView = (TextView) findViewById(R.id.start_new_message_textView);
        delete_recent_searches_imageView = (ImageView) findViewById(R.id.delete_recent_searches_imageView);
        recent_searches_recyclerview = (RecyclerView) findViewById(R.id.recent_searches_recyclerview);


        // The clear-search icon starts hidden.
        cancel_search_imageView.setVisibility(View.GONE);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Starting a new message opens NewMessageActivity on top of this screen and does not
        // finish this one.
        start_new_message_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchMessageActivity.this, NewMessageActivity.class);
                startActivity(intent);
            }
        });

        delete_recent_searches_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

                ///////////////////////get messages //////////////

        ArrayList<AccountData> myDataset = new ArrayList<>();

        // The fetch runs right here in onCreate, before the adapter exists; on "fail" the dataset
        // stays empty, yet the adapter below is still attached so filtering has a list to work on.
        String server_response = InternetConnection.SearchMessageActivity__get_messages(LocalData.get_account_id());
        if (server_response.equals("fail")) {
            Toast.makeText(SearchMessageActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        } else {
            // Any reply other than "fail" must be a JSON object whose "data" array holds objects
            // with string fields name, tag, description and photo; a missing field makes get()
            // return null and the parse throws.
            JsonObject json_object = new JsonParser().parse(server_response).getAsJsonObject();

            String name = "";
            String tag = "";
            String desc = "";
            String photo = "";


            // Each array element becomes one AccountData in server order, so an empty array leaves
            // an empty list.
            JsonArray jArray = json_object.get("data").getAsJsonArray();
            for(JsonElement obj : jArray)
            {
                JsonObject myObj = obj.getAsJsonObject();
                name = myObj.get("name").getAsString();
                tag = myObj.get("tag").getAsString();
                desc = myObj.get("description").getAsString();
                photo = myObj.get("photo").getAsString();


                // The constructor arguments follow the order name, tag, description, photo.
                myDataset.add(new AccountData(name, tag, desc, photo));
            }


        }

        ///////////////////////////////////////////////////

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // specify an adapter
        SearchResultMessageRecyclerViewAdapter mAdapter = new SearchResultMessageRecyclerViewAdapter(this, myDataset);
        // The adapter is set whether or not the fetch succeeded, which the text watcher relies on
        // when it casts getAdapter() below.
        recyclerView.setAdapter(mAdapter);


        // Focusing and selecting the whole query lets the next keystroke replace it outright.
        try_different_search_item_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                search_people_or_group_editText.requestFocus();
                search_people_or_group_editText.selectAll();
            }
        });


        // Runs on every edit: empty text shows the hint, one or two characters show "No results
        // for" plus the text without filtering, and three or more show the list filtered by the
        // text.
        search_people_or_group_editText.addTextChangedListener(new TextWatcher()   {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reads the field's full current text instead of the changed span s, so pastes and
                // deletions are handled alike.
                String str = search_people_or_group_editText.getText().toString();
                if (str.equals("")) {

                    no_search_text_box.setVisibility(View.VISIBLE);
                    no_result_layout_box.setVisibility(View.GONE);
                    got_result_layout_box.setVisibility(View.GONE);
                    delete_recent_searches_imageView.setVisibility(View.GONE);

                } else {
                    delete_recent_searches_imageView.setVisibility(View.VISIBLE);

                    // Short queries never reach the filter; for example typing "ab" shows "No
                    // results for ab", and typing a third letter "abc" switches to the list
                    // filtered by "abc".
                    if (str.length() <=2 ) {

                        no_result_textView.setText("No results for " + str);

                        no_search_text_box.setVisibility(View.GONE);
                        no_result_layout_box.setVisibility(View.VISIBLE);
                        got_result_layout_box.setVisibility(View.GONE);

                    } else {

                        no_search_text_box.setVisibility(View.GONE);
                        no_result_layout_box.setVisibility(View.GONE);
                        got_result_layout_box.setVisibility(View.VISIBLE);

                        // The cast holds because only SearchResultMessageRecyclerViewAdapter is
                        // ever set on this RecyclerView; the filter works on the dataset fetched
                        // in onCreate, with no new server request per keystroke.
                        SearchResultMessageRecyclerViewAdapter adapter = (SearchResultMessageRecyclerViewAdapter) recyclerView.getAdapter();
                        adapter.getFilter().filter(str);
                    }
                }



            }

            // The two unused callbacks must be present because TextWatcher declares them.
            @Override
            public void afterTextChanged(Editable s) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

    }


}
