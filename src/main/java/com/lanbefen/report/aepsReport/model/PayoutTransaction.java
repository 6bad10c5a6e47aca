/*
 * Gson target for one payout report row, filled from the keys in its SerializedName annotations
 * and read only through getters. Field names such as Amount and dOC differ in case, but Gson maps
 * by annotation, so only the annotation strings must match the server. Missing keys leave their
 * fields null.
 */
package com.lanbefen.report.aepsReport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayoutTransaction  {

    @Expose
        @SerializedName("Amount")
        private Double Amount;
        @Expose
        @SerializedName("Status")
        private String status;
        @Expose
        @SerializedName("Remark")
        private String remark;
        @Expose
        @SerializedName("PayoutID")
        private String payoutID;
        @Expose
        @SerializedName("DOC")
        private String dOC;
        @Expose
        @SerializedName("BankRRN")
        private String bankRRN;

    public Double getAmount() {
        return Amount;
    }

    public String getBankRRN() {
        return bankRRN;
    }

    public String getDOC() {
        return dOC;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getPayoutID() {
        return payoutID;
    }
}
