/*
 * Builds random strings from 62 letters and digits with one shared SecureRandom. A length of 0
 * returns an empty string, and a negative length throws from the StringBuilder capacity.
 */
package com.lanvemex.sendotpandroid.library.otp;

import java.security.SecureRandom;

class RandomUtils {
    private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    /** A random string of letters and digits, used as each request's nonce. */
    static String generate(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }
}
