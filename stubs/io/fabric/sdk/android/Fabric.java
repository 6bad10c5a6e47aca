package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric SDK that starts crash reporting kits, which is not served: it starts
 * nothing and sends nothing anywhere.
 */
public class Fabric {

    /**
     * This method does nothing in this stub, unlike Fabric, which initializes the kits it is
     * given.
     */
    public static void with(Context context, Object... kits) {
    }
}
