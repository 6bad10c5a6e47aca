package com.lanbefen.mMoneyTransfer.mMoneyTransfer;

/**
 * Screen contract for one money transfer. In MMoneyTransferActivity, the beneficiary and sender
 * getters return values taken from the launching intent. getAmount reads the amount field live,
 * and getTransferMode returns the current spinner choice. The dialogs differ in one way:
 * showMessageDialog and showErrorDialog close the screen, while showAppDialog and showErrorToast
 * leave it open.
 */
public interface TransferView {

    /**
     * Show internet connection error.
     */
    void showConnectionError();

    /**
     * Get sender name.
     * @return name of the sender.
     */
    String getSenderName();

    /**
     * Show beneficiary name.
     * @return Beneficiary name.
     */
    String getBeneficiaryName();

    /**
     * Show beneficiary's bank account number.
     * @return beneficiary's bank account number.
     */
    String getAccountNumber();

    /**
     * Show beneficiary ID.
     * @return beneficiary ID.
     */
    String getBeneficiaryId();

    /**
     * Get bank name.
     * @return bank name.
     */
    String getBankName();

    /**
     * Show IFSC code of the branch of the bank.
     * @return IFSC code of the branch of the bank.
     */
    String getIfscCode();

    /**
     * Show amount for transfer.
     * @return amount that is to be transferred.
     */
    String getAmount();

    /**
     * Show UUID.
     * @return UUID string received with the intent.
     */
    String getRandomUuid();

    /**
     * Give feedback when wrong amount
     */
    void showAmountError();

    /**
     * Show a message; dismissing it closes this screen.
     */
    void showMessageDialog(String message);

    /**
     * Show app Message Dialog
     */
    void showAppDialog(String message);


    /**
     * Show an error; dismissing it closes this screen.
     */
    void showErrorDialog(String message);
    /**
     * Show error message and show the transfer button again.
     */
    void showErrorToast(String message);


    /**
     * Open confirmation dialog.
     */
    void showConfirmDialog();

    /**
     * Show OTP entry dialog.
     */
    void showOtpDialog(String message);

    /**
     * Show Money Transfer mode
     * @return Money Transfer Mode
     */
    String getTransferMode();
}
