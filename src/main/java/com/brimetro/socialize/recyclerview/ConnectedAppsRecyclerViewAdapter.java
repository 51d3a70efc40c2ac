/*
 * Shows each connected app as a row with its logo, name and full name, and opens
 * SettingsOneAppActivity for the tapped app. The tap passes the app's id, names, description and
 * link as Intent extras under fixed string keys.
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimetro.socialize.R;
import com.brimetro.socialize.SettingsOneAppActivity;
import com.brimetro.socialize.objects.AppData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Apps connected to the account; a tap opens the app's settings screen.
 */
public class ConnectedAppsRecyclerViewAdapter extends RecyclerView.Adapter<ConnectedAppsRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AppData> the_data;

    public ConnectedAppsRecyclerViewAdapter(Context context, ArrayList<AppData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_for_connected_apps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppData appData = the_data.get(position);
        // Glide loads the logo asynchronously into the recycled image view, replacing any request
        // an earlier row made for that view.
        Glide.with(context).load(appData.photo).into(holder.the_app_logo_imageView);
        holder.the_app_name_textView.setText(appData.app_name);
        // app_full_name fills the "created by" line and is also sent as app_company_name on a tap.
        holder.the_app_created_by_textView.setText(appData.app_full_name);

        // The listener is set anew on each bind, so a recycled holder opens the app it now shows,
        // not the one it showed before.
        holder.the_app_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value travels under its string key, so any key changed here must also
                // change where SettingsOneAppActivity reads it.
                Intent intent = new Intent(context, SettingsOneAppActivity.class);
                intent.putExtra("app_connection_id", appData.id);
                intent.putExtra("app_name", appData.app_name);
                intent.putExtra("app_company_name", appData.app_full_name);
                intent.putExtra("app_description", appData.app_description);
                intent.putExtra("app_url", appData.link);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Caches the views of one_layout_for_connected_apps once per inflated row; the_app_box carries
     * the click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout the_app_box;
        ImageView the_app_logo_imageView;
        TextView the_app_name_textView, the_app_created_by_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            the_app_box = (LinearLayout) itemView.findViewById(R.id.the_app_box);
            the_app_logo_imageView = (ImageView) itemView.findViewById(R.id.the_app_logo_imageView);
            the_app_name_textView = (TextView) itemView.findViewById(R.id.the_app_name_textView);
            the_app_created_by_textView = (TextView) itemView.findViewById(R.id.the_app_created_by_textView);
        }
    }
}
