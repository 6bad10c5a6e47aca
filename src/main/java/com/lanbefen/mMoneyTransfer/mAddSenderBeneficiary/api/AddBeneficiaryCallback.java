package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api;

/**
 * Outcomes that SenderBeneficiaryService reports through its addListener. Each argument is either the
 * server body, the server status text, or a generic error message.
 */
public interface AddBeneficiaryCallback {

    void onError(String errorMessage);

    void onRejected(String message);

    void onPending(String message);

    void onSuccess2(String body);
    void onVerified(String message);

    void onFailure(String message);
}
