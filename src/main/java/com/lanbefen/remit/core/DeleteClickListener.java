/*
 * Handles a row's delete button. It shows a confirmation dialog built from warning_dialog, with
 * the app name as its title and a delete question. The dialog cannot be cancelled, so only its
 * buttons close it: No dismisses it, and Okay passes this listener and the dialog to
 * DeleteConfirmListener, which does the delete.
 */
package com.lanbefen.remit.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.remit.beneficiary.BeneficiaryDetails;

class DeleteClickListener implements View.OnClickListener {

    /**
     * Both fields are read by DeleteConfirmListener to find the action handler and the row's
     * beneficiary.
     */
    final BeneficiaryAdapter adapter;
    final BeneficiaryDetails beneficiary;

    DeleteClickListener(BeneficiaryAdapter adapter, BeneficiaryDetails beneficiary){
        this.adapter=adapter;
        this.beneficiary=beneficiary;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android needs window features requested before setContentView, so this call must stay
        // above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView text2 = (TextView) dialog.findViewById(R.id.a);
        text2.setText(adapter.context.getResources().getString(R.string.app_name));
        text.setText("Are you sure to delete this beneficiary?");
        Button btnOkay = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Passing this listener gives the confirm step the adapter and beneficiary without copying
        // them.
        btnOkay.setOnClickListener(new DeleteConfirmListener(this,dialog));
        dialog.show();
    }
}
