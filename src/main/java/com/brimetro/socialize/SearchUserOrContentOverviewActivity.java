/*
 * A search landing screen that shows one of three panels depending on how many characters are in
 * the search field. An empty field shows a placeholder box, one or two characters show the recent
 * and saved keyword lists, and three or more show the popular-words and profile lists. onCreate
 * makes two server requests keyed by the stored account id, parses each reply as a JSON object
 * with arrays under "data_1" and "data_2", and fills four lists that are then handed to adapters.
 * Pressing Done, or calling user_choose_something_in_recent_or_saved_search, starts
 * SearchPageActivity with the chosen text in the "what_user_search" extra.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.brimetro.socialize.objects.SavedAndSearchWordData;
import com.brimetro.socialize.recyclerview.Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter;
import com.brimetro.socialize.recyclerview.Recent_Or_Saved_Keyword_RecyclerViewAdapter;
import com.brimetro.socialize.recyclerview.SearchProfileRecyclerViewAdapter;

import java.util.ArrayList;

public class SearchUserOrContentOverviewActivity extends AppCompatActivity {

    private ImageView back_image_view;

    private ImageView cancel_search_imageView;

    private EditText search_all_editText;

    /**
     * Placeholder panel, visible only while the field is empty once the user has started editing.
     */
    private ConstraintLayout no_search_text_box;

    /**
     * Panel of recent and saved keywords, shown for a text length of one or two characters.
     */
    private ConstraintLayout recent_and_saved_box;
    /**
     * Tapping this hides the recent header, list and separator but leaves the saved list visible.
     */
    private ImageView x_for_recent_imageView;

    private RecyclerView recent_recyclerView;
    private RecyclerView saved_recyclerView;

    /**
     * Results panel with popular words and matching profiles, shown once the text reaches three or
     * more characters.
     */
    private ConstraintLayout profile_or_keyword_found_box;

    private RecyclerView popular_tweets_recyclerView;
    private RecyclerView profile_recyclerView;
    /**
     * The header and separator are hidden together with the recent list, so the saved list is left
     * without a gap above it.
     */
    private TextView recent_textView;
    private ImageView line_separator_imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar() returns null when the theme has no action bar, and the catch lets
        // layout setup continue in that case.
        try{ getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); }catch (Exception e){}

        setContentView(R.layout.activity_search_user_or_content_overview);

        back_image_view = (ImageView)findViewById(R.id.back_image_view);

        search_all_editText = (EditText)findViewById(R.id.search_all_editText);
        cancel_search_imageView = (ImageView)findViewById(R.id.cancel_search_imageView);

        no_search_text_box = (ConstraintLayout)findViewById(R.id.no_search_text_box);

        recent_and_saved_box = (ConstraintLayout)findViewById(R.id.recent_and_saved_box);
        x_for_recent_imageView = (ImageView)findViewById(R.id.x_for_recent_imageView);
        recent_recyclerView = (RecyclerView)findViewById(R.id.recent_recyclerView);
        saved_recyclerView = (RecyclerView)findViewById(R.id.saved_recyclerView);

        profile_or_keyword_found_box = (ConstraintLayout)findViewById(R.id.profile_or_keyword_found_box);
        popular_tweets_recyclerView = (RecyclerView)findViewById(R.id.popular_tweets_recyclerView);
        profile_recyclerView = (RecyclerView)findViewById(R.id.profile_recyclerView);
        recent_textView = (TextView)findViewById(R.id.recent_textView);
        line_separator_imageView = (ImageView)findViewById(R.id.line_separator_imageView);

        // The field starts empty, so the clear icon starts hidden; onTextChanged shows it again as
        // soon as a character is typed.
        cancel_search_imageView.setVisibility(View.GONE);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        search_all_editText.requestFocus();
        // This replaces the soft input mode set earlier: it keeps ADJUST_PAN and adds
        // ALWAYS_VISIBLE, so the keyboard opens with the focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        search_all_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action opens the search page, with the typed words as its
                // "what_user_search" extra. Returning false leaves the event unconsumed.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    Intent goToSearchPageActivity = new Intent(getApplicationContext(), SearchPageActivity.class);
                    goToSearchPageActivity.putExtra("what_user_search", search_all_editText.getText().toString());
                    startActivity(goToSearchPageActivity);
                }
                return false;
            }
        });

        search_all_editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The three panels keep their layout visibility until the first edit. For example,
                // "ab" (length 2) shows the recent/saved box, and "abc" (length 3) shows the
                // results box.
                if(s.toString().length() > 0){ cancel_search_imageView.setVisibility(View.VISIBLE); }else{ cancel_search_imageView.setVisibility(View.GONE); }
                if(s.toString().length() <= 0){ no_search_text_box.setVisibility(View.VISIBLE); recent_and_saved_box.setVisibility(View.GONE); profile_or_keyword_found_box.setVisibility(View.GONE); }
                else if(s.toString().length() <= 2){ no_search_text_box.setVisibility(View.GONE); recent_and_saved_box.setVisibility(View.VISIBLE); profile_or_keyword_found_box.setVisibility(View.GONE); }
                else if(s.toString().length() >= 3){ no_search_text_box.setVisibility(View.GONE); recent_and_saved_box.setVisibility(View.GONE); profile_or_keyword_found_box.setVisibility(View.VISIBLE); }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancel_search_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the Editable fires onTextChanged with length 0, which hides this icon
                // and brings back the placeholder panel.
                search_all_editText.getText().clear();
            }
        });

        x_for_recent_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hiding lasts only for this activity instance, because nothing is sent to the
                // server and the lists are refilled in the next onCreate.
                recent_textView.setVisibility(View.GONE);
                recent_recyclerView.setVisibility(View.GONE);
                line_separator_imageView.setVisibility(View.GONE);
            }
        });

        ArrayList<SavedAndSearchWordData> recent_recyclerView_values = new ArrayList<SavedAndSearchWordData>();
        ArrayList<SavedAndSearchWordData> saved_recyclerView_values = new ArrayList<SavedAndSearchWordData>();

        // The helper signals failure with the literal string "fail". In that case a toast is shown
        // and both lists stay empty, but their adapters are still attached below.
        String recent_data = InternetConnection.SearchUserOrContentOverviewActivity__get_recent_search(LocalData.get_account_id());
        if(recent_data.equals("fail")){ Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }else{

            // Expects data_1 to hold recent keywords and data_2 to hold saved ones. Each element
            // needs string fields "word" and "slug", or Gson throws while reading it.
            JsonObject json_object_for_recent = new JsonParser().parse(recent_data).getAsJsonObject();
            JsonArray json_object_for_recent_search = json_object_for_recent.get("data_1").getAsJsonArray();
            JsonArray json_object_for_save_search = json_object_for_recent.get("data_2").getAsJsonArray();

            for(JsonElement e : json_object_for_recent_search){ String word = e.getAsJsonObject().get("word").getAsString(); String slug = e.getAsJsonObject().get("slug").getAsString(); recent_recyclerView_values.add(new SavedAndSearchWordData(word, slug)); }
            for(JsonElement e1 : json_object_for_save_search){ String word = e1.getAsJsonObject().get("word").getAsString(); String slug = e1.getAsJsonObject().get("slug").getAsString(); saved_recyclerView_values.add(new SavedAndSearchWordData(word, slug)); }

        }

        // Both adapters take this activity as their context and the lists built above, so a failed
        // request leaves them showing no rows.
        recent_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        Recent_Or_Saved_Keyword_RecyclerViewAdapter recent_recyclerViewAdapter = new Recent_Or_Saved_Keyword_RecyclerViewAdapter(SearchUserOrContentOverviewActivity.this, recent_recyclerView_values); recent_recyclerView.setAdapter(recent_recyclerViewAdapter);
        saved_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        Recent_Or_Saved_Keyword_RecyclerViewAdapter saved_recyclerViewAdapter = new Recent_Or_Saved_Keyword_RecyclerViewAdapter(SearchUserOrContentOverviewActivity.this, saved_recyclerView_values); saved_recyclerView.setAdapter(saved_recyclerViewAdapter);

        ArrayList<SavedAndSearchWordData> popular_tweets_recyclerView_values = new ArrayList<SavedAndSearchWordData>();
        ArrayList<AccountData> profile_recyclerView_values = new ArrayList<AccountData>();

        // Second request for the same account. Its data_1 fills the popular-words list and its
        // data_2 fills the profile list.
        String saved_data = InternetConnection.SearchUserOrContentOverviewActivity__get_saved_search(LocalData.get_account_id());
        if(saved_data.equals("fail")){ Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }else{

            JsonObject json_object_for_profile_saved_data = new JsonParser().parse(saved_data).getAsJsonObject();
            JsonArray json_object_for_popular_tweets_search = json_object_for_profile_saved_data.get("data_1").getAsJsonArray();
            JsonArray json_object_for_profile_data = json_object_for_profile_saved_data.get("data_2").getAsJsonArray();

            for(JsonElement e : json_object_for_popular_tweets_search){ String word = e.getAsJsonObject().get("word").getAsString(); String slug = e.getAsJsonObject().get("slug").getAsString(); popular_tweets_recyclerView_values.add(new SavedAndSearchWordData(word, slug)); }
            // Each profile element must supply "name", "tag", "description" and "photo" strings,
            // which are passed to AccountData in that order.
            for(JsonElement e1 : json_object_for_profile_data){ String name = e1.getAsJsonObject().get("name").getAsString(); String tag = e1.getAsJsonObject().get("tag").getAsString(); String description = e1.getAsJsonObject().get("description").getAsString(); String photo = e1.getAsJsonObject().get("photo").getAsString(); profile_recyclerView_values.add(new AccountData(name, tag, description, photo)); }

        }

        popular_tweets_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter popular_tweets_recyclerView_recyclerViewAdapter = new Popular_Tweet_or_Saved_Profile_RecyclerViewAdapter(SearchUserOrContentOverviewActivity.this, popular_tweets_recyclerView_values); popular_tweets_recyclerView.setAdapter(popular_tweets_recyclerView_recyclerViewAdapter);
        profile_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        SearchProfileRecyclerViewAdapter profile_recyclerViewAdapter = new SearchProfileRecyclerViewAdapter(SearchUserOrContentOverviewActivity.this, profile_recyclerView_values); profile_recyclerView.setAdapter(profile_recyclerViewAdapter);

    }

    /**
     * Public entry point that takes a picked keyword and opens SearchPageActivity with it, using
     * the same extra key as the Done action.
     */
    public void user_choose_something_in_recent_or_saved_search(String chosen_value){

        Intent go_to_SearchPageActivity = new Intent(getApplicationContext(), SearchPageActivity.class);
        go_to_SearchPageActivity.putExtra("what_user_search", chosen_value);
        startActivity(go_to_SearchPageActivity);

    }

}
