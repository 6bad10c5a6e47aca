/*
 * One row of the received-commission reply as Gson fills it, keyed by each field's SerializedName.
 */
package com.lanbefen.report.receivedCommission.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A commission paid on one transaction of the user's downline. */
public class ReceivedCommissionItem {
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("ParentName")
    private String parentName;
    /**
     * Amount and both commissions are boxed Double, so a missing or null JSON value stays null,
     * and unboxing it for arithmetic throws NullPointerException.
     */
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("RetailerCommission")
    private Double retailerCommission;
    @Expose
    @SerializedName("DistributorCommission")
    private Double distributorCommission;

    public String getDate() {
        return date;
    }

    public String getUserName() {
        return userName;
    }

    public String getParentName() {
        return parentName;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getRetailerCommission() {
        return retailerCommission;
    }

    public Double getDistributorCommission() {
        return distributorCommission;
    }
}
