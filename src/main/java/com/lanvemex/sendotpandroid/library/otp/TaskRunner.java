/*
 * execute returns at once; the runnable runs later on the main looper, in the order posted.
 */
package com.lanvemex.sendotpandroid.library.otp;

import android.os.Handler;
import android.os.Looper;

/** Runs the listener calls on the main thread. */
public class TaskRunner {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
