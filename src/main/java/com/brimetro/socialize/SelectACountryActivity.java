/*
 * A country picker that loads the country list for the current account from the server and shows
 * it in a list that filters as the user types. Each keystroke passes the whole field text to the
 * adapter's Filter. user_choose_country stores the picked name and slug in the
 * "shared_preference_user_data" preferences, opens AccountInformationActivity, and then sends the
 * slug to the server.
 */
package com.brimetro.socialize;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.brimetro.socialize.objects.Country;
import com.brimetro.socialize.recyclerview.SelectCountryRecyclerViewAdapter;

import java.util.ArrayList;

public class SelectACountryActivity extends AppCompatActivity {

    private ImageView back_image_view;

    private EditText search_country_editText;

    private RecyclerView select_a_country_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{ getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); }catch (Exception e){}

        setContentView(R.layout.activity_select_a_country);

        back_image_view = (ImageView)findViewById(R.id.back_image_view);
        search_country_editText = (EditText)findViewById(R.id.search_country_editText);
        select_a_country_recyclerview = (RecyclerView)findViewById(R.id.select_a_country_recyclerview);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ArrayList<Country> countryArrayList = new ArrayList<Country>();

        // A "fail" reply shows a toast and leaves the list empty, but the adapter is still
        // attached, so filtering an empty list is harmless.
        String country_data = InternetConnection.SelectACountryActivity__get_country(LocalData.get_account_id());
        if(country_data.equals("fail")){ Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }else{

            JsonObject json_object = new JsonParser().parse(country_data).getAsJsonObject();
            JsonArray json_array = json_object.get("data").getAsJsonArray();

            // Each element of the "data" array needs string fields "name" and "slug", which become
            // one Country each.
            for(JsonElement e : json_array){ String countryName = e.getAsJsonObject().get("name").getAsString(); String countrySlug = e.getAsJsonObject().get("slug").getAsString(); countryArrayList.add(new Country(countryName, countrySlug)); }

        }

        select_a_country_recyclerview.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        SelectCountryRecyclerViewAdapter selectCountryRecyclerViewAdapter = new SelectCountryRecyclerViewAdapter(SelectACountryActivity.this, countryArrayList); select_a_country_recyclerview.setAdapter(selectCountryRecyclerViewAdapter);

        search_country_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // android.widget.Filter filters on a worker thread and publishes results on the UI
                // thread, so fast typing can queue several filter passes.
                selectCountryRecyclerViewAdapter.getFilter().filter(text);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    public void user_choose_country(Country countryData){

        // apply() writes asynchronously. The values are still readable from the same
        // SharedPreferences right away, so the next screen can read them.
        SharedPreferences prefs = getSharedPreferences("shared_preference_user_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selected_country_name_for_profile", countryData.country_name);
        editor.putString("selected_country_slug_for_profile", countryData.slug);
        editor.apply();

        // Navigation starts before the server update. A failed update therefore only shows a
        // toast, while the locally saved country stays in place.
        Intent return_to_AccountInformation = new Intent(getApplicationContext(), AccountInformationActivity.class);
        startActivity(return_to_AccountInformation);

        String update_country = InternetConnection.General__update_country_data(LocalData.get_account_id(), countryData.slug);
        if(update_country.equals("fail")){ Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show(); }

    }

}
