/*
 * Contract between the add-sender/add-beneficiary screen and the presenter built with it. The
 * presenter reads form values through the getters, flags bad fields through the show…Error
 * methods, and passes server results back through callbacks such as onSenderRegistered,
 * showVerificationResult and showSuccessDialog.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary;

import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryBankInfo;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryVerificationResponse;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.StatusMessageResponse;

import java.util.ArrayList;

public interface AddSenderBeneficiaryView {

    String getSenderLastName();

    String getBeneficiaryName();

    String getSenderMobile();

    void verifyAccount();

    String getIfscCode();

    void showBankNameError();

    String getBeneficiaryMobileNumber();

    String getSenderFirstName();

    String getSenderPinCode();

    void showInvalidIfscError();

    void showPinCodeError();

    void showMobileError();

    String getBankBranch();

    void hideProgress();

    void onSenderRegistered(StatusMessageResponse response);

    void showVerificationResult(BeneficiaryVerificationResponse response);

    void showMessage(String message);

    void showAccountNumberError();

    void showBankSuggestions(ArrayList<BeneficiaryBankInfo> beneficiaryBankInfos);

    void showBeneficiaryNameError();

    void showToast(String message);

    void submitBeneficiary();

    void showSuccessDialog(String message);

    String getAccountNumber();

    void showSenderNameError();

    void showOtpVerificationDialog(String message);

    String getBankName();

    void showBeneficiaryMobileError();

    /**
     * Reads the same beneficiary mobile field as getBeneficiaryMobileNumber, but in
     * MAddSenderBeneficiaryActivity this one returns the text untrimmed.
     */
    String getBeneficiaryMobile();

    void showSenderLastNameError();
}
