/*
 * Handles a row's resend OTP button. It opens a confirmation dialog built from warning_dialog,
 * titled with the app name. The dialog cannot be cancelled, so it closes only through its
 * controls. The close image and No only dismiss it, and Okay hands off to ResendConfirmListener,
 * which sends the resend.
 */
package com.lanbefen.remit.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.remit.beneficiary.BeneficiaryDetails;

class ResendClickListener implements View.OnClickListener{

    /**
     * Read by ResendConfirmListener to find the adapter's handler and sender mobile and this row's
     * beneficiary.
     */
    final BeneficiaryAdapter adapter;
    final BeneficiaryDetails beneficiary;

    ResendClickListener(BeneficiaryAdapter adapter, BeneficiaryDetails beneficiary){
        this.adapter=adapter;
        this.beneficiary=beneficiary;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before setContentView, as the platform requires window features to be requested
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView text2 = (TextView) dialog.findViewById(R.id.a);
        text2.setText(adapter.context.getResources().getString(R.string.app_name));
        text.setText("Are you sure to Resend the OTP for beneficiary Registration?");
        Button btnOkay = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        // The close image and No behave the same; only Okay leads to a resend.
        ImageView btnClose=(ImageView) dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOkay.setOnClickListener(new ResendConfirmListener(this,dialog));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
