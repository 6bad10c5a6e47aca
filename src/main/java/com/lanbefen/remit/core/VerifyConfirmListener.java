/*
 * Is reached only from the Okay button of VerifyClickListener's dialog, and closes that dialog
 * after the handler call returns.
 */
package com.lanbefen.remit.core;

import android.app.Dialog;
import android.view.View;

import java.util.UUID;

/**
 * Confirming verification passes this row's beneficiary to actionHandler.verifyBeneficiaryAccount
 * with a fresh request id.
 */
class VerifyConfirmListener implements View.OnClickListener {

    final VerifyClickListener clickListener;

    final Dialog dialog;

    VerifyConfirmListener(VerifyClickListener clickListener, Dialog dialog) {
        this.clickListener=clickListener;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // A new id is made for each confirmation, so verifying the same row twice sends two ids.
        String requestId = UUID.randomUUID().toString();
        // Arguments go in this order: id, account, sender mobile, beneficiary number, IFSC, bank
        // name, name, request id. Only the account, sender mobile and IFSC are trimmed; the rest
        // are passed as the getters return them.
        clickListener.adapter.actionHandler.verifyBeneficiaryAccount(clickListener.beneficiary.getBeneId(),clickListener.beneficiary.getBeneAccNo().trim(),
                clickListener.adapter.senderMobile.trim(),clickListener.beneficiary.getBeneNumber(),
                clickListener.beneficiary.getBeneIfsc().trim(),clickListener.beneficiary.getBeneBankName(),
                clickListener.beneficiary.getBeneName(),requestId);
        dialog.dismiss();
    }
}
