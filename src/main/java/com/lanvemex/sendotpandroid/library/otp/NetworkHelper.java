/*
 * Reports whether the device has a connected active network, using the stored context's
 * ConnectivityManager.
 */
package com.lanvemex.sendotpandroid.library.otp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkHelper {
    private final Context context;

    NetworkHelper(Context context) {
        this.context = context;
    }

    boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
