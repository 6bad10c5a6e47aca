/*
 * Shows a sender's beneficiaries in a RecyclerView, one row per BeneficiaryDetails with name,
 * bank, account number and IFSC. Each bind attaches new listeners that hold that row's
 * beneficiary. Verify, resend and delete each open a confirmation dialog through their own
 * listener class, while transfer calls actionHandler.openMoneyTransfer directly. Those listener
 * classes read context, senderMobile and actionHandler from the adapter's package-private fields,
 * so the constructor values are shared by every row.
 */
package com.lanbefen.remit.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.remit.beneficiary.BeneficiaryDetails;
import com.lanbefen.userContent.UserSession;

import java.util.List;
import java.util.UUID;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {

    /**
     * Stored as passed, without a copy. getItemCount returns its size and onBindViewHolder indexes
     * into it, so every bound position must be below that size.
     */
    private List<BeneficiaryDetails> beneficiaries;
    /**
     * Static, so one dialog is shared across all adapter instances. Every onCreateViewHolder
     * replaces it, so it refers to the dialog built for the most recently created row view.
     * Nothing in this adapter shows it.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Context, senderMobile and actionHandler are package-private so the dialog and confirm
     * listeners can reach them through the adapter.
     */
    Context context;
    String senderMobile;
    SearchNumberFragment actionHandler;

    public BeneficiaryAdapter(Context context, List<BeneficiaryDetails> beneficiaries, String senderMobile, SearchNumberFragment actionHandler){
        this.beneficiaries=beneficiaries;
        this.context=context;
        this.senderMobile=senderMobile;
        this.actionHandler=actionHandler;
    }


    /**
     * Looks up each row control once from the inflated row layout, so binds only set text and
     * listeners.
     */
    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        Button transferButton,deleteButton,verifyButton,verifiedButton,resendButton;
        public TextView nameView,accountView,bankView,ifscView;

        public BeneficiaryViewHolder(View view){
            super(view);
            transferButton=(Button) view.findViewById(R.id.btnTransfer);
            deleteButton=(Button) view.findViewById(R.id.btnDelete);
            nameView=(TextView) view.findViewById(R.id.txtBeneficiaryName);
            accountView=(TextView) view.findViewById(R.id.txtAccountNumber);
            ifscView=(TextView) view.findViewById(R.id.txtIFSCode);
            bankView=(TextView) view.findViewById(R.id.txtBankName);
            verifyButton=(Button) view.findViewById(R.id.imageVerify);
            verifiedButton=(Button) view.findViewById(R.id.imageVerified);
            resendButton=(Button) view.findViewById(R.id.btnResendOTP);
            // The verified button starts hidden, and nothing in this adapter makes it visible.
            verifiedButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
        BeneficiaryDetails beneficiaryDetails = beneficiaries.get(position);
        // A null name, account number or IFSC from the getters throws here; the bank name is shown
        // without trimming.
        holder.nameView.setText(beneficiaryDetails.getBeneName().trim());
        holder.bankView.setText(beneficiaryDetails.getBeneBankName());
        holder.accountView.setText(beneficiaryDetails.getBeneAccNo().trim());
        holder.ifscView.setText(beneficiaryDetails.getBeneIfsc().trim());
        // New listeners are made on every bind, so a recycled holder always acts on the
        // beneficiary at its current position, not one it showed before.
        holder.verifyButton.setOnClickListener(new VerifyClickListener(this,beneficiaryDetails));

        holder.resendButton.setOnClickListener(new ResendClickListener(this,beneficiaryDetails));

        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new id is made on each tap, so two taps on the same row send two different
                // request ids.
                String requestId = UUID.randomUUID().toString();
                // Arguments go in this order: name, account, IFSC, id as text, bank name, session
                // sender id, sender mobile, request id, all trimmed.
                actionHandler.openMoneyTransfer(beneficiaryDetails.getBeneName().trim(),beneficiaryDetails.getBeneAccNo().trim(),
                        beneficiaryDetails.getBeneIfsc().trim(),
                        String.valueOf(beneficiaryDetails.getBeneId()).trim(),
                        beneficiaryDetails.getBeneBankName().trim(),
                        UserSession.senderId.trim(),
                        senderMobile.trim(), requestId.trim());
            }
        });

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this,beneficiaryDetails));
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beneficiary_list_adapter, parent, false);
        // The dialog is indeterminate and cannot be cancelled, so only code that dismisses it can
        // close it.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("Please wait..");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        return new BeneficiaryViewHolder(itemView);
    }
}
