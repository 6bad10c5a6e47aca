/*
 * Is reached only from the Okay button of ResendClickListener's dialog, and reads the adapter and
 * beneficiary through that listener.
 */
package com.lanbefen.remit.core;

import android.app.Dialog;
import android.view.View;

/**
 * Confirming resend asks for the beneficiary's OTP again through resendOtp with trimmed values.
 */
class ResendConfirmListener implements View.OnClickListener {

    final ResendClickListener clickListener;

    final Dialog dialog;

    ResendConfirmListener(ResendClickListener clickListener, Dialog dialog) {
        this.clickListener=clickListener;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // Arguments go in this order: beneficiary name, sender mobile, account number, IFSC,
        // beneficiary id. A null from any of them throws before dismiss, so the dialog stays open.
        clickListener.adapter.actionHandler.resendOtp(clickListener.beneficiary.getBeneName().trim(),
                clickListener.adapter.senderMobile.trim(),
                clickListener.beneficiary.getBeneAccNo().trim(),clickListener.beneficiary.getBeneIfsc().trim(),
                clickListener.beneficiary.getBeneId().trim());
        dialog.dismiss();
    }
}
