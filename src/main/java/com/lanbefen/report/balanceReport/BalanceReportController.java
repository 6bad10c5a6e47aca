package com.lanbefen.report.balanceReport;

public interface BalanceReportController {
    void showLoading();

    void showError(String message);

    void onFetchReport();

    void onReportFailure(String response);

    void onReportBodyResponse(String response);
}
