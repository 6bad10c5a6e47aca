/*
 * Callbacks the day report request side uses to hand back a reply or an error.
 */
package com.lanbefen.report.dayreport;

public interface DayReportPresenter {
    void hideLoading();

    void showError(String message);

    void onReportReceived(String response);

    void onError(String errorMessage);
}
