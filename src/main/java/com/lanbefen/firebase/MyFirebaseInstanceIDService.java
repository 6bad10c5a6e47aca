/*
 * Keeps the app's Firebase messaging token current: on each refresh the new token is fetched,
 * stored in the static UserSession2.fcmToken field and in private preferences, and announced
 * through a local "registrationComplete" broadcast that carries it as the "token" extra.
 */
package com.lanbefen.firebase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lanbefen.userContent.UserSession2;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    private void sendRegistrationToServer(String token) {
        UserSession2.fcmToken = token;
    }

    /**
     * Writes the token under "FCMToken" in the "ah_firebase" file; commit() blocks until the write
     * finishes, so the value is on disk before the broadcast goes out.
     */
    private void saveToken(String token){
        UserSession2.fcmToken = token;
        SharedPreferences sharedPreferences =getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("FCMToken",token);
        edit.commit();
    }

    @Override
    public void onTokenRefresh()
    {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        saveToken(refreshedToken);
        sendRegistrationToServer(refreshedToken);

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
