/*
 * Handles incoming Firebase messages in two ways. A message with a notification part is posted as
 * a system notification on channel "M_CH_ID", and tapping it opens NotificationHistory; its body
 * text is also saved with a timestamp in NotificationHistoryStore. A message without one is read
 * as data when a data map is present, and its balance, dmrBalance and outstandingAmount entries
 * are handed to broadcastBalance, which sends them locally as a "BalanceReceive" intent if they
 * pass its checks.
 */
package com.lanbefen.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivorio.app.R;
import com.lanbefen.database.NotificationHistoryStore;
import com.lanbefen.notificationHistory.NotificationHistory;

import java.text.DateFormat;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();


    // Broadcasts the balances only when all three values are present and numeric
    private void broadcastBalance(String balance,String dmtBalance,String outstandingAmount){


        if(balance==null){
            return;
        }
        if(balance.isEmpty()){
            return;
        }

        if(dmtBalance==null){
            return;
        }
        if(dmtBalance.isEmpty()){
            return;
        }

        if(outstandingAmount==null){
            return;
        }
        if(outstandingAmount.isEmpty()){
            return;
        }
        // The parsed numbers are thrown away, so parsing only filters. Text such as "12,50" throws
        // NumberFormatException and nothing is sent, while "12.50" passes and is forwarded
        // unchanged as a string.
        try {
            Float.parseFloat(balance);
            Float.parseFloat(dmtBalance);
            Float.parseFloat(outstandingAmount);
        }
        catch (Exception e){
            e.printStackTrace();
            return;
        }

        // Receivers must read the extras under these exact keys; the middle value goes out as
        // "dmrBalance", the same key it was read from in the data map.
        Intent intent = new Intent("BalanceReceive");
        intent.putExtra("balance",balance);
        intent.putExtra("dmrBalance",dmtBalance);
        intent.putExtra("outstandingAmount",outstandingAmount);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {

        String notificationTitle ="From: " + remoteMessage.getFrom();

        NotificationHistoryStore notificationHistoryStore = new NotificationHistoryStore(this);

        if (remoteMessage == null)
            return;

        // When getNotification() is non-null the message is shown and stored, and getData() is
        // never looked at. Balances are broadcast only when getNotification() is null.
        if (remoteMessage.getNotification() != null)
        {
            String notificationBody ="Body: " + remoteMessage.getNotification();
            String message =remoteMessage.getNotification().getBody();
            // The channel ID given to the builder must match the channel created below, or Android
            // O and later won't show the notification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "M_CH_ID");
            String CHANNEL_ID = "M_CH_ID";
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentText(message);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            builder.setStyle(style);
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(uri);
            // The vibration pattern alternates off and on durations in milliseconds, starting with
            // a 500 ms wait.
            builder.setVibrate(new long[] {500, 100, 500, 100});
            builder.setLights(Color.GREEN,3000,3000);
            builder.setAutoCancel(true);
            Intent notificationIntent = new Intent(getBaseContext(),NotificationHistory.class);
            PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), 0, notificationIntent, 0);
            builder.setContentIntent(contentIntent);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // From Android O a notification is shown only through a channel, so the channel is
            // created before notify. Creating it again with the same ID on later messages keeps
            // the user's settings for it. The content title is set only in the older-version
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                NotificationChannel mNotificationChannel = new NotificationChannel(CHANNEL_ID,getResources().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setDescription(message);
                mNotificationChannel.enableLights(true);
                mNotificationChannel.setLightColor(Color.GREEN);
                mNotificationChannel.setVibrationPattern(new long[] {500,100,500,100});
                mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                NotificationManager mNotifyManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                mNotifyManager.createNotificationChannel(mNotificationChannel);
                // Notification ID 0 is used on both branches, so a newer message replaces the one
                // still showing instead of stacking.
                mNotifyManager.notify(0,builder.build());
            }
            else
            {
                builder.setContentTitle(getResources().getString(R.string.app_name));
                NotificationManagerCompat.from(this).notify(0,builder.build());
            }

            // The history entry stores the time as text in the default locale's date-time format,
            // not as a numeric timestamp.
            notificationHistoryStore.addNotification(DateFormat.getDateTimeInstance().format(new Date()),message);

        }
        else if (remoteMessage.getData() != null)
        {
            broadcastBalance(remoteMessage.getData().get("balance"),remoteMessage.getData().get("dmrBalance"),remoteMessage.getData().get("outstandingAmount"));
        }

    }


}
