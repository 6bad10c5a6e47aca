/*
 * newBuilder starts the settings; create attaches the context and returns an OtpVerifier given a
 * new TaskRunner.
 */
package com.lanvemex.sendotpandroid.library;

import android.content.Context;

import com.lanvemex.sendotpandroid.library.otp.OtpVerifier;
import com.lanvemex.sendotpandroid.library.otp.TaskRunner;

/** Entry point of the OTP library: build the settings, then create the verifier. */
public class SendOtp {

    public static OtpBuilder newBuilder(String mobileNumber) {
        return new OtpBuilder(mobileNumber);
    }

    public static OtpController create(AuthConfig config, Context context) {
        // The config passed in is changed in place.
        config.context = context;
        return new OtpVerifier(config, config.listener, new TaskRunner());
    }
}
