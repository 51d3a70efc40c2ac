/*
 * Second step of building a list: it receives the list's id, name, description, privacy flag and
 * optional picture URI through Intent extras, loads candidate accounts from the server and shows
 * them in a searchable RecyclerView. The adapter gets this activity and the list id, while
 * add_the_user and remove_the_user each send one membership change to the server for that id.
 * Pressing done sends the whole list definition to the server and, unless the reply is "fail",
 * opens OneListActivity in edit mode with the same values.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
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
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.AddToListRecyclerViewAdapter;

import java.util.ArrayList;

public class AddToYourListActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView current_step_textView;
    private EditText search_account_edittext;
    private RecyclerView add_accounts_to_your_list_recyclerview;
    private TextView you_have_not_add_anyone_to_list_textView;
    private TextView done_with_the_list_textView;


    /**
     * Stays null when no picture was chosen; otherwise it holds the URI parsed from the
     * "chosen_picture" string extra.
     */
    private Uri chosen_picture;
    // The list the tapped accounts are added to and removed from.
    private int list_id_for_eachValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }

        setContentView(R.layout.activity_add_to_your_list);

        back_image_view                               = (ImageView) findViewById(R.id.back_image_view);
        current_step_textView                         = (TextView) findViewById(R.id.current_step_textView);
        search_account_edittext                       = (EditText) findViewById(R.id.search_account_edittext);
        add_accounts_to_your_list_recyclerview        = (RecyclerView) findViewById(R.id.add_accounts_to_your_list_recyclerview);
        you_have_not_add_anyone_to_list_textView      = (TextView) findViewById(R.id.you_have_not_add_anyone_to_list_textView);
        done_with_the_list_textView                   = (TextView) findViewById(R.id.done_with_the_list_textView);


        // Falls back to id 1 when the caller sends no "list_id" extra, so every server call below
        // would then target list 1.
        list_id_for_eachValue                   = getIntent().getIntExtra("list_id",1);
        // Name and description are null when their extras are absent; these locals are captured by
        // the done listener and sent unchanged.
        String list_name_for_eachValue          = getIntent().getStringExtra("list_name");
        String list_description_for_eachValue   = getIntent().getStringExtra("list_description");
        // Defaults to false, meaning not private, when the extra is missing.
        boolean list_private_for_eachValue      = getIntent().getBooleanExtra("list_private_mode",false);
        chosen_picture = null;
        if(getIntent().getStringExtra("chosen_picture") != null) {
            chosen_picture = Uri.parse(getIntent().getStringExtra("chosen_picture"));
        }


        // event---go to back activity
        back_image_view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
            } );



        // getting data from the server
        ArrayList<AccountData> list = new ArrayList<>();
        // The candidate accounts depend on both the account id and the list id; the call returns
        // its reply before the adapter is built.
        String data = InternetConnection.AddToYourListActivity__get_data(LocalData.get_account_id(),list_id_for_eachValue);
        // On "fail" the list stays empty, yet the adapter below is still attached, so the screen
        // shows no rows instead of having no adapter.
        if(data.equals("fail")){
            Toast.makeText(AddToYourListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else{
            JsonObject player_object        = new JsonParser().parse(data).getAsJsonObject();
            JsonArray get_json_data_array   = player_object.get("data").getAsJsonArray();
            // Each element must be an object with string fields name, tag, description and photo,
            // passed to AccountData in that order.
            for (JsonElement the_object : get_json_data_array) {
                String name                  = the_object.getAsJsonObject().get("name").getAsString();
                String tag                   = the_object.getAsJsonObject().get("tag").getAsString();
                String description           = the_object.getAsJsonObject().get("description").getAsString();
                String photo                 = the_object.getAsJsonObject().get("photo").getAsString();
                list.add(new AccountData(name,tag,description,photo));
             }
        }


        add_accounts_to_your_list_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Passing this gives the adapter a reference back to this activity along with the same
        // list id the membership methods use.
        AddToListRecyclerViewAdapter adapter = new AddToListRecyclerViewAdapter(this,list,list_id_for_eachValue);
        add_accounts_to_your_list_recyclerview.setAdapter(adapter);
        // events for search_account_edittext
        search_account_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke sends the whole current text, so filtering restarts from the
                // full query each time; clearing the field passes "" to the filter.
                String search_query          = charSequence.toString();
                adapter.getFilter().filter(search_query);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });




        // event: when ready, create the list and move on to the final activity for creating list
        done_with_the_list_textView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // here we save the list on the server
                String chosen_picture_uri_string = "";
                // An absent picture is sent to the server as an empty string rather than null.
                if(chosen_picture != null) {
                    chosen_picture_uri_string = AddToYourListActivity.this.chosen_picture.toString();
                }
                // The server receives every value collected from the extras; its reply is checked
                // only for "fail" and is not parsed.
                String data_create_list      = InternetConnection.AddToYourListActivity__create_list(LocalData.get_account_id(), list_id_for_eachValue,  list_name_for_eachValue, list_description_for_eachValue, list_private_for_eachValue, chosen_picture_uri_string);
                // On "fail" only a toast is shown and the screen stays, so the list isn't opened
                // as if it were saved.
                if(data_create_list.equals("fail")){
                    Toast.makeText(AddToYourListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
                    return;
                }


                // then we direct them to one_list_activity
                Intent next_activity             = new Intent(getApplicationContext(), OneListActivity.class);
                // The new list is opened in editable mode with its id and the same name, description and
                // privacy flag that were sent to the server.
                next_activity.putExtra("can_edit_list", true);
                next_activity.putExtra("list_id", list_id_for_eachValue);
                next_activity.putExtra("list_name", list_name_for_eachValue);
                next_activity.putExtra("list_description", list_description_for_eachValue);
                next_activity.putExtra("list_private_mode", list_private_for_eachValue);
                // The extra is added only when a picture was chosen, so the next screen gets no
                // "chosen_picture" extra otherwise.
                if(chosen_picture != null) {
                    next_activity.putExtra("chosen_picture", chosen_picture.toString());
                }
                startActivity(next_activity);

            }
            } );


    }
    /**
     * Adds one account to the current list by its account_tag_name; only a "fail" reply is
     * reported, and any other reply is ignored.
     */
    public void add_the_user(AccountData account_data_data){
        if(InternetConnection.AddToYourListActivity__add_member(LocalData.get_account_id(), list_id_for_eachValue, account_data_data.account_tag_name).equals("fail")){
            Toast.makeText(AddToYourListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Mirror of add_the_user for removal; on failure there is no local state to roll back, because
     * this activity keeps no membership set of its own.
     */
    public void remove_the_user(AccountData account_data_data){
        if(InternetConnection.AddToYourListActivity__remove_member(LocalData.get_account_id(), list_id_for_eachValue, account_data_data.account_tag_name).equals("fail")){
            Toast.makeText(AddToYourListActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
    }
}
