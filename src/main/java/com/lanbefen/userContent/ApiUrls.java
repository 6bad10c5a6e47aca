/*
 * Holds the web-service, billing and store-page addresses as public static strings, which other
 * classes read and could also reassign at run time.
 */
package com.lanbefen.userContent;

public class ApiUrls {


    public static String baseUrl = "http://app.example/webservices/";

    public static String webServicesUrl = "http://app.example/WebServices/";

    // Play Store page of the app
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    public static String billingUrl = "http://billing.example/";

    public static String mdmrUrl = "http://app.example/MDMR/";

}
