package com.lanbefen.mMoneyTransfer.mMoneyTransfer;

/**
 * Actions the transfer screen triggers. The usual order is requestOtp, then verifyOtp, then
 * confirmTransfer.
 */
public interface TransferPresenter {

    /**
     * Called after the user confirms the transfer.
     */
    void confirmTransfer();

    /**
     * Verify OTP.
     */
    void verifyOtp(String otp, String mobile);

    /**
     * Called when the transfer button is pressed.
     */
    void requestOtp();
}
