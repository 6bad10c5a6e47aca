/*
 * Blank checks for form input; isNotEmpty runs the same test as isValid.
 */
package com.lanbefen.userContent;

public class InputValidator {

    /** A value is valid when it is neither null nor blank. */
    public boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public boolean isNotEmpty(String value) {
        return isValid(value);
    }
}
