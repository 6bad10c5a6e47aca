package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api;

/**
 * Outcomes of SenderBeneficiaryService.verifyBeneficiary. That method only ever calls onSuccess,
 * onVerifyFailure and onError.
 */
public interface VerifyBeneficiaryCallback {

    void onError(String errorMessage);

    void onVerifyAccountFailure(String message);

    void onVerifyAccountResponse(String message);

    void onSuccess(String body);

    void onResendFailure(String errorMessage);

    void onResendResponse(String message);

    void onVerifyFailure(String errorMessage);


}
