/*
 * Writes one debug-level log line; String.valueOf turns a null message into the text "null".
 */
package com.lanbefen.logging;

import android.util.Log;

public class AppLogger {

    public void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }
}
