/*
 * Each public method names one action and adds its extra form field. post then sends the common
 * form with the settings, key, nonce and public key to baseUrl plus the action, over
 * HttpURLConnection on the calling thread, and returns the body as text. Calls block, so they must
 * run off the main thread.
 */
package com.lanvemex.sendotpandroid.library.otp;

import android.content.Context;

import com.lanvemex.sendotpandroid.library.AuthConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the OTP service: asks it to send a code to the number, to check a code, or to send the
 * code again by text or voice. Returns the service's JSON reply, or null when it cannot be reached.
 */
class ApiClient {
    private final String baseUrl;
    private final int timeout;

    ApiClient(Context context, String baseUrl, int timeout) {
        this.baseUrl = baseUrl;
        this.timeout = timeout;
    }

    String requestOtp(AuthConfig config, String apiKey, String nonce, String publicKey) {
        return post("request", config, "", apiKey, nonce, publicKey);
    }

    String verifyOtp(AuthConfig config, String code, String apiKey, String nonce, String publicKey) {
        // The code is URL-encoded and appended as otp after the common fields.
        return post("verify", config, "&otp=" + encode(code), apiKey, nonce, publicKey);
    }

    String resendOtp(AuthConfig config, String channel, String apiKey, String nonce, String publicKey) {
        return post("resend", config, "&channel=" + encode(channel), apiKey, nonce, publicKey);
    }

    private String post(String action, AuthConfig config, String extra, String apiKey, String nonce, String publicKey) {
        try {
            // Each value is URL-encoded, so an & or = in a message cannot break the form;
            // allow_invisible is written as true or false.
            String form = "mobile=" + encode(config.mobileNumber) + "&country=" + encode(config.country)
                    + "&sender=" + encode(config.senderId) + "&message=" + encode(config.message)
                    + "&otp_length=" + encode(config.otpLength) + "&allow_invisible=" + config.allowInvisible
                    + "&key=" + encode(apiKey) + "&nonce=" + encode(nonce) + "&public_key=" + encode(publicKey) + extra;
            // The action is appended directly, so baseUrl must end in a slash: "api/" plus
            // "verify" gives "api/verify".
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + action).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            // For codes of 400 and up the error stream is read, so the service's error body comes
            // back like a normal reply. If that stream is null, the loop is skipped and an empty
            // string is returned.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value, so unset settings are sent as empty fields.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
