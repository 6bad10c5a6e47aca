package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api;

/**
 * Outcomes of SenderBeneficiaryService.verifyBeneficiary. That method only ever calls onSuccess,
 * onVerifyFailure and onError.
 */
public interface VerifyBeneficiaryCallback {

    void onError(String errorMessage);

    void onRejected(String message);

    void onPending(String message);

    void onSuccess(String body);

    void onTimeout(String errorMessage);

    void onRetry(String message);

    void onVerifyFailure(String errorMessage);


}
