/*
 * Starts an asynchronous balance load, which BalanceApiClient implements.
 */
package com.lanbefen.balance;

public interface BalanceLoader {
    void loadBalance();
}
