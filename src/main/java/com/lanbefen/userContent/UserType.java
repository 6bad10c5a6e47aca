/*
 * Several constants repeat one value under both name styles: RETAILER and retailer are both
 * "Retailer", and the same holds for DISTRIBUTOR and distributor and for AGENT and agent.
 * Comparing against either name of a pair therefore gives the same result.
 */
package com.lanbefen.userContent;

/**
 * The user types and roles as the server names them in the login reply. The upper-case names
 * pick the tabs of the main screen; the lower-case ones are the roles the reports compare with.
 */
public class UserType {
    public static final String DMT_USER = "DMT";
    public static final String DISTRIBUTOR = "Distributor";
    public static final String MASTER_DISTRIBUTOR = "MasterDistributor";
    public static final String BALANCE_ONLY = "Balance";
    public static final String RETAILER = "Retailer";
    public static final String AGENT = "Agent";
    public static final String MERCHANT = "Merchant";
    public static final String AEPS_USER = "AEPS";
    public static final String RECEIVER = "Receiver";
    public static final String RESTRICTED = "Restricted";
    public static final String retailer = "Retailer";
    public static final String distributor = "Distributor";
    public static final String apiUser = "APIUser";
    public static final String agent = "Agent";
}
