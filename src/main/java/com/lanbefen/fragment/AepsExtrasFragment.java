/*
 * Inflates the AEPS and DMT extras page and wires each tile to a screen. onCreateView calls open
 * once for each tile id. open attaches a click listener that starts the given activity with a
 * plain Intent. The fragment keeps no state between clicks.
 */
package com.lanbefen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbefen.WebViewActivity;
import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.report.aepsReport.AEPSReportActivity;
import com.lanbefen.report.aepsReport.PayoutReportActivity;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.dayreport.DayReportActivity;
import com.lanbefen.report.lasttransaction.LastTransactionActivity;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.mivorio.app.R;

/**
 * The "Extras" page of AEPS and DMT users: each tile starts one screen with no extras.
 */
public class AepsExtrasFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_aeps_extras, container, false);
        open(rootView, R.id.aepsReport, AEPSReportActivity.class);
        open(rootView, R.id.payoutReport, PayoutReportActivity.class);
        open(rootView, R.id.moneyTransferReport, MoneyTransferReportActivity.class);
        open(rootView, R.id.lastTransaction, LastTransactionActivity.class);
        open(rootView, R.id.dayReport, DayReportActivity.class);
        open(rootView, R.id.purchaseReport, PurchaseReportActivity.class);
        open(rootView, R.id.addComplaint, AddComplaintActivity.class);
        open(rootView, R.id.complaintReport, ComplaintReportActivity.class);
        // WebViewActivity is started with no extras, like every other tile, so this Intent carries
        // nothing that tells it what to show.
        open(rootView, R.id.idCard, WebViewActivity.class);
        return rootView;
    }

    /**
     * Every tile id must exist in fragment_aeps_extras, because findViewById returns null
     * otherwise and setOnClickListener would then throw. screen is final so that the listener can
     * capture it.
     */
    private void open(View rootView, int tile, final Class<?> screen) {
        rootView.findViewById(tile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is read when the click happens. The fragment is attached at that
                // point, because the click comes from its own view.
                startActivity(new Intent(getContext(), screen));
            }
        });
    }
}
