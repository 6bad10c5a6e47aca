/*
 * Exposes a RecyclerView for recent transactions, a balance summary text view and a refresh
 * control, each found by id once under root.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivorio.app.R;

public class FragmentHomeBinding extends BaseBinding {
    public final RecyclerView lastTransactionList;
    public final TextView balanceSummary;
    /**
     * Kept as a plain View, so any widget class at that id works.
     */
    public final View refreshBalance;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        lastTransactionList = root.findViewById(R.id.lastTransactionList);
        balanceSummary = root.findViewById(R.id.balanceSummary);
        refreshBalance = root.findViewById(R.id.refreshBalance);
    }
}
