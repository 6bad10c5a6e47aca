/*
 * Renders each ReceivedCommissionItem as one row of the report list, using the
 * adapter_received_commission layout. onCreateViewHolder inflates a row, and its holder looks up
 * the value views once. onBindViewHolder then fills them from the item at that position. Whether
 * the distributor commission row is hidden depends on the user type held in UserSession2 at bind
 * time.
 */
package com.lanbefen.report.receivedCommission.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.report.receivedCommission.ReceivedCommissionActivity;
import com.lanbefen.report.receivedCommission.model.ReceivedCommissionItem;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.util.List;

public class ReceivedCommissionAdapter extends RecyclerView.Adapter<ReceivedCommissionAdapter.ReceivedCommissionViewHolder> {

    /**
     * Held by reference as passed in; getItemCount and binding read it directly.
     */
    private List<ReceivedCommissionItem> items;

    public ReceivedCommissionAdapter(Context context, ReceivedCommissionActivity activity, List<ReceivedCommissionItem> items){
        this.items = items;
    }

    @Override
    public ReceivedCommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout parameters from the
        // list without being attached here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_received_commission, parent, false);
        return new ReceivedCommissionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReceivedCommissionViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so this index stays within
        // the list.
        ReceivedCommissionItem item = items.get(position);

        holder.dateText.setText(item.getDate());
        holder.userNameText.setText(item.getUserName());
        holder.parentNameText.setText(item.getParentName());
        // These values are shown as String.valueOf renders them; no fixed decimal formatting is
        // applied, unlike the toolbar balance.
        holder.amountText.setText(String.valueOf(item.getAmount()));
        holder.retailerCommissionText.setText(String.valueOf(item.getRetailerCommission()));
        holder.distributorCommissionText.setText(String.valueOf(item.getDistributorCommission()));

        // Distributor commission is hidden for these user types
        if(UserSession2.userType.equals(UserType.RETAILER) ||
                UserSession2.userType.equals(UserType.DISTRIBUTOR)){
            // GONE removes the whole labelled distributor row, not just its value, so the rows
            // below close up.
            holder.distributorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once at creation so that each bind only sets text; only the value
     * views and the distributor row are kept as fields.
     */
    public class ReceivedCommissionViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, userNameText, parentNameText, amountText, retailerCommissionText,
                distributorCommissionText;
        LinearLayout distributorLayout;

        public ReceivedCommissionViewHolder(View itemView) {
            super(itemView);

            LinearLayout dateLayout = (LinearLayout) itemView.findViewById(R.id.layoutDate);
            LinearLayout userNameLayout = (LinearLayout) itemView.findViewById(R.id.layoutUserName);
            LinearLayout parentNameLayout = (LinearLayout) itemView.findViewById(R.id.layoutParentName);
            LinearLayout amountLayout = (LinearLayout) itemView.findViewById(R.id.layoutAmount);
            LinearLayout retailerCommissionLayout = (LinearLayout) itemView.findViewById(R.id.layoutRetailer);
            // Kept as a field, unlike the other row layouts, because binding has to hide it.
            distributorLayout = (LinearLayout) itemView.findViewById(R.id.layoutDistributor);

            TextView dateLabel = (TextView) itemView.findViewById(R.id.lblDate);
            dateText = (TextView) itemView.findViewById(R.id.txtDate);

            TextView userNameLabel = (TextView) itemView.findViewById(R.id.lblUserName);
            userNameText = (TextView) itemView.findViewById(R.id.txtUserName);

            TextView parentNameLabel = (TextView) itemView.findViewById(R.id.lblParentName);
            parentNameText = (TextView) itemView.findViewById(R.id.txtParentName);

            TextView amountLabel = (TextView) itemView.findViewById(R.id.lblAmount);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);

            TextView retailerCommissionLabel = (TextView) itemView
                    .findViewById(R.id.lblRetailerCommission);
            retailerCommissionText = (TextView) itemView.findViewById(R.id.txtRetailerCommission);

            TextView distributorCommissionLabel = (TextView) itemView
                    .findViewById(R.id.lblDistributorCommission);
            distributorCommissionText = (TextView) itemView
                    .findViewById(R.id.txtDistributorCommission);
        }
    }
}
