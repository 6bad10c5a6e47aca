/*
 * Maps each HistoryItem to the four texts of a report row.
 */
package com.lanbefen.adapter;

import android.content.Context;

import com.lanbefen.model.HistoryItem;

import java.util.ArrayList;

/** The latest transactions, on the last-transaction screen and in the main screen's history. */
public class BalanceAdapter extends RowAdapter<HistoryItem> {

    public BalanceAdapter(Context context, ArrayList<HistoryItem> items) {
        super(items);
    }

    @Override
    protected String[] texts(HistoryItem item) {
        // The title joins service and number with one space. The amount goes through rupees, the
        // date fills the detail slot and the status fills the status slot.
        return new String[]{item.getService() + " " + item.getNumber(), rupees(item.getAmount()), item.getDate(), item.getStatus()};
    }
}
