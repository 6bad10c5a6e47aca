/*
 * Lists what the sender lookup screen does for its presenter: hide progress, render sender
 * details, beneficiaries and verification results, show OTP prompts, errors and result dialogs,
 * request the beneficiary list again, open the add-sender screen and report the typed sender
 * number. SearchNumberFragment implements it.
 */
package com.lanbefen.remit.core;

import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryVerificationResponse;
import com.lanbefen.remit.beneficiary.BeneficiaryDetails;
import com.lanbefen.remit.beneficiary.SenderDetails;

import java.util.List;

public interface SearchNumberView {
    void showSenderNumberError();

    void hideLoader();

    void showVerificationResult(BeneficiaryVerificationResponse verificationResponse);

    void showSenderDetails(SenderDetails senderDetails);

    void showBeneficiaries(List<BeneficiaryDetails> beneficiaryList);

    void onError(String error);

    void refreshSenderDetails();

    void showOtpError(String error);

    void openAddSender();

    String getSenderNumber();

    void showSenderOtpDialog(String message);

    void showAddBeneficiaryOtp(String message);

    void showDeleteOtp(String message);
}
