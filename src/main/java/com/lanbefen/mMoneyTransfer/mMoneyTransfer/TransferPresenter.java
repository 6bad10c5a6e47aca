package com.lanbefen.mMoneyTransfer.mMoneyTransfer;

/**
 * Actions the transfer screen triggers. The usual order is checkAmount, then confirmTransfer;
 * verifyOtp follows a reply that asks to re-verify the sender.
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
    void checkAmount();
}
