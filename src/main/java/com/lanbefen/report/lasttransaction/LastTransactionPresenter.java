/*
 * Steps of the last-transactions report: request, then reply or error, with loading and error
 * display.
 */
package com.lanbefen.report.lasttransaction;

public interface LastTransactionPresenter {
    void hideLoading();

    void showError(String message);

    void requestTransactions();

    void onTransactionsReceived(String response);

    void onError(String errorMessage);
}
