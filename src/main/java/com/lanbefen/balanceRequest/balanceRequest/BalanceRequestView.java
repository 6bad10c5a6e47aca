/*
 * Contract the presenter uses to read form inputs and to show progress, field errors, messages and
 * the confirm dialog, so its logic runs without touching Android widgets.
 */
package com.lanbefen.balanceRequest.balanceRequest;

public interface BalanceRequestView {
    void hideProgress();

    void showError(String error);

    void showSuccess(String success);

    void showAmountError();
    void showRemarkError();
    void showUtrError();
    void showBankError();


    void showConfirmDialog();

    String getAmount();

    String getBalanceType();

    String getPayMode();

    String getBankName();

    String getParentId();

    String getRemark();

    String getUtrNumber();
    Integer getBankPosition();
}
