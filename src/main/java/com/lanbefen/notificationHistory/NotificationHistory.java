/*
 * Shows the saved notification list and lets the user clear it. onCreate builds the toolbar, hides
 * and wires the delete button, then calls loadNotifications. loadNotifications reads the list from
 * NotificationHistoryStore and either reports that there is no data or attaches a
 * NotificationAdapter and reveals the delete button. The delete button becomes visible only after
 * a non-empty load, and a successful delete hides it again and empties the list.
 */
package com.lanbefen.notificationHistory;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.mivorio.app.R;
import com.mivorio.app.databinding.NotificationHistoryBinding;
import com.lanbefen.database.NotificationHistoryStore;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationHistory extends AppCompatActivity {

    Context context = this;
    NotificationHistoryBinding binding;
    NotificationHistoryStore notificationStore;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_history);
        messageHelper = new MessageHelper(this);
        notificationStore = new NotificationHistoryStore(this);
        progressHelper = new ProgressHelper(context);

        TextView txtToolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Both balances are read once from UserSession2 and formatted to two decimals, so an AEPS
        // balance of 1500.5 shows as ₹ 1500.50 : AEPS on the first line; they do not refresh while
        // the screen stays open.
        txtToolbarBalance.setText("₹ "+String.format("%.2f", UserSession2.aepsBalance)+" : AEPS\n₹ "+String.format("%.2f", UserSession2.dmtBalance)+" :      DMT");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Notification Inbox");

        // Replaces the plain title set above with a white one. The span end of 18 is the length of
        // "Notification Inbox", so changing the text also means changing that index, or setSpan
        // throws on a shorter string.
        SpannableString s = new SpannableString("Notification Inbox");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView mTitle = (TextView) findViewById(R.id.txtHeader);
        mTitle.setText("Notification Inbox");

        binding.btnDelete.setVisibility(View.GONE);
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressHelper.show();
                // The store returns the number of rows removed, and zero is treated as a failure.
                // That path shows an error and reloads so the screen matches the store, and the
                // progress is dismissed inside loadNotifications.
                int deletedRows = notificationStore.deleteAllNotifications();
                if(deletedRows > 0){
                    if (progressHelper != null) {
                        progressHelper.dismiss();
                    }
                    // Success empties the list by removing the adapter rather than reading the
                    // store again.
                    binding.recyclerView.setAdapter(null);
                    binding.btnDelete.setVisibility(View.GONE);
                    messageHelper.showMessage("Notification history deleted successfully.");
                } else {
                    messageHelper.showMessage("Error while deleting data.");
                    loadNotifications();
                }
            }
        });

        loadNotifications();
    }

    private void loadNotifications(){
        progressHelper.show();
        // The old adapter is removed first so an empty result leaves no stale rows on screen.
        binding.recyclerView.setAdapter(null);
        ArrayList<HashMap> notifications = notificationStore.getNotifications();
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
        // An empty list hides delete and shows "No data found". Otherwise a new adapter and layout
        // manager are attached on every call.
        if (notifications.size() == 0){
            binding.btnDelete.setVisibility(View.GONE);
            messageHelper.showMessage("No data found");
        } else {
            binding.btnDelete.setVisibility(View.VISIBLE);
            NotificationAdapter notificationAdapter = new NotificationAdapter(context, notifications);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
            binding.recyclerView.setLayoutManager(mLayoutManager);
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerView.setAdapter(notificationAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back with the enter and exit animations, and the item is still
        // passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home){
            super.onBackPressed();
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
