/*
 * Receiver of the balance list that a BalanceApiClient parses on success.
 */
package com.lanbefen.balance;

import com.lanbefen.model.BalanceInfo;

import java.util.ArrayList;

public interface BalanceCallback {
    void updateBalances(ArrayList<BalanceInfo> balances);
}
