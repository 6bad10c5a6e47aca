/*
 * Lets the presenter read the chosen dates and report type and drive the screen's progress,
 * messages, date errors and report list.
 */
package com.lanbefen.purchaseReport;

import com.lanbefen.model.PurchaseReportEntry;

import java.util.ArrayList;

public interface PurchaseReportView {

    void showProgress();

    void showMessage(String message);

    String getFromDate();

    String getToDate();

    void showFromDateError();

    void showToDateError();

    void showReport(ArrayList<PurchaseReportEntry> entryList);

    void hideProgress();

    String getReportType();
}
