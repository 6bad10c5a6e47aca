/*
 * Screen contract for BalanceReportPresenter. It supplies the date texts and report type, and
 * shows loading, date errors, general errors and the report list.
 */
package com.lanbefen.report.balanceReport;

import com.lanbefen.model.BalanceReportItem;

import java.util.ArrayList;

public interface BalanceReportView {
    void showLoading();

    void showError(String message);

    void showReport(ArrayList<BalanceReportItem> reportItems);

    void hideLoading();

    String getFromDate();

    void showFromDateError();

    String getToDate();

    void showToDateError();

    String getReportType();
}
