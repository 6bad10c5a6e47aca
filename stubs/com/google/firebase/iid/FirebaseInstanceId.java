/*
 * getToken stays null until the stub service calls refresh; the real one starts making a token
 * itself.
 */
package com.google.firebase.iid;

import java.util.UUID;

/** Stand-in for Firebase's instance id (see FirebaseInstanceIdService): it keeps this device's token. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    void refresh() {
        token = UUID.randomUUID().toString();
    }
}
