/*
 * A stateless static helper for blank-input checks that trims before testing.
 */
package com.solnonia.minkspayaepslibrary;

public class StringUtils {
    /** True for null and for text of blanks only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
