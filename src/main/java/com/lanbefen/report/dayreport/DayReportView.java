/*
 * Screen contract that the day-report presenter reads date strings from and sends loading state,
 * errors and report lists to.
 */
package com.lanbefen.report.dayreport;

import com.lanbefen.model.ReportItem;

import java.util.ArrayList;

public interface DayReportView {
    void hideLoading();
    void showError(String message);
    void showLoading();
    String getFromDate();
    void showToDateError();
    void showFromDateError();
    String getToDate();
    void showReport(ArrayList<ReportItem> report);
}
