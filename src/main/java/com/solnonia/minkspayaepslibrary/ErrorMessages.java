/*
 * Turns a Volley failure into user text by checking, in order: no connection, timeout, a server
 * reply carrying a JSON message field, and finally the error's own message. Example: a 500 reply
 * whose body is not JSON, or has no message field, gives "500  Server Code" through the catch.
 */
package com.solnonia.minkspayaepslibrary;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The text shown for a failed request of the bank API.
 */
public class ErrorMessages {
    public static String getMessage(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return "Internet connection not available !!";
        }
        if (error instanceof TimeoutError) {
            return "Request timed out, please try again";
        }
        if (error.networkResponse != null) {
            try {
                return new JSONObject(new String(error.networkResponse.data)).getString("message");
            } catch (Exception e) {
                return error.networkResponse.statusCode + "  Server Code";
            }
        }
        return error.getMessage();
    }
}
