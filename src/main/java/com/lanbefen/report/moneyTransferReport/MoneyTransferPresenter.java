package com.lanbefen.report.moneyTransferReport;

/**
 * Actions the money transfer screen drives, plus the callbacks that receive request results.
 */
public interface MoneyTransferPresenter {

    void fetchReports();

    void onFetchFailed(String errorMessage);

    void refreshReports();

    void raiseComplaint(MoneyTransferItem item, String complaintRemark);

    void onComplaintRaised(String response);

    void onRequestError(String errorMessage);

    void submitRequest(String postUrl);

    void onReportFetched(String response);

    void onNetworkError(String requestType);
}
