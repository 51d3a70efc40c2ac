/*
 * Lists the accounts the signed-in account has blocked. onCreate wires the back arrow and fetches
 * the blocked accounts for the LocalData account id once. It turns each JSON entry into an
 * AccountData and hands the list to BlockedAccountsRecyclerViewAdapter for a vertical list.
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
import com.brimetro.socialize.objects.AccountData;
import com.brimetro.socialize.recyclerview.BlockedAccountsRecyclerViewAdapter;

import java.util.ArrayList;

public class BlockedAccountsActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private RecyclerView recycler_view_for_blocked_accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same guarded action-bar setup as the other screens; a missing action bar is
        // ignored.
        try { getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); } catch (Exception ignored) {}
        setContentView(R.layout.activity_blocked_accounts);
        back_image_view = findViewById(R.id.back_image_view);
        recycler_view_for_blocked_accounts = findViewById(R.id.recycler_view_for_blocked_accounts);

        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

/////////////         GET BLOCKED ACCOUNTS' DATA       /////////////
        ArrayList<AccountData> account_data = new ArrayList<AccountData>();
        // Any reply other than "fail" is parsed as a JSON object. Its "data" array holds one
        // object per account, with string fields name, tag, description and photo. A missing field
        // makes the loop throw.
        String result = InternetConnection.BlockedAccountsActivity__get_blocked_accounts_data(LocalData.get_account_id());
        if (result.equals("fail")) { Toast.makeText(BlockedAccountsActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); } else {
            JsonObject response_jsonobject = new JsonParser().parse(result).getAsJsonObject();
            JsonArray all_blocked_accounts = response_jsonobject.get("data").getAsJsonArray();
            for (JsonElement aBlockedAccount : all_blocked_accounts) {
                String name = aBlockedAccount.getAsJsonObject().get("name").getAsString();
                String tag = aBlockedAccount.getAsJsonObject().get("tag").getAsString();
                String description = aBlockedAccount.getAsJsonObject().get("description").getAsString();
                String photo = aBlockedAccount.getAsJsonObject().get("photo").getAsString();
                // Entries keep the order of the server's array.
                account_data.add(new AccountData(name, tag, description, photo));
            }
        }
        
////        INSTANTIATE RECYCLERVIEW ADAPTER                
        recycler_view_for_blocked_accounts.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        BlockedAccountsRecyclerViewAdapter adapter = new BlockedAccountsRecyclerViewAdapter(this, account_data);
        recycler_view_for_blocked_accounts.setAdapter(adapter);

    }

}
