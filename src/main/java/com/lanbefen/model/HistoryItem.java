/*
 * Gson model of one transaction row, mapped from the Date, Service, Number, Amount and Status
 * keys. Fields are set only by Gson and read through getters; all are marked @Expose, and the
 * boxed Amount stays null when the key is absent.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One of the user's latest transactions, of any service. */
public class HistoryItem {
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Service")
    private String service;
    @Expose
    @SerializedName("Number")
    private String number;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("Status")
    private String status;

    public String getDate() {
        return date;
    }

    public String getService() {
        return service;
    }

    public String getNumber() {
        return number;
    }

    public Double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
