/*
 * Collects the user-facing error texts as public static strings. Two of them are patterns with one
 * %s slot for String.format; for example, String.format(errorEnterFormat, "amount") gives "Please
 * enter amount", and errorSelectFormat works the same way with "Please select".
 */
package com.lanbefen.userContent;

public class ErrorMessages {
    public static String errorNoInternet = "Internet connection is not available";
    public static String errorEnterFormat = "Please enter %s";
    public static String errorSelectFormat = "Please select %s";
    /**
     * This is fixed text, unlike errorSelectFormat, which needs a name filled in.
     */
    public static String errorSelectOperator = "Please select operator";
    public static String errorNoBankDetails = "Your Bank Details are not available in our system.";
    public static String errorInvalidCredentials = "Please enter valid username or password";
    public static String errorInvalidAmount = "Please enter valid amount";
    public static String errorGeneric = "Something wrong";
    public static String emptyString = "";
    public static String errorNoServerData = "Unable to receive data from server";
    public static String errorInsufficientBalance = "Insufficient balance to pay";
    public static String errorDataNotFound = "Data not found";
    public static String errorSameUser = "User should be different";
    public static String errorPageNotFound = "Page not found..!";
    public static String errorServerInternal = "Internal Server Error, means that server cannot process the request for an unknown reason";
    public static String errorWrongResponse = "Wrong response";
}
