/*
 * Wraps one non-cancelable "Please wait..." dialog per context. show and dismiss check isShowing
 * first, so repeated calls add nothing, and hide does the same as dismiss.
 */
package com.lanbefen.progress;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {
    private final ProgressDialog dialog;

    public ProgressHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        dismiss();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
