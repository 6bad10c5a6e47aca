/*
 * All fields are static and shared across screens. The strings and location are null and the
 * balances 0 until they are set, so code reading them before login must handle null.
 */
package com.lanbefen.userContent;

import com.lanbefen.currentLocationService.LocationData;

/**
 * The logged-in user, filled by LoginActivity from the login service's reply and read by every
 * screen. Balances are refreshed by the balance service and by push messages.
 */
public class UserSession2 {
    public static String userId;
    public static String token;
    public static String ipAddress;
    public static String fcmToken;
    public static String userName;
    public static String userType;
    public static String userRole;
    public static String mobile;
    public static double aepsBalance;
    public static double dmtBalance;
    public static double outstandingAmount;
    public static double maxTransferAmount;
    public static LocationData location;
}
