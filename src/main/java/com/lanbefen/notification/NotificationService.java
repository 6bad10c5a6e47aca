/*
 * Contract that NotificationPresenter implements: start a notification fetch, decrypt a raw reply,
 * and handle a reply. decryptMessage surfaces charset and cipher failures as checked exceptions,
 * while handleResponse declares none.
 */
package com.lanbefen.notification;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface NotificationService {
    void fetchNotifications();

    void decryptMessage(String response) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    void handleResponse(String response);
}
