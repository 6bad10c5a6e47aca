/*
 * Holds one account-statement row as Gson reads it from JSON. Each field is filled from the key
 * named in its SerializedName, and Expose marks it for a Gson instance that skips unexposed
 * fields. The class has only getters, so its values come from deserialization alone. Amounts and
 * taxes are boxed Doubles, so a key missing from the reply leaves that field null, and callers
 * must check for null before unboxing.
 */
package com.lanbefen.report.accountStatement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountStatementRecord {

    /**
     * Key names are matched exactly, case included. Renaming a Java field does no harm, but
     * editing a SerializedName string stops that value from being read.
     */
    @Expose
    @SerializedName("OpeningBalance")
    private Double openingBalance;

    @Expose
    @SerializedName("ClosingBalance")
    private Double closingBalance;

    @Expose
    @SerializedName("TransactionAmount")
    private Double transactionAmount;


    @Expose
    @SerializedName("DiscountAmount")
    private Double discountAmount;

    @Expose
    @SerializedName("ConsumerNumber")
    private String consumerNumber;


    /**
     * DOCType and DOC are separate keys kept as raw strings; this class applies no parsing or
     * formatting to them.
     */
    @Expose
    @SerializedName("DOCType")
    private String docType;


    @Expose
    @SerializedName("AmountCreditDebit")
    private String amountCreditDebit;


    @Expose
    @SerializedName("CommissionCreditDebit")
    private String commissionCreditDebit;


    @Expose
    @SerializedName("TransactionDescription")
    private String transactionDescription;


    @Expose
    @SerializedName("DOC")
    private String doc;

    @Expose
    @SerializedName("ModifiedID")
    private String modifiedId;

    /**
     * GST and TDS are read as their own Double keys; this class does not derive them from the
     * amounts above.
     */
    @Expose
    @SerializedName("GST")
    private Double gst;

    @Expose
    @SerializedName("TDS")
    private Double tds;

    public String getAmountCreditDebit() {
        return amountCreditDebit;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getCommissionCreditDebit() {
        return commissionCreditDebit;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public String getDocType() {
        return docType;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getGst() {
        return gst;
    }

    public String getModifiedId() {
        return modifiedId;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getTds() {
        return tds;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }
}
