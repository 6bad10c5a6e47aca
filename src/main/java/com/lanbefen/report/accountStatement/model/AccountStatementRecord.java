package com.lanbefen.report.accountStatement.model;

import b.c.b.v.a_2;
import b.c.b.v.c_2;

/**
 * Read-only row of an account statement: there is no setter or constructor, so code here only
 * reads the fields. Numeric fields are boxed Double and can be null, so check for null before
 * unboxing.
 */
public class AccountStatementRecord {

    @a_2
    @c_2("OpeningBalance")
    private Double openingBalance;

    @a_2
    @c_2("ClosingBalance")
    private Double closingBalance;

    @a_2
    @c_2("TransactionAmount")
    private Double transactionAmount;


    @a_2
    @c_2("DiscountAmount")
    private Double discountAmount;

    @a_2
    @c_2("ConsumerNumber")
    private String consumerNumber;


    @a_2
    @c_2("DOCType")
    private String docType;


    /**
     * Credit/debit direction is kept as text, separately for the amount and the commission, apart
     * from the numeric values.
     */
    @a_2
    @c_2("AmountCreditDebit")
    private String amountCreditDebit;


    @a_2
    @c_2("CommissionCreditDebit")
    private String commissionCreditDebit;


    @a_2
    @c_2("TransactionDescription")
    private String transactionDescription;


    @a_2
    @c_2("DOC")
    private String doc;

    @a_2
    @c_2("ModifiedID")
    private String modifiedId;

    @a_2
    @c_2("GST")
    private Double gst;

    @a_2
    @c_2("TDS")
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
