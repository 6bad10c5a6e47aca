/*
 * Gson model filled from the server's Date, Name, Mobile, Amount and Remark keys;
 * PurchaseReportEntry extends it unchanged, so both reports read the same fields. Every field
 * carries @Expose, so a Gson set to skip unannotated fields still reads it, and the boxed Amount
 * stays null when the key is missing.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One balance transfer in the balance and purchase reports: the other party, the amount and when. */
public class BalanceReportItem {
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Mobile")
    private String mobile;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("Remark")
    private String remark;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public Double getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }
}
