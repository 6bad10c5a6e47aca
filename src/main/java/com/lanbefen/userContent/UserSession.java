/*
 * Every string starts as empty rather than null, so concatenation and equals calls work before any
 * screen sets them, and ifscRequired starts false. Being static, each value is shared by all
 * screens and keeps the last sender's data until it is overwritten.
 */
package com.lanbefen.userContent;

/**
 * The money-transfer flow's state: the sender looked up on the DMT tab, the beneficiary or bank
 * being worked on, and the bill number of the receipt being shown. Screens write it as the user
 * moves on and read it when they build their requests.
 */
public class UserSession {
    public static String senderNumber = "";
    public static String senderMobileNumber = "";
    public static String senderId = "";
    public static String senderPin = "";
    public static String senderName = "";
    public static String senderFirstName = "";
    public static String senderLastName = "";
    public static String beneficiaryId = "";
    public static String beneficiaryName = "";
    public static String bankName = "";
    public static String bankId = "";
    public static String bankBranch = "";
    public static String accountNumber = "";
    public static String ifscCode = "";
    public static boolean ifscRequired;
    public static String receiptBillNumber = "";
}
