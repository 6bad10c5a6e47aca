/*
 * Wraps long Android toasts for one context; show, showError and showSuccess all go through
 * showMessage, so every kind of message looks and lasts the same.
 */
package com.lanbefen.message;

import android.content.Context;
import android.widget.Toast;

public class MessageHelper {
    private final Context context;

    public MessageHelper(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void show(String message) {
        showMessage(message);
    }

    public void showError(String message) {
        showMessage(message);
    }

    public void showSuccess(String message) {
        showMessage(message);
    }
}
