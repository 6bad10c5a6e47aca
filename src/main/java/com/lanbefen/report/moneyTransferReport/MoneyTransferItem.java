/*
 * One money-transfer report row, filled by Gson from JSON and read through getters only. Each
 * @SerializedName fixes the JSON key, so the Java fields can be renamed freely while the key
 * strings must match the JSON exactly. @Expose only matters if the Gson instance excludes fields
 * without it; a default Gson reads every field regardless.
 */
package com.lanbefen.report.moneyTransferReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyTransferItem {
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("ProviderRefNo")
    private String providerRefNo;
    /**
     * Numeric fields use Double and Integer, so an absent key leaves null; unboxing it throws
     * NullPointerException, and string concatenation prints "null".
     */
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("SenderMobileNumber")
    private String senderMobileNumber;
    /**
     * Integer fields reject a JSON number with a fraction, such as 12.5, and Gson then fails the
     * whole parse rather than just this field.
     */
    @Expose
    @SerializedName("OperatorID")
    private Integer operatorID;
    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @Expose
    @SerializedName("BeneficiaryAccountNo")
    private String beneficiaryAccountNo;
    @Expose
    @SerializedName("Charge")
    private Double charge;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Bank")
    private String bank;
    @Expose
    @SerializedName("UserClosingBalance")
    private Double userClosingBalance;
    @Expose
    @SerializedName("MoneyTransferID")
    private Integer moneyTransferID;
    @Expose
    @SerializedName("UserOpeningBalance")
    private Double userOpeningBalance;
    @Expose
    @SerializedName("BillNumber")
    private String billNumber;

    public Double getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
    }

    public String getBeneficiaryAccountNo() {
        return beneficiaryAccountNo;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public Double getCharge() {
        return charge;
    }

    public String getDate() {
        return date;
    }

    public Integer getMoneyTransferID() {
        return moneyTransferID;
    }

    public Integer getOperatorID() {
        return operatorID;
    }

    public String getProviderRefNo() {
        return providerRefNo;
    }

    public String getSenderMobileNumber() {
        return senderMobileNumber;
    }

    public String getStatus() {
        return status;
    }

    public Double getUserClosingBalance() {
        return userClosingBalance;
    }

    public Double getUserOpeningBalance() {
        return userOpeningBalance;
    }
}
