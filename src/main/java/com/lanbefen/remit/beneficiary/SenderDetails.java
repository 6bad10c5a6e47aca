/*
 * Gson fills this sender record from JSON through the SerializedName keys. The limits are kept as
 * text, so any arithmetic on them must parse them first.
 */
package com.lanbefen.remit.beneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SenderDetails {

    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("RemainingLimit")
    @Expose
    private String remainingLimit;
    @SerializedName("ConsumedLimit")
    @Expose
    private String consumedLimit;
    @SerializedName("SenderID")
    @Expose
    private String senderId;
    @SerializedName("PIN")
    @Expose
    private String pin;
    /**
     * Stays null, not empty, when the JSON lacks benDetails, so callers must check before
     * iterating.
     */
    @SerializedName("benDetails")
    @Expose
    private List<BeneficiaryDetails> benDetails = null;

    public String getSenderName() {
        return senderName;
    }

    public String getRemainingLimit() {
        return remainingLimit;
    }

    public String getConsumedLimit() {
        return consumedLimit;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPin() {
        return pin;
    }

    public List<BeneficiaryDetails> getBenDetails() {
        return benDetails;
    }
}
