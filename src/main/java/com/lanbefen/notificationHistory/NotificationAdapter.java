/*
 * Binds each notification map in a list to one row, putting the map's "DOC" value in the date text
 * and its "NotificationMessage" value in the message text.
 */
package com.lanbefen.notificationHistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivorio.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * The caller's list is stored as given, not copied, so getItemCount follows whatever size that
     * list has when asked.
     */
    private ArrayList<HashMap> items;

    public NotificationAdapter(Context context, ArrayList<HashMap> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, int position) {
        // Each map must hold both keys with non-null values, because toString on a missing entry
        // throws a NullPointerException while the row is bound.
        holder.dateText.setText(items.get(position).get("DOC").toString());
        holder.notificationText.setText(items.get(position).get("NotificationMessage").toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notification_history, parent, false);
        return new NotificationViewHolder(itemView);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder{
        public TextView dateText, notificationText;

        /**
         * Looks the two text views up once per row view so onBindViewHolder only sets text.
         */
        public NotificationViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.txtDate);
            notificationText = (TextView) view.findViewById(R.id.txtNotification);
        }
    }
}
