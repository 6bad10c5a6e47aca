/*
 * Shows a splash layout at startup, then opens LoginActivity from a background thread after a
 * fixed wait. onCreate sets up Crashlytics through Fabric, stores the loginPrefs preferences in a
 * static field, copies a saved FCM token into UserSession2, and starts the timer thread.
 */
package com.mivorio.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.UserSession2;

public class SplashScreenActivity extends AppCompatActivity {

    public static SharedPreferences loginPreferences;
    Context context;
    protected boolean keepWaiting = true;
    /**
     * The wait advances in 500 ms steps, so 2000 gives four sleeps. A value that is not a multiple
     * of 500, such as 1800, rounds up to the next step (2000).
     */
    protected int splashDurationMs = 2000;

    /**
     * context is just this activity, and the worker thread uses it later to build the Intent.
     */
    public SplashScreenActivity() {
        this.context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);
        loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Boolean saveLogin = loginPreferences.getBoolean("saveLogin", false);
        Boolean logoutStatus = loginPreferences.getBoolean("logoutStatus", false);
        SharedPreferences.Editor loginPrefsEditor = loginPreferences.edit();
        loadFcmToken();
        openLoginAfterDelay();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void openLoginAfterDelay() {
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    try {
                        int waited = 0;
                        // waited only grows while keepWaiting is true, so setting the flag to
                        // false ends the loop at the next check.
                        while (keepWaiting && waited < splashDurationMs) {
                            sleep(500);
                            if (keepWaiting)
                                waited += 500;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } finally {
                    // Placed in finally so the login activity is still started if the sleep is
                    // interrupted or throws.
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        };
        splashTread.start();
    }
    private void loadFcmToken(){
        SharedPreferences sharedpreferences = getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // Falls back to "1" when no FCMToken value has been stored in the ah_firebase preferences.
        UserSession2.fcmToken = sharedpreferences.getString("FCMToken", "1");
        String t = UserSession2.fcmToken;
    }
}
