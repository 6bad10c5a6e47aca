/*
 * Gson model holding one notification's text, read from the Message key.
 */
package com.lanbefen.model;

import com.google.gson.annotations.SerializedName;

public class NotificationItem {
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
