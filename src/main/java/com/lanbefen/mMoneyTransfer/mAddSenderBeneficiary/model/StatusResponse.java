/*
 * Holds the same two JSON keys as StatusMessageResponse, Message and Status, declared in the
 * opposite order; Gson matches fields by name, so the order does not matter.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Status")
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
