/*
 * Binds each MoneyTransferItem to one row of the transaction report list: its text fields, amounts
 * formatted to two decimals, and a status colour that decides which row actions appear. The row
 * actions call back into MoneyTransferReportActivity for a status check, the complaint dialog or a
 * toast, or they open MoneyTransferReceiptActivity with the item's bill number. RecyclerView
 * reuses holders, so each bind resets visibility and replaces all three click listeners. This
 * stops a row from keeping the state or the item of the row it showed before.
 */
package com.lanbefen.report.moneyTransferReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptActivity;

import java.util.ArrayList;

public class TransactionReportAdapter extends RecyclerView.Adapter<TransactionReportAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes to the caller's list show up once the
     * adapter is notified.
     */
    private ArrayList<MoneyTransferItem> items;
    Context context;
    /**
     * Receives the status-check, complaint and toast calls from the row buttons.
     */
    MoneyTransferReportActivity reportActivity;

    public TransactionReportAdapter(Context con, MoneyTransferReportActivity moneyTransferReportActivity, ArrayList<MoneyTransferItem> items) {
        this.reportActivity = moneyTransferReportActivity;
        this.items = items;
        context = con;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final MoneyTransferItem item = items.get(position);
        viewHolder.dateView.setText(item.getDate());
        viewHolder.statusView.setText(item.getStatus());
        viewHolder.senderNoView.setText(item.getSenderMobileNumber());
        viewHolder.bankView.setText(item.getBank());
        // String.valueOf lets an account number that is not text be shown as text.
        viewHolder.accountNoView.setText(String.valueOf(item.getBeneficiaryAccountNo()));
        viewHolder.beneficiaryView.setText(item.getBeneficiaryName());
        viewHolder.txnIdView.setText(item.getProviderRefNo());
        // Hidden before the status check, so a row shows only the actions of its own status.
        viewHolder.receiptIcon.setVisibility(View.GONE);
        viewHolder.checkStatusView.setVisibility(View.GONE);
        viewHolder.complaintView.setVisibility(View.GONE);

        try {
            // Each value is turned into text and back into a number, then "%.02f" gives two
            // decimals; for example, 1500 shows as "1500.00" and 12.5 as "12.50". If one value
            // fails to parse, the lines after it in this block are skipped, and those views keep
            // their earlier text.
            viewHolder.amountView.setText(String.format("%.02f", Double.parseDouble(String.valueOf(item.getAmount()))));
            viewHolder.closingBalanceView.setText(String.format("%.02f", Double.parseDouble(String.valueOf(item.getUserClosingBalance()))));
            // The charge is parsed as a float, which holds about seven significant digits; for
            // example, 12345678.9 shows as "12345679.00".
            viewHolder.commissionView.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getCharge()))));
            viewHolder.openingBalanceView.setText(String.format("%.02f", Double.parseDouble(String.valueOf(item.getUserOpeningBalance()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Status is matched by its first letter. "S" gets green with receipt and complaint
            // actions, "F" or "R" gets red with no actions, and "P" or exactly "WAITING" gets
            // orange with check status. Any other status shows no actions and changes no colour. A
            // null status throws and is caught.
            if(item.getStatus().startsWith("S")){
                viewHolder.statusBackground.setColor(context.getResources().getColor(R.color.newgreen));
                viewHolder.amountView.setTextColor(context.getResources().getColor(R.color.newgreen));
                viewHolder.rupeeSymbolView.setTextColor(context.getResources().getColor(R.color.newgreen));
                viewHolder.receiptIcon.setVisibility(View.VISIBLE);
                viewHolder.checkStatusView.setVisibility(View.GONE);
                viewHolder.complaintView.setVisibility(View.VISIBLE);
            } else if(item.getStatus().startsWith("F") || item.getStatus().startsWith("R")){
                viewHolder.statusBackground.setColor(context.getResources().getColor(R.color.red));
                viewHolder.amountView.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.rupeeSymbolView.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.receiptIcon.setVisibility(View.GONE);
                viewHolder.checkStatusView.setVisibility(View.GONE);
                viewHolder.complaintView.setVisibility(View.GONE);
            } else if(item.getStatus().startsWith("P") || item.getStatus().equals("WAITING")) {
                viewHolder.statusBackground.setColor(context.getResources().getColor(R.color.orange));
                viewHolder.amountView.setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.rupeeSymbolView.setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.receiptIcon.setVisibility(View.GONE);
                viewHolder.checkStatusView.setVisibility(View.VISIBLE);
                viewHolder.complaintView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are set again on every bind, so each click acts on the item now held by this
        // holder.
        viewHolder.checkStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null ID of zero or more passes the check, so an ID of 0 is sent as "0".
                if(item.getMoneyTransferID()!=null && item.getMoneyTransferID() > -1){
                    String transId=String.valueOf(item.getMoneyTransferID());
                    reportActivity.checkStatus(transId);
                }else {
                    reportActivity.showToast("Unable to check status");
                }
            }
        });

        viewHolder.complaintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same ID check as the status button, and a valid item opens the
                // complaint dialog with the whole item.
                if(item.getMoneyTransferID()!=null && item.getMoneyTransferID() > -1){
                    reportActivity.showComplaintDialog(item);
                }else {
                    reportActivity.showToast("Unable to check status");
                }
            }
        });

        viewHolder.receiptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent receiptIntent = new Intent(context, MoneyTransferReceiptActivity.class);
                Bundle b = new Bundle();
                // ReceiptBillNumber is the key that MoneyTransferReceiptActivity reads back in
                // readBillNumber.
                b.putString("ReceiptBillNumber", item.getBillNumber());
                receiptIntent.putExtras(b);
                context.startActivity(receiptIntent);
            }
        });

    }

    @Override
    public int getItemCount() {

        // Throws if the constructor was given a null list.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView; the parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_txreport, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView dateView;
        public TextView txnIdView;
        public TextView statusView;
        public TextView senderNoView;
        public TextView accountNoView;
        public TextView bankView;
        public TextView beneficiaryView;
        public TextView amountView;
        public TextView closingBalanceView;
        /**
         * A mutated copy of the status label's background, set in the constructor and recoloured
         * on each bind.
         */
        GradientDrawable statusBackground;
        public TextView openingBalanceView;
        public TextView commissionView;
        ImageView receiptIcon;
        public TextView checkStatusView;
        public TextView complaintView;

        public TextView rupeeSymbolView;

        public ViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.txtDate);
            txnIdView = (TextView) itemView.findViewById(R.id.txtTxId);
            statusView = (TextView) itemView.findViewById(R.id.txtStatus);
            senderNoView = (TextView) itemView.findViewById(R.id.txtSenderNo);
            accountNoView = (TextView) itemView.findViewById(R.id.txtAcNo);
            bankView = (TextView) itemView.findViewById(R.id.txtBank);
            beneficiaryView= (TextView) itemView.findViewById(R.id.txtBeneficiaryName);
            // mutate gives this row its own drawable state, so calling setColor on one row does
            // not recolour other rows that share the background resource. The cast needs the
            // status background in the layout to be a GradientDrawable, such as a shape drawable.
            statusBackground = (GradientDrawable) statusView.getBackground().mutate();
            amountView= (TextView) itemView.findViewById(R.id.txtAmount);
            TextView txtRefund = (TextView) itemView.findViewById(R.id.txtRefund);
            commissionView = (TextView) itemView.findViewById(R.id.txtCommission);
            rupeeSymbolView = (TextView) itemView.findViewById(R.id.txtRupeeSymbol);
            closingBalanceView = (TextView) itemView.findViewById(R.id.txtClosingBal);
            openingBalanceView = (TextView) itemView.findViewById(R.id.txtOpeningBalance);

            receiptIcon=(ImageView) itemView.findViewById(R.id.txtReceipt);
            checkStatusView = (TextView) itemView.findViewById(R.id.txtCheckStatus);
            complaintView = (TextView) itemView.findViewById(R.id.txtComplaint);

            // These start hidden, and onBindViewHolder then sets the visibility for each status.
            checkStatusView.setVisibility(View.GONE);
            complaintView.setVisibility(View.GONE);

        }
    }

}
