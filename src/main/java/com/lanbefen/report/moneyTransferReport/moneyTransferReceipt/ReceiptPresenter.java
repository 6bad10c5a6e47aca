/*
 * Receipt screen actions: validate the bill number, then request its receipt.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

public interface ReceiptPresenter {
    void validateBillNumber();

    void requestReceipt();
}
