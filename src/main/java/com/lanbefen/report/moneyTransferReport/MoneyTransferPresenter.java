/*
 * Requests the money-transfer report screen makes of its presenter, plus the handlers for report
 * and status responses, failures and errors.
 */
package com.lanbefen.report.moneyTransferReport;

public interface MoneyTransferPresenter {

    void fetchReports();

    void checkStatus(String transId);

    void refreshReports();

    void raiseComplaint(MoneyTransferItem item, String complaintRemark);

    void onReportResponse(String response);

    void onStatusResponse(String response);

    void onReportFailure(String response);

    void onReportError(String response);

    void onStatusFailure(String response);
}
