/*
 * Handles a row's verify button. It opens a confirmation dialog built from warning_dialog, titled
 * with the app name and asking to verify the account. The dialog cannot be cancelled, so only its
 * controls close it. The close image and No only dismiss it, and Okay hands off to
 * VerifyConfirmListener, which starts the account verification.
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

class VerifyClickListener implements View.OnClickListener{

    /**
     * Read by VerifyConfirmListener to reach the adapter's handler and sender mobile and this
     * row's beneficiary.
     */
    final BeneficiaryAdapter adapter;
    final BeneficiaryDetails beneficiary;

    VerifyClickListener(BeneficiaryAdapter adapter, BeneficiaryDetails beneficiary){
        this.adapter=adapter;
        this.beneficiary=beneficiary;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, because window features must be requested before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView text2 = (TextView) dialog.findViewById(R.id.a);
        text2.setText(adapter.context.getResources().getString(R.string.app_name));
        text.setText("Are you sure to verify this beneficiary's account?");
        Button btnOkay = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        ImageView btnClose=(ImageView) dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only this button goes on to verification; the close image and No just dismiss.
        btnOkay.setOnClickListener(new VerifyConfirmListener(this,dialog));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
