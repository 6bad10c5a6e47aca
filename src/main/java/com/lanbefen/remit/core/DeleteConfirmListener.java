/*
 * Runs when a delete is confirmed. It records the beneficiary id in UserSession, asks the
 * adapter's action handler to delete by trimmed account number and session sender id, then closes
 * the confirmation dialog.
 */
package com.lanbefen.remit.core;

import android.app.Dialog;
import android.view.View;

import com.lanbefen.userContent.UserSession;

class DeleteConfirmListener implements View.OnClickListener {

    final DeleteClickListener clickListener;

    final Dialog dialog;

    DeleteConfirmListener(DeleteClickListener clickListener, Dialog dialog) {
        this.clickListener=clickListener;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // Set before the call so the id is already in UserSession when deleteBeneficiary runs.
        UserSession.beneficiaryId=clickListener.beneficiary.getBeneId().trim();
        clickListener.adapter.actionHandler.deleteBeneficiary(clickListener.beneficiary.getBeneAccNo().trim(),
                UserSession.senderId.trim());
        // The dismiss comes after the call, so a null from any trimmed getter throws first and
        // leaves the dialog open.
        dialog.dismiss();
    }
}
