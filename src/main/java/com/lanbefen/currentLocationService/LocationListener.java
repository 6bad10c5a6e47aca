/*
 * Callback that receives one LocationData once the device's location is known.
 */
package com.lanbefen.currentLocationService;

/**
 * Receives the device's location once it is known.
 */
public interface LocationListener {
    void onLocationReceived(LocationData locationData);
}
