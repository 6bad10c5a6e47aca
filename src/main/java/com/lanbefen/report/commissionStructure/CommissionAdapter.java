/*
 * Binds each commission slab to a row that shows its amount range and, for each role, fixed and
 * flexible values in collapsible panels. Each row has four sections: super distributor,
 * distributor, retailer and retailer cashback. Tapping a section header toggles its detail panel
 * and switches that section's label between "show" and "hide". Expansion state lives only in the
 * views, so rebinding a holder resets it: row 0 opens expanded and all other rows collapsed. Which
 * role sections appear depends on the session user type, read from UserSession2 at bind time.
 */
package com.lanbefen.report.commissionStructure;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.util.ArrayList;

public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself. getItemCount and onBindViewHolder read it directly, so later
     * changes show only after the adapter is notified.
     */
    private ArrayList<CommissionItem> items;
    public CommissionAdapter(Context mContext, ComissionStructure structure, ArrayList<CommissionItem> items) {
        this.items=items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes items directly. RecyclerView keeps it below getItemCount, which is
        // items.size().
        final CommissionItem item = items.get(position);

        // String.valueOf on a Double prints Java's form: 500.0 shows as "500.0" and 2.5 as "2.5".
        // A field left null by the JSON prints as the text null.
        holder.txtFromAmount.setText(String.valueOf(item.getFromAmount()));
        holder.txtToAmount.setText(String.valueOf(item.getToAmount()));
        holder.txtSuperFix.setText(String.valueOf(item.getSuperDistributorFixRs()));
        holder.txtSuperFlex.setText(String.valueOf(item.getSuperDistributorFlexi()));
        holder.txtDistributorFix.setText(String.valueOf(item.getDistributorFixRs()));
        holder.txtDistributorFlex.setText(String.valueOf(item.getDistributorFlexi()));
        holder.txtRetailerFix.setText(String.valueOf(item.getRetailerFixRs()));
        holder.txtRetailerFlex.setText(String.valueOf(item.getRetailerFlexi()));
        holder.txtRetailerCashBackFix.setText(String.valueOf(item.getRetailerCashbackFixRs()));
        holder.txtRetailerCashBackFlex.setText(String.valueOf(item.getRetailerCashbackFlexi()));
        // The first row opens expanded and every other row collapsed, whatever a recycled holder
        // showed before.
        if(position==0){
            holder.layoutSuperFixFlexi.setVisibility(View.VISIBLE);
            holder.txtSuperHideShow.setText("hide");
            holder.layoutDistributorFixFlexi.setVisibility(View.VISIBLE);
            holder.txtDistributorHideShow.setText("hide");
            holder.layoutRetailerFixFlexi.setVisibility(View.VISIBLE);
            holder.txtRetailerHideShow.setText("hide");
            holder.layoutRetailerCashBackFixFlexi.setVisibility(View.VISIBLE);
            holder.txtRetailerCashBackHideShow.setText("hide");
        }else{
            holder.layoutSuperFixFlexi.setVisibility(View.GONE);
            holder.txtSuperHideShow.setText("show");
            holder.layoutDistributorFixFlexi.setVisibility(View.GONE);
            holder.txtDistributorHideShow.setText("show");
            holder.layoutRetailerFixFlexi.setVisibility(View.GONE);
            holder.txtRetailerHideShow.setText("show");
            holder.layoutRetailerCashBackFixFlexi.setVisibility(View.GONE);
            holder.txtRetailerCashBackHideShow.setText("show");
        }
        // These checks only hide sections. A distributor loses the super-distributor section, a
        // retailer loses both the super-distributor and distributor sections, and any other user
        // type keeps all four.
        if(UserSession2.userType.equals(UserType.distributor)){
            holder.layoutSuperDistributor.setVisibility(View.GONE);
        }if(UserSession2.userType.equals(UserType.retailer)){
            holder.layoutSuperDistributor.setVisibility(View.GONE);
            holder.layoutDistributor.setVisibility(View.GONE);
        }

        // Each bind sets a fresh listener, replacing the one from the holder's previous row. The
        // listener checks the panel's current visibility rather than a stored flag, so a tap
        // always flips what is on screen. VISIBLE becomes GONE with "show"; anything else becomes
        // VISIBLE with "hide".
        holder.layoutSuperDistributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.layoutSuperFixFlexi.getVisibility()==View.VISIBLE){
                    holder.layoutSuperFixFlexi.setVisibility(View.GONE);
                    holder.txtSuperHideShow.setText("show");
                }else{
                    holder.layoutSuperFixFlexi.setVisibility(View.VISIBLE);
                    holder.txtSuperHideShow.setText("hide");
                }
            }
        });

        // This is the same toggle as the super-distributor section, applied to the distributor
        // panel and label.
        holder.layoutDistributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.layoutDistributorFixFlexi.getVisibility()==View.VISIBLE){
                    holder.layoutDistributorFixFlexi.setVisibility(View.GONE);
                    holder.txtDistributorHideShow.setText("show");
                }else{
                    holder.layoutDistributorFixFlexi.setVisibility(View.VISIBLE);
                    holder.txtDistributorHideShow.setText("hide");
                }
            }
        });

        // This is the same toggle, applied to the retailer panel and label.
        holder.layoutRetailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.layoutRetailerFixFlexi.getVisibility()==View.VISIBLE){
                    holder.layoutRetailerFixFlexi.setVisibility(View.GONE);
                    holder.txtRetailerHideShow.setText("show");
                }else{
                    holder.layoutRetailerFixFlexi.setVisibility(View.VISIBLE);
                    holder.txtRetailerHideShow.setText("hide");
                }
            }
        });

        // This is the same toggle, applied to the retailer cashback panel and label.
        holder.layoutRetailerCashBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.layoutRetailerCashBackFixFlexi.getVisibility()==View.VISIBLE){
                    holder.layoutRetailerCashBackFixFlexi.setVisibility(View.GONE);
                    holder.txtRetailerCashBackHideShow.setText("show");
                }else{
                    holder.layoutRetailerCashBackFixFlexi.setVisibility(View.VISIBLE);
                    holder.txtRetailerCashBackHideShow.setText("hide");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so an empty list shows no rows. The presenter
        // checks for a null list before calling showCommissionList.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the row to its parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dmr_commission_structure, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds every view of one row so that binds avoid repeated lookups. One holder is reused
     * across many positions as the list scrolls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFromAmount, txtToAmount, txtSuperFix, txtSuperFlex,
                txtDistributorFix, txtDistributorFlex, txtRetailerFix, txtRetailerFlex,
                txtRetailerCashBackFix, txtRetailerCashBackFlex;
        TextView lblFromAmount, lblToAmount, lblSuperFix, lblSuperFlex,
                lblDistributorFix, lblDistributorFlex, lblRetailerFix, lblRetailerFlex,
                lblRetailerCashBackFix, lblRetailerCashBackFlex;
        TextView lblSuperDistributor,lblDistributor,lblRetailer,lblRetailerCashBack;
        TextView txtSuperHideShow,txtDistributorHideShow,txtRetailerHideShow, txtRetailerCashBackHideShow;
        LinearLayout layoutFromAmount,layoutToAmount;
        LinearLayout layoutSuperDistributor,layoutSuperFixFlexi;
        LinearLayout layoutDistributor,layoutDistributorFixFlexi;
        LinearLayout layoutRetailer,layoutRetailerFixFlexi;
        LinearLayout layoutRetailerCashBack,layoutRetailerCashBackFixFlexi;
        /**
         * All lookups happen once per inflated row. Each cast expects the ID to exist in
         * adapter_dmr_commission_structure with the matching view type; an ID that is absent from
         * the row leaves its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            lblFromAmount = (TextView) itemView.findViewById(R.id.lblFromAmount);
            lblToAmount = (TextView) itemView.findViewById(R.id.lblToAmount);
            lblSuperFix = (TextView) itemView.findViewById(R.id.lblSuperFix);
            lblSuperFlex = (TextView) itemView.findViewById(R.id.lblSuperFlex);
            lblDistributorFix = (TextView) itemView.findViewById(R.id.lblDistributorFix);
            lblDistributorFlex = (TextView) itemView.findViewById(R.id.lblDistributorFlex);
            lblRetailerFix = (TextView) itemView.findViewById(R.id.lblRetailerFix);
            lblRetailerFlex = (TextView) itemView.findViewById(R.id.lblRetailerFlex);
            lblRetailerCashBackFix = (TextView) itemView.findViewById(R.id.lblRetailerCashBackFix);
            lblRetailerCashBackFlex = (TextView) itemView.findViewById(R.id.lblRetailerCashBackFlex);
            txtFromAmount = (TextView) itemView.findViewById(R.id.txtFromAmount);
            txtToAmount = (TextView) itemView.findViewById(R.id.txtToAmount);
            txtSuperFix = (TextView) itemView.findViewById(R.id.txtSuperFix);
            txtSuperFlex = (TextView) itemView.findViewById(R.id.txtSuperFlex);
            txtDistributorFix = (TextView) itemView.findViewById(R.id.txtDistributorFix);
            txtDistributorFlex = (TextView) itemView.findViewById(R.id.txtDistributorFlex);
            txtRetailerFix = (TextView) itemView.findViewById(R.id.txtRetailerFix);
            txtRetailerFlex = (TextView) itemView.findViewById(R.id.txtRetailerFlex);
            txtRetailerCashBackFix = (TextView) itemView.findViewById(R.id.txtRetailerCashBackFix);
            txtRetailerCashBackFlex = (TextView) itemView.findViewById(R.id.txtRetailerCashBackFlex);
            lblSuperDistributor=(TextView) itemView.findViewById(R.id.lblSuperDistributor);
            lblDistributor=(TextView) itemView.findViewById(R.id.lblDistributor);
            lblRetailer=(TextView) itemView.findViewById(R.id.lblRetailer);
            lblRetailerCashBack=(TextView) itemView.findViewById(R.id.lblRetailerCashBack);
            txtSuperHideShow=(TextView) itemView.findViewById(R.id.txtSuperHideShow);
            txtDistributorHideShow=(TextView) itemView.findViewById(R.id.txtDistributorHideShow);
            txtRetailerHideShow=(TextView) itemView.findViewById(R.id.txtRetailerHideShow);
            txtRetailerCashBackHideShow=(TextView) itemView.findViewById(R.id.txtRetailerCashBackHideShow);
            layoutFromAmount=(LinearLayout) itemView.findViewById(R.id.layoutFromAmount);
            layoutToAmount=(LinearLayout) itemView.findViewById(R.id.layoutToAmount);
            layoutSuperDistributor=(LinearLayout) itemView.findViewById(R.id.layoutSuperDistributor);
            layoutSuperFixFlexi=(LinearLayout) itemView.findViewById(R.id.layoutSuperFixFlexi);
            layoutDistributor=(LinearLayout) itemView.findViewById(R.id.layoutDistributor);
            layoutDistributorFixFlexi=(LinearLayout) itemView.findViewById(R.id.layoutDistributorFixFlexi);
            layoutRetailer=(LinearLayout) itemView.findViewById(R.id.layoutRetailer);
            layoutRetailerFixFlexi=(LinearLayout) itemView.findViewById(R.id.layoutRetailerFixFlexi);
            layoutRetailerCashBack=(LinearLayout) itemView.findViewById(R.id.layoutRetailerCashBack);
            layoutRetailerCashBackFixFlexi=(LinearLayout) itemView.findViewById(R.id.layoutRetailerCashBackFixFlexi);
            // The panels start collapsed. onBindViewHolder sets them again on every bind, so this
            // state only holds until the first bind.
            layoutSuperFixFlexi.setVisibility(View.GONE);
            layoutDistributorFixFlexi.setVisibility(View.GONE);
            layoutRetailerFixFlexi.setVisibility(View.GONE);
            layoutRetailerCashBackFixFlexi.setVisibility(View.GONE);
        }
    }
}
