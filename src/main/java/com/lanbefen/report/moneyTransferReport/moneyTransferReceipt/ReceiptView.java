/*
 * Screen callbacks driven by the receipt presenter: placeholders, a filled receipt, N/A fields or
 * error toasts.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import java.util.ArrayList;

public interface ReceiptView {

    void showError(String error);
    void showLoading();
    String getBillNumber();
    void showReceipt(ArrayList<ReceiptItem> records);
    void showFetchError(String error);
    void showEmptyReceipt(String error);
}
