/*
 * Holds the reply to a beneficiary verification request: the JSON keys Status, BeneficiaryName,
 * Message and VerificationStatus fill four string fields. There are no setters, so values come
 * only from parsing, and a getter returns null when its key was absent from the body.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryVerificationResponse {
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("VerificationStatus")
    private String verificationStatus;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }
}
