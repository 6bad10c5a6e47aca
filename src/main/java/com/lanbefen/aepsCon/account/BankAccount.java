package com.lanbefen.aepsCon.account;

import b.c.b.v.a_2;
import b.c.b.v.c_2;

/**
 * The getters return fields unchanged, so any of the strings may be null. isActive is a primitive
 * and reads false when never set.
 */
public class BankAccount {
    @a_2
    @c_2("BankName")
    private String bankName;

    @a_2
    @c_2("AccountNo")
    private String accountNo;

    @a_2
    @c_2("AccountHolderName")
    private String accountHolderName;

    @a_2
    @c_2("IfscCode")
    private String ifscCode;

    @a_2
    @c_2("IsActive")
    private boolean isActive;

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public boolean isActive() {
        return isActive;
    }
}
