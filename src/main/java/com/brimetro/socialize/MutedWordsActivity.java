/*
 * Shows the signed-in account's muted words as a vertical list, with a back button that leaves the
 * screen. In onCreate, the server call returns its response text directly, so the screen waits for
 * it. Each entry in the response's "data" array becomes a MutedWord built from its name and slug.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.MutedWord;
import com.brimetro.socialize.recyclerview.MutedWordRecyclerViewAdapter;

import java.util.ArrayList;

public class MutedWordsActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private RecyclerView muted_words_recylerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar() returns null when the theme has no action bar; the try block
        // swallows that exception so setup goes on.
        try{ getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); }catch (Exception e){}
        setContentView(R.layout.activity_muted_words);

        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        muted_words_recylerview = (RecyclerView) findViewById(R.id.muted_words_recylerview);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();}
        });

        ArrayList<MutedWord> muted_words_objects = new ArrayList<>();
        String server_response = InternetConnection.MutedWordsActivity__get_muted_words(LocalData.get_account_id());
        // The server helper signals failure with the literal text "fail" instead of JSON.
        if(server_response.equals("fail"))
        {
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }else {
            // Expects an object such as {"data":[{"name":"x","slug":"x"}]}; any other shape throws
            // here, with nothing to catch it.
            JsonArray muted_words_array = new JsonParser().parse(server_response).getAsJsonObject().get("data").getAsJsonArray();
            for(JsonElement muted_word : muted_words_array)
            {
                muted_words_objects.add(new MutedWord(muted_word.getAsJsonObject().get("name").getAsString(), muted_word.getAsJsonObject().get("slug").getAsString()));
            }
        }
        // Runs on both branches, so a failed fetch still shows an empty list.
        muted_words_recylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        muted_words_recylerview.setAdapter(new MutedWordRecyclerViewAdapter(muted_words_objects));



    }


}
