/*
 * Gson target for one AEPS report row. Each private field is filled from the JSON key named in its
 * SerializedName annotation, so those strings, not the field names, must match the server's keys.
 * There are only getters, so values come only from parsing. Amount and the three commission fields
 * are boxed Doubles and stay null when their key is missing. AepsReportPresenter parses with a
 * default Gson, which ignores Expose, so every annotated field is read.
 */
package com.lanbefen.report.aepsReport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsTransaction {
        @Expose
        @SerializedName("Amount")
        private Double amount;
        @Expose
        @SerializedName("Status")
        private String status;
        @Expose
        @SerializedName("TransactionID")
        private String transactionID;
        @Expose
        @SerializedName("SuperDistribiterCommission")
        private Double superDistribiterCommission;
        @Expose
        @SerializedName("DistribiterCommission")
        private Double distribiterCommission;
        @Expose
        @SerializedName("RetailerCommission")
        private Double retailerCommission;
        @Expose
        @SerializedName("UpdatedDOC")
        private String updatedDOC;
        @Expose
        @SerializedName("RetailerName")
        private String retailerName;

    public Double getAmount() {
        return amount;
    }

    public Double getDistribiterCommission() {
        return distribiterCommission;
    }

    public Double getRetailerCommission() {
        return retailerCommission;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getStatus() {
        return status;
    }

    public Double getSuperDistribiterCommission() {
        return superDistribiterCommission;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getUpdatedDOC() {
        return updatedDOC;
    }
}
