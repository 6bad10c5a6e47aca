/*
 * RecyclerView adapter for the AEPS report. onCreateViewHolder inflates adapter_aeps_report, and
 * the holder looks its views up once. onBindViewHolder then writes the record's date, transaction
 * id, retailer name, amount, status and three commissions, colours the status chip and shows or
 * hides the commission rows. Which rows appear depends on the static UserSession2.userType, which
 * is read on every bind rather than stored.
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
import com.lanbefen.report.aepsReport.model.AepsTransaction;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Binds AepsTransaction rows into the same adapter_aeps_report layout. Unlike PayoutTransactionAdapter,
 * it fills the three commission fields and leaves the retailer and remark rows as the layout
 * defines them.
 */
public class AepsTransactionAdapter extends RecyclerView.Adapter<AepsTransactionAdapter.AepsViewHolder> {

    /**
     * Holds each row's views so binding does no lookups; the ids are the same ones
     * PayoutTransactionAdapter uses on this layout.
     */
    public class AepsViewHolder extends RecyclerView.ViewHolder {
        TextView updatedDoc, transactionId, retailerName, amount, status;
        LinearLayout distributorLayout, superDistributorLayout;
        TextView retailerCommission, distributorCommission, superDistributorCommission;
        /**
         * mutate gives this row its own copy of the drawable, so setting one row's colour does not
         * change other views that share the same background.
         */
        GradientDrawable statusBackground;

        public AepsViewHolder(View view) {
            super(view);
            updatedDoc = (TextView) view.findViewById(R.id.txtDate);
            transactionId = (TextView) view.findViewById(R.id.txtTransactionID);
            // txtUserName holds the retailer name in this report.
            retailerName = (TextView) view.findViewById(R.id.txtUserName);
            amount = (TextView) view.findViewById(R.id.txtAmount);
            status = (TextView) view.findViewById(R.id.txtStatus);

            // retailerLayout is looked up but not kept, so the retailer commission row is never
            // toggled here.
            LinearLayout retailerLayout = (LinearLayout) view.findViewById(R.id.lytRetailer);
            // The distributor and super-distributor rows are kept so each bind can show or hide
            // them by user type.
            distributorLayout = (LinearLayout) view.findViewById(R.id.lytDistributor);
            superDistributorLayout = (LinearLayout) view.findViewById(R.id.lytSuperDist);

            retailerCommission = (TextView) view.findViewById(R.id.txtRetailerCommission);
            distributorCommission = (TextView) view.findViewById(R.id.txtDistCommission);
            superDistributorCommission = (TextView) view.findViewById(R.id.txtSuperDistCommission);

            // The status view's background has to be a GradientDrawable, or this cast throws.
            statusBackground = (GradientDrawable) status.getBackground().mutate();

        }
    }


    private Context context;
    /**
     * Held by reference, not copied; later changes to the caller's list show only once the adapter
     * is notified.
     */
    private ArrayList<AepsTransaction> records;

    /**
     * The context is used only to look up colour resources when binding.
     */
    public AepsTransactionAdapter(Context context, ArrayList<AepsTransaction> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public void onBindViewHolder(AepsViewHolder holder, int position) {
        AepsTransaction record = records.get(position);

        // A null text from the record shows as empty in the TextView.
        holder.updatedDoc.setText(record.getUpdatedDOC());
        holder.transactionId.setText(record.getTransactionID());
        holder.retailerName.setText(record.getRetailerName());
        // The amount is shown with two decimals in the device locale, e.g. 99.9 shows as "99.90".
        // A null amount becomes "null" and makes parseFloat throw.
        holder.amount.setText(String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(record.getAmount()))));
        holder.status.setText(record.getStatus());

        // Each commission uses the same two-decimal format. A null value throws here, outside the
        // try below.
        holder.retailerCommission.setText(String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(record.getRetailerCommission()))));
        holder.distributorCommission.setText(String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(record.getDistribiterCommission()))));
        holder.superDistributorCommission.setText(String.format(Locale.getDefault(), "%.02f", Float.parseFloat(String.valueOf(record.getSuperDistribiterCommission()))));

        // Case-insensitive matching. Unlisted statuses keep the current colour, and a null status
        // is caught and only printed.
        try {
            if (record.getStatus().equalsIgnoreCase("SUCCESS")) {
                // For example "success" turns green, "Refund" red and "waiting" orange.
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.newgreen));
            } else if (record.getStatus().equalsIgnoreCase("FAIL") || record.getStatus().equalsIgnoreCase("REFUND") || record.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.red));
            } else if (record.getStatus().equalsIgnoreCase("PROCESS") || record.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.orange));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retailers see no distributor or super-distributor row, distributors see only theirs, and
        // every other user type sees both.
        if (UserSession2.userType.equals(UserType.RETAILER)) {
            // Visibility is set explicitly in every branch because holders are reused, so a row
            // never keeps the state left by an earlier bind.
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
        // The row count is the list's size at the moment RecyclerView asks.
        return records.size();
    }

    @Override
    public AepsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView adds
        // the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_aeps_report, parent, false);

        return new AepsViewHolder(itemView);
    }
}
