/*
 * Builds one Volley queue on the first getInstance call and reuses it for every later request. The
 * queue's HTTP stack reads urlRewriter only at that moment, so it must be set before the first
 * getInstance; changing it later leaves the queue as it was.
 */
package com.solnonia.minkspayaepslibrary;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The library's one request queue.
 */
public class VolleySingleton {
    /**
     * A setting: where the library's requests go. Null sends each to its own URL; the stub
     * server's start sets it to send the bank API's requests to this machine.
     */
    public static HurlStack.UrlRewriter urlRewriter;
    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // The application context keeps the long-lived queue from holding the calling activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(urlRewriter));
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
