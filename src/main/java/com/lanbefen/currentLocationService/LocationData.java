/*
 * Holds one location fix as a latitude, a longitude and an address. All three are set once in the
 * constructor and read back through getters.
 */
package com.lanbefen.currentLocationService;

/**
 * One location fix: where the AEPS transaction is made.
 */
public class LocationData {
    private final double latitude;
    private final double longitude;
    /**
     * Stored exactly as passed; the constructor makes no check, so it may be null or empty.
     */
    private final String address;

    public LocationData(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
