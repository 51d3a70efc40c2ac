package com.brimetro.socialize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.brimetro.socialize.objects.ChatData;
import com.brimetro.socialize.recyclerview.ChatPersonToPersonRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * The chat list is built once in onCreate from one server response. Later text, image and GIF
 * messages are appended to the same the_data list, and that list is handed back to the adapter
 * through change_data_to.
 */
public class MessagePersonWithPersonActivity extends AppCompatActivity {

    /**
     *  This activity shows the chat between person and person.
     * The "target_user_id" is the user you are talking with.
     * The ImageView add_image_imageView picks an image and the ImageView add_gif_imageView picks a GIF.
     * This activity use data from server and local data
     * Click the send_chat_imageView to send a chat
     *
     * When the user click the ImageView info_about_person_imageView, go to the ConversationInfoActivity activity
     * if the user click the ConstraintLayout account_information_of_sender, go to the MyProfileActivity activity
     */

    private ImageView back_image_view;
    /**
     * These two fields and the lowercase-"view" pair two lines down are bound to different layout
     * ids. Only the lowercase pair receives the server name and tag below.
     */
    private TextView account_name_textView , account_tag_name_textView;
    private ConstraintLayout account_information_of_sender;
    private TextView account_name_textview , account_tag_name_textview;
    private TextView account_description_textView;
    private TextView following_number_textView , followers_number_textView;
    private TextView join_date_textView;
    private ArrayList<ChatData> the_data;
    private RecyclerView chat_recycler_view;
    private TextView block_or_report_conversation_button , delete_conversation_button , accept_conversation_button;
    private EditText add_message_editText;
    private ImageView send_chat_imageView , add_image_imageView , add_gif_imageView ;
    private NestedScrollView nested_scroll_view;
    private ImageView info_about_person_imageView;

    /**
     * Read in onCreate from the "target_user_id" extra (2 when none is passed); every request here
     * targets that user.
     */
    private int target_user_id;

    private ActivityResultLauncher<Intent> start_to_get_gif;
    private ActivityResultLauncher<String> start_to_get_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launchers have to be registered before the activity reaches STARTED. Registering them at
        // the top of onCreate meets that rule.
        start_to_get_gif = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Any result other than RESULT_OK, such as the user backing out of
                        // ChooseGIFActivity, appends nothing.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // The default of 0 doubles as "no GIF chosen". A missing extra and an
                            // explicit 0 are treated the same and add no row.
                            int the_picture = intent.getIntExtra("the_picture" , 0);
                            if(the_picture != 0){
                                String message_text = add_message_editText.getText().toString();
                                // The GIF row stores the picture id in the int slot and null in
                                // the Uri slot. Any text typed in the box goes along as the
                                // caption.
                                the_data.add(new ChatData(7 ,"send_message" , "https://i.pinimg.com/564x/5e/fd/3a/5efd3ae2933317b9dde852cc97f732eb.jpg" , "Alex Morgan" , "@alexmorgan888" ,
                                        "https://i.pinimg.com/564x/5e/fd/3a/5efd3ae2933317b9dde852cc97f732eb.jpg" , "Sam Taylor" , "@SamTaylor" , message_text , the_picture , null , "1 minute ago"));
                                ChatPersonToPersonRecyclerViewAdapter adapter = (ChatPersonToPersonRecyclerViewAdapter)chat_recycler_view.getAdapter();
                                // The same list object is passed on every update, so the adapter
                                // always sees the full history plus the new row.
                                adapter.change_data_to(the_data);
                                add_message_editText.setText("");
                                // The 500 ms delay lets the new row be laid out before scrolling
                                // to the bottom. Scrolling at once could stop just above it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // fullScroll can move focus to the bottom-most focusable
                                        // view, so focus is requested on the text box again after
                                        // it.
                                        nested_scroll_view.fullScroll(View.FOCUS_DOWN);
                                        add_message_editText.requestFocus();
                                    }
                                }, 500);
                                add_message_editText.requestFocus();
                            }
                        }
                    }
                });


        // GetContent delivers a null Uri when the picker is dismissed without a choice.
        start_to_get_image = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {

                        // A null Uri means nothing was picked, and the list is left unchanged.
                        if(uri != null){
                            if(uri != null) {
                                String message_text = add_message_editText.getText().toString();
                                // The image row is the mirror of the GIF row: picture id 0 and the
                                // picked Uri. Text-only rows carry 0 and null.
                                the_data.add(new ChatData(7 ,"send_message" , "https://i.pinimg.com/564x/5e/fd/3a/5efd3ae2933317b9dde852cc97f732eb.jpg" , "Alex Morgan" , "@alexmorgan888" ,
                                        "https://i.pinimg.com/564x/5e/fd/3a/5efd3ae2933317b9dde852cc97f732eb.jpg" , "Sam Taylor" , "@SamTaylor" , message_text , 0 , uri , "1 minute ago"));
                                ChatPersonToPersonRecyclerViewAdapter adapter = (ChatPersonToPersonRecyclerViewAdapter)chat_recycler_view.getAdapter();
                                adapter.change_data_to(the_data);
                                add_message_editText.setText("");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nested_scroll_view.fullScroll(View.FOCUS_DOWN);
                                        add_message_editText.requestFocus();
                                    }
                                }, 500);
                                add_message_editText.requestFocus();
                            }
                        }
                    }
                });

        // Any exception here is swallowed. A theme without an action bar therefore still reaches
        // setContentView. ADJUST_PAN pans the window instead of resizing it when the keyboard
        // opens.
        try {
            getSupportActionBar().hide();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }
        setContentView(R.layout.activity_message_person_with_person);
        // initialize the reference of components in (activity_message_person_with_person) layout
        back_image_view = (ImageView)findViewById(R.id.back_image_view);
        account_information_of_sender = (ConstraintLayout)findViewById(R.id.account_information_of_sender);
        nested_scroll_view = (NestedScrollView)findViewById(R.id.nested_scroll_view);
        account_name_textView = (TextView)findViewById(R.id.account_name_textView);
        account_tag_name_textView = (TextView)findViewById(R.id.account_tag_name_textView);
        account_name_textview = (TextView)findViewById(R.id.account_name_textview);
        account_tag_name_textview = (TextView)findViewById(R.id.account_tag_name_textview);
        account_description_textView = (TextView)findViewById(R.id.account_description_textView);
        following_number_textView = (TextView)findViewById(R.id.following_number_textView);
        followers_number_textView = (TextView)findViewById(R.id.followers_number_textView);
        join_date_textView = (TextView)findViewById(R.id.join_date_textView);
        chat_recycler_view = (RecyclerView)findViewById(R.id.chat_recycler_view);

        block_or_report_conversation_button = (TextView) findViewById(R.id.block_or_report_conversation_button);
        delete_conversation_button = (TextView) findViewById(R.id.delete_conversation_button);
        accept_conversation_button = (TextView)findViewById(R.id.accept_conversation_button);

        add_message_editText = (EditText)findViewById(R.id.add_message_editText);
        send_chat_imageView = (ImageView)findViewById(R.id.send_chat_imageView);
        add_image_imageView = (ImageView)findViewById(R.id.add_image_imageView);
        add_gif_imageView = (ImageView)findViewById(R.id.add_gif_imageView);
        info_about_person_imageView = (ImageView)findViewById(R.id.info_about_person_imageView);

        nested_scroll_view.setNestedScrollingEnabled(false);

        target_user_id = getIntent().getIntExtra("target_user_id", 2);

        //get the suggested message, if any
        String the_suggested_message = getIntent().getStringExtra("content_for_message");
        // The box is prefilled only when the caller passed "content_for_message". Otherwise it
        // keeps the layout's text.
        if(the_suggested_message != null){
            add_message_editText.setText(the_suggested_message);
        }
        //go back to the previous activity
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // when the user click the add_gif_imageView
        add_gif_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result arrives in start_to_get_gif, which expects an int extra
                // "the_picture".
                Intent get_gif_intent = new Intent(MessagePersonWithPersonActivity.this , ChooseGIFActivity.class);
                start_to_get_gif.launch(get_gif_intent);
            }
        });

        add_image_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The MIME filter limits the system picker to images of any subtype.
                start_to_get_image.launch("image/*");
            }
        });

        // when the user click the info_about_person_imageView
        info_about_person_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent conversation_info_intent = new Intent(MessagePersonWithPersonActivity.this ,ConversationInfoActivity.class);
                conversation_info_intent.putExtra("target_user_id", target_user_id);
                conversation_info_intent.putExtra("account_tag_name", account_tag_name_textview.getText().toString());
                startActivity(conversation_info_intent);
            }
        });

        //when the user click on the sender's information, go to the MyProfileActivity
        account_information_of_sender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent profile_intent = new Intent(MessagePersonWithPersonActivity.this ,MyProfileActivity.class);
                profile_intent.putExtra("current_chosen_user_id", target_user_id);
                startActivity(profile_intent);
            }
        });

        //in the following code, create the list of data of the chats

        the_data = new ArrayList<>();

        //get the data of the person you are talking with
        String json_string_of_the_person = InternetConnection.MessagePersonWithPersonActivity__get_data_of_the_person(
                LocalData.get_account_id() ,target_user_id);
        // "fail" is the failure marker. On failure only a toast is shown and the_data stays empty.
        // The adapter is still attached below, so later messages append to an empty chat.
        if(json_string_of_the_person.equals("fail")){
            Toast.makeText(this, "Can't connect to server", Toast.LENGTH_SHORT).show();
        }
        else{
            JsonParser parser = new JsonParser();
            // Every key read below must exist. JsonObject.get returns null for a missing member,
            // and calling getAsString or getAsJsonArray on that throws.
            JsonObject json_object = parser.parse(json_string_of_the_person).getAsJsonObject();
            //get the data of person informtation
            String target_name = json_object.get("target_name").getAsString();
            String target_tag_name = json_object.get("target_tag_name").getAsString();
            String target_description = json_object.get("target_description").getAsString();
            String how_many_follow = json_object.get("how_many_follow").getAsString();
            String how_many_followers = json_object.get("how_many_followers").getAsString();
            String when_join = json_object.get("when_join").getAsString();
            //put the data in the TextView
            account_name_textview.setText(target_name);
            account_tag_name_textview.setText(target_tag_name);
            account_description_textView.setText(target_description);
            following_number_textView.setText(how_many_follow);
            followers_number_textView.setText(how_many_followers);
            // The "Joined " prefix is added here, so when_join is expected without it. For
            // example, "March 2020" becomes "Joined March 2020".
            join_date_textView.setText("Joined "+when_join);
            //get the chat data and put it in the "the_data"
            JsonArray chat_data_array_from_server = json_object.get("chat_data").getAsJsonArray();
            // Rows keep the server's array order, and each element must hold all ten keys, with
            // "id" as an int. Server rows are stored with 0 and their picture_uri ("" for none).
            for(JsonElement chat : chat_data_array_from_server){
                //get the chat feature data
                int id;
                String type , other_person_photo , other_person_name , other_person_tag_name ,
                        your_photo , your_name , your_tag_name , content , picture_uri , date_created;
                //get the id of chat
                id = chat.getAsJsonObject().get("id").getAsInt();
                // get the type of chat
                type = chat.getAsJsonObject().get("type").getAsString();
                // get the other_person_photo of person in the chat
                other_person_photo = chat.getAsJsonObject().get("other_person_photo").getAsString();
                other_person_name = chat.getAsJsonObject().get("other_person_name").getAsString();
                other_person_tag_name = chat.getAsJsonObject().get("other_person_tag_name").getAsString();
                your_photo = chat.getAsJsonObject().get("your_photo").getAsString();
                your_name = chat.getAsJsonObject().get("your_name").getAsString();
                your_tag_name = chat.getAsJsonObject().get("your_tag_name").getAsString();
                content = chat.getAsJsonObject().get("content").getAsString();
                picture_uri = chat.getAsJsonObject().get("picture_uri").getAsString();
                date_created = chat.getAsJsonObject().get("date_created").getAsString();
                //add the data of chat in the_data
                the_data.add(new ChatData(id, type, other_person_photo, other_person_name, other_person_tag_name
                        , your_photo, your_name, your_tag_name, content, 0, picture_uri.isEmpty() ? null : Uri.parse(picture_uri), date_created));
            }
        }
        // make the chat using recycler view
        //in the following code , put the adapter
        chat_recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is created after the list is filled. It is given the same list object that
        // the send and picker paths append to.
        ChatPersonToPersonRecyclerViewAdapter adapter = new ChatPersonToPersonRecyclerViewAdapter(this , the_data);
        chat_recycler_view.setAdapter(adapter);


        // The text is sent with an empty fourth argument. The local row is appended once the
        // server has it. Nothing checks for empty text, so an empty box still sends and adds a
        // row.
        send_chat_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String message_text = add_message_editText.getText().toString();

                //when the user click on the "send_chat_imageView"
                //send_the_message_text_to_server
                String status = InternetConnection.MessagePersonWithPersonActivity__send_message_data(
                        LocalData.get_account_id() ,target_user_id ,message_text ,"");
                // A failed send only shows this toast; the text stays in the box and no row is added.
                if(status.equals("fail")) { Toast.makeText(MessagePersonWithPersonActivity.this, "Can't connect to server", Toast.LENGTH_SHORT).show(); return; }
                //change the chat layout to add new chat
                the_data.add(new ChatData(7 ,"send_message" , "https://i.pinimg.com/564x/5e/fd/3a/5efd3ae2933317b9dde852cc97f732eb.jpg" , "Alex Morgan" , "@alexmorgan888" ,
                        "https://i.pinimg.com/564x/5e/fd/3a/5efd3ae2933317b9dde852cc97f732eb.jpg" , "Sam Taylor" , "@SamTaylor" , message_text , 0 , null , "1 minute ago"));
                ChatPersonToPersonRecyclerViewAdapter adapter = (ChatPersonToPersonRecyclerViewAdapter)chat_recycler_view.getAdapter();
                adapter.change_data_to(the_data);
                add_message_editText.setText("");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nested_scroll_view.fullScroll(View.FOCUS_DOWN);
                        add_message_editText.requestFocus();
                    }
                }, 500);
                add_message_editText.requestFocus();
            }
        });

    }
}
