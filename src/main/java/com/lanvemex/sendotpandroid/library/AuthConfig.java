/*
 * Plain holder of one verification's settings. Its fields are public and mutable, so they can
 * still change after build.
 */
package com.lanvemex.sendotpandroid.library;

import android.content.Context;

/**
 * The settings of one OTP verification, built by OtpBuilder; SendOtp.create gives it the context.
 */
public class AuthConfig {
    /** The OTP service's address, a setting of the app's host. */
    public static String serviceUrl = "https://sendotp.example/api/";

    public Context context;
    public VerificationListener listener;
    public String mobileNumber;
    public String country;
    public String senderId;
    public String message;
    public String otpLength;
    public boolean allowInvisible;
    public boolean debugMode;

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        // serviceUrl is static, so changing it affects every config, including ones already built.
        return serviceUrl;
    }

    public int getTimeout() {
        // The value is in milliseconds, that is 30 seconds.
        return 30000;
    }

    /** Reading the code from the incoming SMS needs the SMS permission, which the app does not ask for. */
    public boolean isAutoReadEnabled() {
        return false;
    }
}
