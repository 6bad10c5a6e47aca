/*
 * Holds one bank account as Gson reads it from JSON, with each field bound to a capitalised key
 * such as "BankName". There are no setters, so the values can only come from deserialization.
 */
package com.lanbefen.aepsCon.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccount {
    @Expose
    @SerializedName("BankName")
    private String bankName;

    @Expose
    @SerializedName("AccountNo")
    private String accountNo;

    @Expose
    @SerializedName("AccountHolderName")
    private String accountHolderName;

    @Expose
    @SerializedName("IfscCode")
    private String ifscCode;

    /**
     * Primitive, so a reply without "IsActive" leaves the account inactive (false) rather than
     * null.
     */
    @Expose
    @SerializedName("IsActive")
    private boolean isActive;

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public boolean isActive() {
        return isActive;
    }
}
