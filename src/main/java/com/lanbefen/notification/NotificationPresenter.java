/*
 * Fetches notifications and hands them to a listener. fetchNotifications starts an ApiRequestTask
 * with the encrypted user info and the GetNotification name, with this presenter set as the task's
 * callback. Given a reply, handleResponse decrypts it with AesCipher, parses the JSON into
 * NotificationItem objects and passes any non-null list on. Failures in decryption or parsing are
 * swallowed, so the listener is then simply not called.
 */
package com.lanbefen.notification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.ApiRequestTask;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.model.NotificationItem;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class NotificationPresenter implements NotificationService {
    /**
     * Set only by the constructor. If it is null, the call in handleResponse throws, and the catch
     * there absorbs that exception.
     */
    NotificationListener listener;

    public NotificationPresenter(NotificationListener notificationListener) {
        this.listener = notificationListener;
    }

    @Override
    public void fetchNotifications() {
        String encryptedUserInfo = new UserInfoEncryptor().getEncryptedUserInfo();
        ApiRequestTask apiRequestTask = new ApiRequestTask();
        // Assigned before execute, so the task already holds its callback when the request
        // starts.
        apiRequestTask.callback = this;
        apiRequestTask.execute("", encryptedUserInfo, "GetNotification");
    }

    @Override
    public void decryptMessage(String response) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Any decryption error reaches the caller as one of the declared exceptions; the decrypted
        // text is neither returned nor stored.
        new AesCipher().decrypt(response).toString();
    }

    @Override
    public void handleResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String json = aesCipher.decrypt(response);
            // parse the decrypted JSON into a list of notifications
            ArrayList<NotificationItem> notifications = gson.fromJson(json, new TypeToken<ArrayList<NotificationItem>>() {
            }.getType());
            // Gson returns null for empty input, such as an empty decrypted string, and this check
            // keeps null from reaching the listener.
            if (notifications != null) {
                this.listener.onNotifications(notifications);
            }
        } catch (Exception ignored) {
        }
    }
}
