/*
 * Declares the presenter operations for the sender and beneficiary flow: checking a sender,
 * listing and deleting beneficiaries, verifying and resending OTPs, and verifying an account, plus
 * handlers for sender-detail and delete replies given as strings. SearchNumberFragment keeps one
 * as its presenter.
 */
package com.lanbefen.remit.core;

public interface BeneficiaryCallback {
    void onRequestError(String message);
    void requestBeneficiaryList();
    void verifyOtp(String otp, String senderNumber);
    void checkSenderNumber();
    void resendOtp(String senderId, String senderNumber, String beneficiaryName, String lastName, String pin, String beneficiaryId, String accountNumber, String ifscCode);
    void deleteBeneficiary(String accountNumber, String senderId);
    void verifyBeneficiaryAccount(String beneficiaryId, String beneficiaryName, String bankName, String accountNumber, String senderNumber, String beneficiaryNumber, String ifscCode, String requestId);
    void handleSenderDetails(String reply);
    void handleDeleteSuccess(String reply);
    void handleDeleteFailure(String reply);
    void handleSenderDetailsFailure(String reply);
}
