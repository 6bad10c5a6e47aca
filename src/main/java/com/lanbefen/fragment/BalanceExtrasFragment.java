/*
 * Builds the balance user's extras page, with one tile for each balance screen and report.
 * onCreateView inflates the layout into the rootView field and then calls open once for each tile.
 * open reads that field to find the tile, so rootView must be assigned before the first open call.
 * Each click starts the matching activity with a plain Intent.
 */
package com.lanbefen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.report.accountStatement.AccountStatementActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.mivorio.app.R;

/**
 * The Extras page of a balance-only user: a tile for each balance screen and report. Each tile
 * starts its activity with no extras.
 */
public class BalanceExtrasFragment extends Fragment {
    /**
     * Assigned in onCreateView and read by open. It holds the most recently inflated view, so
     * calling open before inflation would fail on null.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This assignment must come before the open calls below, because open finds each tile
        // through this field, not through a parameter.
        rootView = inflater.inflate(R.layout.fragment_balance_extras, container, false);
        open(R.id.balanceRequest, BalanceRequestActivity.class);
        open(R.id.balanceRequestReport, BalanceRequestReportActivity.class);
        open(R.id.balanceReverse, BalanceReverseActivity.class);
        open(R.id.balanceReverseRequest, BalanceReverseRequestActivity.class);
        open(R.id.balanceReverseRequestReport, BalReverseRequestReportActivity.class);
        open(R.id.balanceReport, BalanceReportActivity.class);
        open(R.id.cashCollection, CashCollectionActivity.class);
        open(R.id.cashCollectionReport, CashCollectionReportActivity.class);
        open(R.id.downlineList, DownlineListActivity.class);
        open(R.id.searchNumber, SearchNumberActivity.class);
        open(R.id.accountStatement, AccountStatementActivity.class);
        return rootView;
    }

    /**
     * Every tile id must exist in fragment_balance_extras. findViewById returns null otherwise,
     * and setOnClickListener would then throw.
     */
    private void open(int tile, final Class<?> screen) {
        rootView.findViewById(tile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is built on every click, using the fragment's context at that
                // moment.
                startActivity(new Intent(getContext(), screen));
            }
        });
    }
}
