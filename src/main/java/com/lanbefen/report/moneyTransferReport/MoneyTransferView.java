/*
 * Screen side of the money-transfer report: date texts for the presenter, plus the message, toast,
 * retry, report-list and reload hooks it calls back.
 */
package com.lanbefen.report.moneyTransferReport;

import java.util.ArrayList;

public interface MoneyTransferView {
    String getToDate();
    void showMessage(String errorMessage);
    void showFetchError(String requestType);
    void showToDateError();
    void showFromDateError();
    void showToastAndRetry(String message);
    String getFromDate();
    void showReportItems(ArrayList<MoneyTransferItem> items);

    void reloadReport();

    void showToast(String errorMessage);
}
