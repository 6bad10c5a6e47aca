/*
 * Outcomes of the two stages, sending the code and checking it, each either success or failure.
 */
package com.lanvemex.sendotpandroid.library;

/** What the OTP verifier reports back to the screen, on the main thread. */
public interface VerificationListener {
    void onVerified(String message);

    void onVerifyFailed(Exception exception);

    void onSendFailed(Exception exception);

    void onCodeSent(String message);
}
