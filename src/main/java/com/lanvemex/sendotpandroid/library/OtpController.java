/*
 * Steps a verification screen drives: start, submit a code, resend over a channel.
 */
package com.lanvemex.sendotpandroid.library;

public interface OtpController {
    void start();

    void submitCode(String code);

    void resend(String channel);
}
