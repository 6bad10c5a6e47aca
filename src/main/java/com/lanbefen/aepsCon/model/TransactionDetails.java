/*
 * Holds one transaction's amount, identifiers and bank details as read by Gson from camel-case
 * keys such as "transactionAmount". Every value is kept as text, and each getter returns an empty
 * string instead of null when its key was missing.
 */
package com.lanbefen.aepsCon.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails {
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("transactionNO")
    private String transactionNo;

    @Expose
    @SerializedName("bankName")
    private String bankName;

    /**
     * The key must match the incoming JSON character for character, because Gson compares names
     * exactly. Renaming it to match the field would leave bankReferenceNo empty.
     */
    @Expose
    @SerializedName("bankrefrenceNo")
    private String bankReferenceNo;

    public String getBankName() {
        return bankName==null?"":bankName;
    }

    public String getBankReferenceNo() {
        return bankReferenceNo==null?"":bankReferenceNo;
    }

    /**
     * The amount stays a string, so arithmetic needs parsing first, and a missing amount comes
     * back empty, not "0".
     */
    public String getTransactionAmount() {
        return transactionAmount==null?"":transactionAmount;
    }

    public String getTransactionId() {
        return transactionId==null?"":transactionId;
    }

    public String getTransactionNo() {
        return transactionNo==null?"":transactionNo;
    }
}
