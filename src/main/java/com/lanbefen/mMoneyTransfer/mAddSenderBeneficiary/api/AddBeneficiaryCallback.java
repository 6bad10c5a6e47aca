package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api;

/**
 * Outcomes that SenderBeneficiaryService reports through its addListener. Each argument is either the
 * server body, the server status text, or a generic error message.
 */
public interface AddBeneficiaryCallback {

    void onError(String errorMessage);

    void onVerifyAccountFailure(String message);

    void onVerifyAccountResponse(String message);

    void onAddSuccess(String body);
    void onBanksReceived(String message);

    void onFailure(String message);
}
