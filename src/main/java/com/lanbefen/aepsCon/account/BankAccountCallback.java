/*
 * Receives BankAccountPresenter's outcomes as strings. The success methods and the methods ending
 * in Failed get the reply body as received, and onError gets an ErrorMessages text.
 */
package com.lanbefen.aepsCon.account;

public interface BankAccountCallback {
    public void onAepsReport(String msg);
    public void onCommission(String msg);
    public void onPayoutReport(String msg);
    public void onAepsTransferReport(String msg);
    public void onSalesSummary(String msg);
    public void onError(String msg);
    public void onAepsTransferReportFailed(String msg);
    public void onReportFailed(String msg);
    public void onCommissionFailed(String msg);
    public void onSalesSummaryFailed(String msg);
}
