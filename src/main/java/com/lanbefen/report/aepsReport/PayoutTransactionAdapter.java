/*
 * RecyclerView adapter for payout records, reusing the AEPS report row layout. The holder adjusts
 * the row once when created, hiding the retailer commission row and relabelling the user-name
 * column. onBindViewHolder then writes the payout's date, id, bank RRN, amount, status and remark,
 * colours the status chip and shows or hides the distributor rows by the static
 * UserSession2.userType. Unlike the AEPS adapter, every bind sets a status colour, and rows come
 * from the list passed to the constructor.
 */
package com.lanbefen.report.aepsReport;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.report.aepsReport.model.PayoutTransaction;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List adapter for PayoutTransaction rows. It shares adapter_aeps_report with AepsTransactionAdapter,
 * uses the user-name column for the bank RRN and shows the remark row.
 */
public class PayoutTransactionAdapter extends RecyclerView.Adapter<PayoutTransactionAdapter.PayoutViewHolder> {

    /**
     * Keeps the row's views for binding; everything that does not change between records is set
     * here once.
     */
    public class PayoutViewHolder extends RecyclerView.ViewHolder {
        TextView doc, payoutId, bankRrn, amount, status, remark;
        TextView labelText;
        LinearLayout retailerLayout, distributorLayout, superDistributorLayout;
        LinearLayout remarkLayout;
        GradientDrawable statusBackground;

        public PayoutViewHolder(View view) {
            super(view);
            doc = (TextView) view.findViewById(R.id.txtDate);
            payoutId = (TextView) view.findViewById(R.id.txtTransactionID);
            // The layout's user-name column holds the bank RRN in this report.
            bankRrn = (TextView) view.findViewById(R.id.txtUserName);
            amount = (TextView) view.findViewById(R.id.txtAmount);
            status = (TextView) view.findViewById(R.id.txtStatus);
            // The remark text and its row exist in the shared layout; this adapter fills and shows
            // them.
            remark = (TextView) view.findViewById(R.id.txtRemark);
            // txtLabel is the caption of the user-name column and is rewritten once per holder
            // below.
            labelText = (TextView) view.findViewById(R.id.txtLabel);

            // All three commission row containers are kept: the retailer one is hidden below, and
            // the other two are toggled on each bind.
            retailerLayout = (LinearLayout) view.findViewById(R.id.lytRetailer);
            distributorLayout = (LinearLayout) view.findViewById(R.id.lytDistributor);
            superDistributorLayout = (LinearLayout) view.findViewById(R.id.lytSuperDist);
            remarkLayout = (LinearLayout) view.findViewById(R.id.lytremark);

            TextView txtRetailerCommission = (TextView) view.findViewById(R.id.txtRetailerCommission);
            TextView txtDistCommission = (TextView) view.findViewById(R.id.txtDistCommission);
            TextView txtSuperDistCommission = (TextView) view.findViewById(R.id.txtSuperDistCommission);


            // The retailer commission row is hidden once per holder and never shown again by this
            // adapter.
            retailerLayout.setVisibility(View.GONE);

            // The status view's background must be a GradientDrawable, or this cast throws when
            // the holder is created.
            statusBackground = (GradientDrawable) status.getBackground().mutate();

            // The user-name column shows the bank RRN in this report
            labelText.setText("BankRRN");


        }
    }


    private Context context;
    /**
     * Held by reference; changes to the caller's list appear after the adapter is notified.
     */
    private ArrayList<PayoutTransaction> records;

    /**
     * The context is used only for colour resources during binding.
     */
    public PayoutTransactionAdapter(Context context, ArrayList<PayoutTransaction> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public void onBindViewHolder(PayoutViewHolder holder, int position) {
        PayoutTransaction record = records.get(position);

        // A null text from the record shows as empty.
        holder.doc.setText(record.getDOC());
        holder.payoutId.setText(record.getPayoutID());
        holder.bankRrn.setText(record.getBankRRN());
        // The amount goes through float to two decimals with the device-locale separator, e.g.
        // 150.5 shows as "150.50". A null amount becomes "null" and parseFloat throws outside any
        // try.
        holder.amount.setText(String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(record.getAmount()))));
        holder.status.setText(record.getStatus());
        holder.remark.setText(record.getRemark());
        // The remark row is made visible on every bind.
        holder.remarkLayout.setVisibility(View.VISIBLE);

        // Matching ignores case. A status outside the listed values gets the chip's own grey, so a
        // recycled holder keeps no earlier row's colour. A null status throws inside this try and
        // is only printed.
        try {
            if (record.getStatus().equalsIgnoreCase("SUCCESS")) {
                // For example "Success" turns green, "refund" red and "Process" orange, while
                // "PENDING" gets the grey below.
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.newgreen));
            } else if (record.getStatus().equalsIgnoreCase("FAIL") || record.getStatus().equalsIgnoreCase("REFUND") || record.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.red));
            } else if (record.getStatus().equalsIgnoreCase("PROCESS") || record.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.orange));
            } else {
                holder.statusBackground.setColor(0xFF757575);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows shown by user type: a retailer sees neither row, a distributor sees only the
        // distributor row, and any other type sees both.
        if (UserSession2.userType.equals(UserType.RETAILER)) {
            // Both rows are set in every branch because holders are reused, so no row keeps its
            // visibility from an earlier bind.
            holder.distributorLayout.setVisibility(View.GONE);
            holder.superDistributorLayout.setVisibility(View.GONE);
        } else if (UserSession2.userType.equals(UserType.DISTRIBUTOR)) {
            holder.distributorLayout.setVisibility(View.VISIBLE);
            holder.superDistributorLayout.setVisibility(View.GONE);
        } else {

            holder.distributorLayout.setVisibility(View.VISIBLE);
            holder.superDistributorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size.
        return records.size();
    }

    @Override
    public PayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, since
        // RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_aeps_report, parent, false);

        return new PayoutViewHolder(itemView);
    }
}
