package com.lanbefen.report.aepsReport;

/**
 * fetchAepsReport and fetchAepsReportLegacy send the same body through different
 * BankAccountPresenter calls.
 */
public interface AepsReportActions {
    void validateAndFetch();
    void fetchAepsReport();
    void fetchAepsReportLegacy();
}
