/*
 * Gson model of the AEPS and DMT balances, read from the server's AEPSBalance and DMTBalance keys.
 */
package com.lanbefen.model;

import com.google.gson.annotations.SerializedName;

public class BalanceInfo {
    @SerializedName("AEPSBalance")
    private double aepsBalance;
    @SerializedName("DMTBalance")
    private double dmtBalance;

    public double getAepsBalance() {
        return aepsBalance;
    }

    public double getDmtBalance() {
        return dmtBalance;
    }
}
