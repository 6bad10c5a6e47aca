package com.lanbefen.report.balanceReport;

public interface BalanceReportController {
    void showLoading();

    void showError(String message);

    void onFetchReport();

    void onReportResponse(String response);

    void onReportBodyResponse(String response);
}
