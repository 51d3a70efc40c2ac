/*
 * Loads the current account's drafts from the server once, in onCreate, and shows them in a
 * vertical RecyclerView through DraftContentRecyclerViewAdapter. The reply must be a JSON object
 * whose "data" array holds objects with id, content, picture_uri and gif_picture_uri. Each object
 * becomes a DraftedContent, kept in the order the server sent. On "fail" a toast is shown and the
 * list stays empty.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.DraftedContent;
import com.brimetro.socialize.recyclerview.DraftContentRecyclerViewAdapter;

import java.util.ArrayList;

public class DraftsActivity extends AppCompatActivity {
  private ImageView back_image_view;
  private RecyclerView drafts_recyclerview;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try
    {
      // Hide app bar
      getSupportActionBar().hide();
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    catch (Exception e)
    {}
    setContentView(R.layout.activity_drafts);
    back_image_view = findViewById(R.id.back_image_view);
    drafts_recyclerview = findViewById(R.id.drafts_recyclerview);

    back_image_view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onBackPressed();
          }
        }
    );

    // Get data from database and show them in RecyclerView
    ArrayList<DraftedContent> drafted_content_list = new ArrayList<>();

    // Get data to be displayed
    String receive = InternetConnection.DraftsActivity__get_draft_data(LocalData.get_account_id());
    // The literal "fail" means the server could not be reached; any other reply is parsed as JSON.
    if (receive.equals("fail"))
    {
      Toast.makeText(DraftsActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
    }
    else
    {
      JsonParser parser = new JsonParser();
      JsonObject object = parser.parse(receive).getAsJsonObject();
      // "data" must be present and must be an array; an empty array simply gives an empty list.
      JsonArray array = object.get("data").getAsJsonArray();

      for (JsonElement element: array)
      {
        int draft_id = element.getAsJsonObject().get("id").getAsInt();
        String content = element.getAsJsonObject().get("content").getAsString();
        // Each field is read with getAsInt or getAsString, so every draft object must contain all
        // four keys; for example {"id": 3, "content": "hi", ...} yields DraftedContent(3, "hi",
        // ...).
        String picture_uri = element.getAsJsonObject().get("picture_uri").getAsString();
        String gif_picture_uri = element.getAsJsonObject().get("gif_picture_uri").getAsString();
        drafted_content_list.add(new DraftedContent(draft_id, content, picture_uri, gif_picture_uri));
      }
    }
    // This runs after both branches, so the adapter is attached even after a failure and the
    // screen then shows an empty list instead of having no adapter.
    drafts_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    DraftContentRecyclerViewAdapter adapter = new DraftContentRecyclerViewAdapter(DraftsActivity.this, drafted_content_list);
    drafts_recyclerview.setAdapter(adapter);

  }

}
