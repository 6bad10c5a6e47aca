/*
 * Callback that receives the notification list parsed from a server reply.
 */
package com.lanbefen.notification;

import com.lanbefen.model.NotificationItem;

import java.util.ArrayList;

public interface NotificationListener {
    void onNotifications(ArrayList<NotificationItem> notifications);
}
