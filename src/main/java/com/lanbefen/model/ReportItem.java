/*
 * Gson model of one day-report line, filled from the Date, Service, Count and Amount keys. Count
 * and Amount are boxed, so a key the server leaves out stays null rather than becoming zero.
 */
package com.lanbefen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One line of the day report: a service's transactions on one day, counted and summed. */
public class ReportItem {
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Service")
    private String service;
    @Expose
    @SerializedName("Count")
    private Integer count;
    @Expose
    @SerializedName("Amount")
    private Double amount;

    public String getDate() {
        return date;
    }

    public String getService() {
        return service;
    }

    public Integer getCount() {
        return count;
    }

    public Double getAmount() {
        return amount;
    }
}
