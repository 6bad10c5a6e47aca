/*
 * Screen operations the presenter needs: reading both dates, starting the load, and showing rows,
 * a message or an error.
 */
package com.lanbefen.report.receivedCommission;

import com.lanbefen.report.receivedCommission.model.ReceivedCommissionItem;

import java.util.ArrayList;

public interface ReceivedCommissionView {
    void onError(String error);
    void showFetchError(String error);
    String getToDate();
    String getFromDate();
    void loadReport();
    void showReport(ArrayList<ReceivedCommissionItem> items);
    void showMessage(String message);
}
