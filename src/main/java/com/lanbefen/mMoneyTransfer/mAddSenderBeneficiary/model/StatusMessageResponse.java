/*
 * Holds a reply that carries only the JSON keys Status and Message, both as strings; either getter
 * returns null when its key is missing.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessageResponse {
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
