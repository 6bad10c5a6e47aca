/*
 * Purchase reports reuse the balance report's rows, since a PurchaseReportEntry is a
 * BalanceReportItem.
 */
package com.lanbefen.adapter;

import com.lanbefen.model.PurchaseReportEntry;

import java.util.ArrayList;

public class PurchaseReportAdapter extends BalanceReportAdapter {

    public PurchaseReportAdapter(ArrayList<PurchaseReportEntry> entries) {
        super(entries);
    }
}
