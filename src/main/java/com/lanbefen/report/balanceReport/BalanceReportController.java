/*
 * Contract for the balance report screen: fetching, loading and error display, and the two reply
 * paths.
 */
package com.lanbefen.report.balanceReport;

public interface BalanceReportController {
    void showLoading();

    void showError(String message);

    void fetchReport();

    void onReportFailure(String response);

    void onReportBodyResponse(String response);
}
