/*
 * Checked exception carrying only a message, for OTP failures.
 */
package com.lanvemex.sendotpandroid.library;

public class OtpException extends Exception {

    public OtpException(String message) {
        super(message);
    }
}
