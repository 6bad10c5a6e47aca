package com.lanbefen.remit.core;

/**
 * Requests SearchNumberFragment makes through its presenter field, which holds a
 * BeneficiaryPresenter built with the fragment.
 */
public interface BeneficiaryCallback {
    void onError2(String message);
    void requestBeneficiaryList();
    void verifyOtp(String otp, String senderNumber);
    void onSuccess();
    void resendOtp(String senderId, String beneficiaryMobileNumber, String beneficiaryName, String lName, String pin, String otp, String beneType, String beneBankName);
    void deleteBeneficiary(String beneficiaryRecipId, String senderNumber);
    void verifyBeneficiaryAccount(String id, String name, String bankName, String accountNumber, String ifscCode, String encryKey, String senderNumber, String randomString);
    void handleSenderDetails(String senderDetails);
    void handleSenderDetailsSuccess(String senderDetails);
    void handleSenderDetailsFailure(String senderDetails);
    void handleSenderDetailsFailureStatus(String senderDetails);
}
