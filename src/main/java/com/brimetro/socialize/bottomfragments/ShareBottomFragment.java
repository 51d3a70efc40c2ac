/*
 * Builds one share link from the "type" and "id" arguments and wires up to four rows. A direct
 * message opens NewMessageActivity with the link as content, copy puts it on the clipboard, share
 * sends it through the system chooser, and a bookmark row, when the layout has one, asks the
 * server to bookmark the id. Subclasses change only the type, id and layout through the
 * package-private constructor and get_layout, which onCreateView calls so the override takes
 * effect. Each row closes the sheet after acting.
 */
package com.brimetro.socialize.bottomfragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brimetro.socialize.NewMessageActivity;
import com.brimetro.socialize.R;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shares a tweet by its link (http://share.example/tweet/<id>): in a direct message, to the
 * clipboard or through another app; a tweet can also be bookmarked. The other share sheets reuse
 * this with their own type, id and layout.
 */
public class ShareBottomFragment extends BottomSheetDialogFragment {

    /**
     * Used by the system on re-creation; type and id come back from the saved arguments.
     */
    public ShareBottomFragment() {
    }

    /**
     * Public entry for numeric ids; turns the int into the string the link and arguments use.
     */
    public ShareBottomFragment(String type, int post_id) {
        this(type, String.valueOf(post_id));
    }

    /**
     * Package-private, so only classes in this package can pass a string id such as a slug.
     */
    ShareBottomFragment(String type, String id) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("id", id);
        setArguments(arguments);
    }

    /**
     * Overridden by subclasses to swap the layout; everything else in onCreateView stays shared.
     */
    int get_layout() {
        return R.layout.fragment_for_share;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(get_layout(), container, false);

        final String id = getArguments().getString("id");
        // For type "tweet" and id "7" the link ends in "/tweet/7".
        final String link = "http://share.example/" + getArguments().getString("type") + "/" + id;

        view.findViewById(R.id.sent_via_direct_message_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewMessageActivity.class);
                // The link is passed as the "content" extra of the new message screen.
                intent.putExtra("content", link);
                startActivity(intent);
                dismiss();
            }
        });

        view.findViewById(R.id.copy_link_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces whatever is on the clipboard with the link, under the label "link".
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
                Toast.makeText(getActivity(), "Link copied", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        view.findViewById(R.id.share_via_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, link);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, null));
                dismiss();
            }
        });

        // Only the tweet layout has it.
        View bookmark_box = view.findViewById(R.id.bookmark_box);
        // findViewById returns null when the inflated layout has no such row, so this check is
        // what makes the bookmark optional.
        if (bookmark_box != null) {
            bookmark_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parseInt needs a numeric id, as the int constructor produces.
                    String result = InternetConnection.ShareBottomFragment__bookmark(LocalData.get_account_id(), Integer.parseInt(id));
                    // "fail" is the helper's reply when the server cannot be reached; anything
                    // else is treated as added.
                    if (result.equals("fail")) {
                        Toast.makeText(getActivity(), "Can't connect to server", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Added to your Bookmarks", Toast.LENGTH_SHORT).show();
                    }
                    // The sheet closes whether or not the bookmark went through.
                    dismiss();
                }
            });
        }

        return view;
    }
}
