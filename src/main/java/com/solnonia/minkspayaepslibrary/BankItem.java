/*
 * Plain mutable holder of one bank's numeric id and display name, filled through its setters; the
 * list adapter shows and filters by the name.
 */
package com.solnonia.minkspayaepslibrary;

/**
 * One bank of the bank API's list.
 */
public class BankItem {
    private int bankId;
    private String bankName;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
