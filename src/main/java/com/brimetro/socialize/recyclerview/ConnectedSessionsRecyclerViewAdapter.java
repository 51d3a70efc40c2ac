/*
 * Shows each session as a row with a device icon, device name, location and date, and opens
 * SettingsOneSessionActivity on a tap. The icon is chosen from device_type. The tap sends the
 * session's id, device fields, location and date as Intent extras under fixed keys.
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
import com.brimetro.socialize.SettingsOneSessionActivity;
import com.brimetro.socialize.objects.SessionData;

import java.util.ArrayList;

/**
 * Sessions of the account; the device type picks the icon, and a tap opens the session's screen.
 */
public class ConnectedSessionsRecyclerViewAdapter extends RecyclerView.Adapter<ConnectedSessionsRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SessionData> the_data;

    public ConnectedSessionsRecyclerViewAdapter(Context context, ArrayList<SessionData> the_data) {
        this.context = context;
        this.the_data = the_data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_layout_session_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SessionData sessionData = the_data.get(position);
        // Only the exact strings "desktop" and "tablet" get their own icons. Any other value, such
        // as "laptop", falls through to the phone icon, and a null device_type throws here. Every
        // branch sets an icon, so a recycled holder never keeps the previous row's image.
        if (sessionData.device_type.equals("desktop")) {
            holder.session_picture_imageView.setImageResource(R.drawable.desktop_session);
        } else if (sessionData.device_type.equals("tablet")) {
            holder.session_picture_imageView.setImageResource(R.drawable.tablet_session);
        } else {
            holder.session_picture_imageView.setImageResource(R.drawable.phone_session);
        }
        holder.session_device_name_textView.setText(sessionData.device_name);
        holder.session_location_textView.setText(sessionData.location);
        holder.session_date_textView.setText(sessionData.date);

        // Set again on each bind, so the listener captures the session this holder now shows.
        holder.session_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingsOneSessionActivity.class);
                intent.putExtra("session_connection_id", sessionData.id);
                intent.putExtra("device_type", sessionData.device_type);
                intent.putExtra("device_name", sessionData.device_name);
                // device_details travels as device_name_2 and the row's date as
                // session_last_connected, so the receiving screen must read these key names, not
                // the field names.
                intent.putExtra("device_name_2", sessionData.device_details);
                intent.putExtra("device_location", sessionData.location);
                intent.putExtra("session_last_connected", sessionData.date);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return the_data.size();
    }

    /**
     * Views of one_layout_session_app, found once when the row is inflated; session_box carries
     * the click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout session_box;
        ImageView session_picture_imageView;
        TextView session_device_name_textView, session_location_textView, session_date_textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            session_box = (LinearLayout) itemView.findViewById(R.id.session_box);
            session_picture_imageView = (ImageView) itemView.findViewById(R.id.session_picture_imageView);
            session_device_name_textView = (TextView) itemView.findViewById(R.id.session_device_name_textView);
            session_location_textView = (TextView) itemView.findViewById(R.id.session_location_textView);
            session_date_textView = (TextView) itemView.findViewById(R.id.session_date_textView);
        }
    }
}
