/*
 * Gson model for one receipt record. Gson fills it by reflection from the JSON array parsed in
 * ReceiptPresenterImpl, and the receipt screen reads it through the getters. @SerializedName maps
 * each server key to a field. @Expose has an effect only with a Gson built to require it, and the
 * presenter uses a plain Gson, so every field is read. Keys missing from the JSON leave their
 * field null.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptItem {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("ProviderOperatorTransactionID")
    private String providerTransactionId;
    @Expose
    @SerializedName("SenderMobileNumber")
    private String senderMobileNumber;
    /**
     * A Double rather than a double, so a missing NetAmount stays null instead of becoming zero.
     */
    @Expose
    @SerializedName("NetAmount")
    private Double netAmount;
    @Expose
    @SerializedName("PaymentType")
    private String paymentType;
    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @Expose
    @SerializedName("BeneficiaryAccountNo")
    private String beneficiaryAccountNo;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Bank")
    private String bank;
    /**
     * The server key is spelled ShopeName, and only this annotation ties it to the field.
     */
    @Expose
    @SerializedName("ShopeName")
    private String shopName;
    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("SenderName")
    private String senderName;
    /**
     * Kept as text, and the screen shows it after a rupee sign.
     */
    @Expose
    @SerializedName("AmountList")
    private String amountList;

    public String getAmountList() {
        return amountList;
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

    public String getDate() {
        return date;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getProviderTransactionId() {
        return providerTransactionId;
    }

    public String getSenderMobileNumber() {
        return senderMobileNumber;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }
}
