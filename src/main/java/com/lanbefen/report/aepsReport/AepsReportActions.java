package com.lanbefen.report.aepsReport;

/**
 * fetchAepsReport and fetchPayoutReport send the same body through different
 * BankAccountPresenter calls.
 */
public interface AepsReportActions {
    void validateAndFetch();
    void fetchAepsReport();
    void fetchPayoutReport();
}
