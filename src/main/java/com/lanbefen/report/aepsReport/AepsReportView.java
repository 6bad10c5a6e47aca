/*
 * Screen contract for AepsReportPresenter. It supplies the from and to date texts, shows
 * date-field or general errors, renders either report list and starts loading.
 */
package com.lanbefen.report.aepsReport;

import com.lanbefen.report.aepsReport.model.AepsTransaction;
import com.lanbefen.report.aepsReport.model.PayoutTransaction;

import java.util.ArrayList;

public interface AepsReportView {
    void showError(String message);

    String getFromDate();

    void showToDateError();

    void showFromDateError();

    String getToDate();

    void showPayoutReport(ArrayList<PayoutTransaction> records);

    void showAepsReport(ArrayList<AepsTransaction> records);

    void loadReport();
}
