package com.lanbefen.aepsCon.model;

import b.c.b.v.a_2;
import b.c.b.v.c_2;

/**
 * Every field, the amount included, is a string. Each getter maps null to "", so callers cannot
 * tell a missing value from an empty one.
 */
public class TransactionDetails {
    @a_2
    @c_2("transactionAmount")
    private String transactionAmount;

    @a_2
    @c_2("transactionId")
    private String transactionId;

    @a_2
    @c_2("transactionNO")
    private String transactionNo;

    @a_2
    @c_2("bankName")
    private String bankName;

    @a_2
    @c_2("bankrefrenceNo")
    private String bankReferenceNo;

    public String getBankName() {
        return bankName==null?"":bankName;
    }

    public String getBankReferenceNo() {
        return bankReferenceNo==null?"":bankReferenceNo;
    }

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
