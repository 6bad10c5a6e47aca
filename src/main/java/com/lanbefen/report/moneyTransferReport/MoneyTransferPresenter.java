package com.lanbefen.report.moneyTransferReport;

/**
 * Actions the money transfer screen drives, plus the callbacks that receive request results.
 */
public interface MoneyTransferPresenter {

    void fetchReports();

    void onFetchFailed(String errorMessage);

    void refreshReports();

    void raiseComplaint(MoneyTransferItem item, String complaintRemark);

    void onReportResponse(String response);

    void onStatusResponse(String errorMessage);

    void onReportFailure(String postUrl);

    void onReportError(String response);

    void onStatusFailure(String requestType);
}
