/*
 * Carries the Status and Message strings of a JSON reply as filled by Gson; either is null when
 * its key is absent.
 */
package com.lanbefen.remit.beneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;


    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
