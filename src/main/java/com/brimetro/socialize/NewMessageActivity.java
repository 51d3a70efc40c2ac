/*
 * Shows the signed-in account's contact list from the server as a scrollable list that narrows as
 * the user types in the search field. onCreate requests the list synchronously and turns each
 * element of the response's "data" array into an AccountData. It hands that list, together with
 * the "content" extra, to NewMessageProfileRecyclerViewAdapter. Every text change in the search
 * field is passed to the adapter's filter, so the adapter decides which rows are shown. When the
 * server answers "fail", a toast appears and the list stays empty.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.NewMessageProfileRecyclerViewAdapter;

import java.util.ArrayList;

public class NewMessageActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private EditText search_people_editText;
    private RecyclerView new_message_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Hiding the action bar and setting pan mode are wrapped so that a null support action bar
        // cannot abort onCreate; any exception is swallowed and the screen keeps its default
        // window settings.
        try {
            this.getSupportActionBar().hide();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {}
        
        setContentView(R.layout.activity_new_message);

        back_image_view = findViewById(R.id.back_image_view);
        search_people_editText = findViewById(R.id.search_people_editText);
        new_message_recyclerview = findViewById(R.id.new_message_recyclerview);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Not read here, only passed on unchanged to the adapter; it is null when the launching
        // intent has no such extra.
        String content = getIntent().getStringExtra("content");

        ArrayList<AccountData> accountData_arrayList = new ArrayList<>();

        // Blocks until the server answers. Only the exact text "fail" is treated as an error, and
        // anything else is parsed as JSON below, so a body that is not a JSON object throws from
        // parse or getAsJsonObject.
        String response = InternetConnection.NewMessageActivity__get_contact_list(LocalData.get_account_id());
        if (response.equals("fail")){
            Toast.makeText( this, "Can't connect to server", Toast.LENGTH_SHORT ).show();
        } else{

            JsonParser parser = new JsonParser();
            JsonObject main_JsonObject = parser.parse(response).getAsJsonObject();

            JsonArray data_JsonArray = main_JsonObject.get("data").getAsJsonArray();
            // Each element must be an object with string fields name, tag, description and photo;
            // a missing key makes get return null and the chained getAsString throws.
            for (JsonElement data : data_JsonArray){

                String name = data.getAsJsonObject().get("name").getAsString();
                String tag = data.getAsJsonObject().get("tag").getAsString();
                String description = data.getAsJsonObject().get("description").getAsString();
                String photo = data.getAsJsonObject().get("photo").getAsString();

                AccountData accountData = new AccountData(name, tag, description, photo);
                accountData_arrayList.add(accountData);
            }
        }

        // Runs after a failed request too, so the RecyclerView always gets an adapter, possibly
        // over an empty list.
        new_message_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        NewMessageProfileRecyclerViewAdapter adapter = new NewMessageProfileRecyclerViewAdapter(this, accountData_arrayList, content);
        new_message_recyclerview.setAdapter(adapter);

        search_people_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence inputData, int start, int before, int count) {
                String data = inputData.toString();

                // The whole current text is filtered on every keystroke, so clearing the field
                // passes an empty string to the filter.
                adapter.getFilter().filter(data);
            }
        });

    }
}
