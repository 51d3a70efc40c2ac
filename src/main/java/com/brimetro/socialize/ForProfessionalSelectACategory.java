/*
 * Category picker for a professional account: it fetches the category names once while the screen
 * is created, hands them to a filterable list adapter, and narrows the list as the user types in
 * the search box. setup_data must run before the adapter is built, because the adapter is
 * constructed with the_data. The next link only opens the account-type screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.recyclerview.SelectProfessionalCategoryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class ForProfessionalSelectACategory extends AppCompatActivity {
    private ImageView go_back_imageView;
    private EditText search_categories_edittext;
    private RecyclerView recycler_view;
    private TextView next_textView;
    /**
     * Category names in the order the server returned them; it stays empty when the fetch fails,
     * which leaves the list blank.
     */
    private ArrayList<String> the_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) { }
        setContentView(R.layout.activity_socialize_for_professional_select_a_category);

        go_back_imageView = (ImageView) findViewById(R.id.go_back_imageView);
        search_categories_edittext = (EditText) findViewById(R.id.search_categories_edittext);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        next_textView = (TextView) findViewById(R.id.next_textView);

        go_back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setup_data();

        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Declared final so the anonymous TextWatcher below can use it.
        final SelectProfessionalCategoryRecyclerViewAdapter adapter = new SelectProfessionalCategoryRecyclerViewAdapter(this, the_data);
        recycler_view.setAdapter(adapter);

        search_categories_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends the whole current text to the adapter's filter, not just
                // the changed characters; typing 'a' and then 'r' filters first by 'a' and then by
                // 'ar'.
                String text = s.toString();
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        next_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ForProfessionalSelectAccountType.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the_data from the category call, treating the literal response 'fail' as a connection
     * failure. Any other response is parsed as a JSON object whose 'data' member is an array of
     * plain strings, so {"data":["Art","Music"]} yields two entries in that order. A response that
     * is not such JSON, or an element that is not a string, makes Gson throw.
     */
    private void setup_data() {
        the_data = new ArrayList<>();
        String response = InternetConnection.ForProfessionalSelectACategory__get_category_data(LocalData.get_account_id());
        if (response.equals("fail")) { Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }
        else {
            JsonParser parser = new JsonParser();
            JsonObject all = parser.parse(response).getAsJsonObject();
            JsonArray data = all.get("data").getAsJsonArray();
            for (Iterator<JsonElement> it = data.iterator(); it.hasNext(); ) {
                String category = it.next().getAsString();
                the_data.add(category);
            }
        }
    }
}
