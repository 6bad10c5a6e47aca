/*
 * Supplies the label arrays behind choice lists. Some are set by field initializers and the rest
 * in a static block that runs once when the class loads.
 */
package com.lanbefen.userContent;

public class OptionLists {

    public static String[] debitCreditOptions = {"Debit", "Credit"};
    public static String[] transferReceiveOptions = {"Transfer", "Receive"};
    public static String[] receiveOptions = {"Receive"};
    public static String[] acceptRejectOptions = {"Accept", "Reject", "Pending"};
    public static String[] typeOptions;
    public static String[] statusOptions;
    public static String[] operatorOptions;

    static {
        // Index 0 of operatorOptions and typeOptions is a prompt label, so real choices start at
        // index 1.
        operatorOptions = new String[]{"Select Operator", "MSEB"};
        typeOptions = new String[]{"Select Type", "Cash", "Bank Transfer", "Cash Deposit in Bank", "Credit"};
        String[] dayOptions = {"Select Day", "Today", "Two Days", "Five Days", "Ten Days"};
        // dayValues lines up by index with dayOptions; for example, "Five Days" pairs with "5".
        String[] dayValues = {"-1", "0", "1", "5", "9"};
        String[] depositOptions = {"Cash", "Bank Transfer", "Cash Deposit in Bank"};
        statusOptions = new String[]{"Accepted", "Rejected", "Pending"};
    }
}
