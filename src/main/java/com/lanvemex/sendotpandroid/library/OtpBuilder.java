/*
 * Fluent builder over a single AuthConfig. The package-private constructor means callers start
 * from SendOtp.newBuilder, and each setter writes one field and returns the builder for chaining.
 */
package com.lanvemex.sendotpandroid.library;

public class OtpBuilder {
    private final AuthConfig config = new AuthConfig();

    OtpBuilder(String mobileNumber) {
        config.mobileNumber = mobileNumber;
    }

    public OtpBuilder setListener(VerificationListener listener) {
        config.listener = listener;
        return this;
    }

    public OtpBuilder setCountry(String country) {
        config.country = country;
        return this;
    }

    public OtpBuilder setAllowInvisible(boolean allowInvisible) {
        config.allowInvisible = allowInvisible;
        return this;
    }

    public OtpBuilder setSenderId(String senderId) {
        config.senderId = senderId;
        return this;
    }

    public OtpBuilder setMessage(String message) {
        config.message = message;
        return this;
    }

    public OtpBuilder setDebugMode(boolean debugMode) {
        config.debugMode = debugMode;
        return this;
    }

    public OtpBuilder setOtpLength(String otpLength) {
        config.otpLength = otpLength;
        return this;
    }

    /**
     * Returns the same instance every time, not a copy. Setters called after build therefore still
     * change the config already handed out, and SendOtp.create later sets its context.
     */
    public AuthConfig build() {
        return config;
    }
}
