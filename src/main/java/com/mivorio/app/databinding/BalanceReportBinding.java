/*
 * Holds a report screen's from and to date inputs, a type spinner, a recycler list, three
 * LinearLayout sections, the emptyText view and a submit button, all found by id once under root.
 * Because the fields are final, these references last for the binding's lifetime.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivorio.app.R;

public class BalanceReportBinding extends BaseBinding {
    public final EditText fromDateInput;
    public final EditText toDateInput;
    public final Spinner typeSpinner;
    public final RecyclerView reportListView;
    public final LinearLayout contentLayout;
    public final LinearLayout agentLayout;
    public final LinearLayout retailerLayout;
    public final TextView emptyText;
    public final Button submitButton;

    public BalanceReportBinding(DataBindingComponent component, View root) {
        super(component, root);
        fromDateInput = root.findViewById(R.id.fromDateInput);
        toDateInput = root.findViewById(R.id.toDateInput);
        typeSpinner = root.findViewById(R.id.typeSpinner);
        // The field name differs from its id: this RecyclerView is looked up under R.id.listv, so
        // a layout change must keep that id or the field becomes null.
        reportListView = root.findViewById(R.id.listv);
        contentLayout = root.findViewById(R.id.contentLayout);
        agentLayout = root.findViewById(R.id.agentLayout);
        retailerLayout = root.findViewById(R.id.retailerLayout);
        emptyText = root.findViewById(R.id.emptyText);
        submitButton = root.findViewById(R.id.submitButton);
    }
}
