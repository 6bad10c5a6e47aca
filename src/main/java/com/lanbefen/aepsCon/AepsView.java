/*
 * Callbacks through which the AEPS presenter hands the screen bank details, a bank account, error,
 * success and failure messages, and progress or register events.
 */
package com.lanbefen.aepsCon;

import com.lanbefen.aepsCon.account.BankAccount;
import com.lanbefen.aepsCon.model.ServiceResponse;

/**
 * What AepsPresenter reports to the AEPS screen (AEPSActivity, or the AepsFragment page).
 */
public interface AepsView {
    void onBankDetailsReceived(ServiceResponse response);

    void onError(String message);

    void showSuccess(String message);

    void onFailure(String message);

    void hideProgress();

    void onBankAccountReceived(BankAccount account);

    void onRegisterClick();
}
