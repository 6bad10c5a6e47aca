/*
 * Declares the actions the add-sender and add-beneficiary screen can ask for: loading banks, the
 * check-then-act steps for the sender, the beneficiary and account verification, and the OTP
 * resend and submit steps. The implementation is not part of this interface.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary;

/**
 * Actions the add-sender and add-beneficiary screen asks of its presenter. Replies come back
 * through AddSenderBeneficiaryView.
 */
public interface AddSenderBeneficiaryPresenter {

    void getBanks();

    void checkAndAddSender();

    void checkAndProceed();

    void checkAndVerifyAccount();

    void verifyBeneficiaryAccount();

    void addSender();

    void addBeneficiary();

    void resendOtp(String senderID, String senderMobileNumber, String firstname, String lastname,
                   String pinCode, String beneficiaryID, String accountNo, String ifsc);

    void submitOtp(String otp, String mobileNumber);
}
