/*
 * Callbacks through which the last-transaction presenter shows a transaction list or an error.
 */
package com.lanbefen.report.lasttransaction;

import com.lanbefen.model.HistoryItem;

import java.util.ArrayList;

public interface LastTransactionView {
    void showTransactions(ArrayList<HistoryItem> transactions);

    void showError(String errorMessage);
}
