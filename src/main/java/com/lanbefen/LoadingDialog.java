/*
 * Builds a dialog whose only content is an ImageView of the given drawable resource. Because it
 * cannot be cancelled, back presses and outside taps leave it open, so the caller must dismiss it.
 */
package com.lanbefen;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.mivorio.app.R;

/** A progress dialog that shows the given image and cannot be cancelled by the user. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int drawable) {
        super(context, R.style.transparentBackground);
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        setContentView(image);
        setCancelable(false);
    }
}
