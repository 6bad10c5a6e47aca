/*
 * Holds one bank entry from a JSON reply: the key "MinkID" fills bankId, "BankName" fills bankName
 * and "ifsc_required" fills ifscRequired, kept as text rather than a boolean. Values are only read
 * through getters.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryBankInfo {
    @Expose
    @SerializedName("MinkID")
    private Integer bankId;
    @Expose
    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("ifsc_required")
    private String ifscRequired;

    public String getBankName() {
        return bankName;
    }

    public String getIfscRequired() {
        return ifscRequired;
    }

    public Integer getBankId() {
        return bankId;
    }
}
