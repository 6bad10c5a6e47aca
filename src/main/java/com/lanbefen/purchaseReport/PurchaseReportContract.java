/*
 * Callbacks a purchase report screen implements: request, progress, messages, and the reply's body
 * or failure.
 */
package com.lanbefen.purchaseReport;

public interface PurchaseReportContract {
    void showProgress();

    void showMessage(String message);

    void requestReport();

    void handleReportFailure(String response);

    void handleReportBody(String response);
}
