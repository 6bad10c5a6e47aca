/*
 * Holds from and to date inputs, a RecyclerView and a search button, each resolved once by id
 * under root. The final fields keep those references for the binding's life.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivorio.app.R;

public class MoneyTxReportBinding extends BaseBinding {
    public final EditText fromDateEdit;
    public final EditText toDateEdit;
    public final RecyclerView recyclerView;
    public final Button searchButton;

    public MoneyTxReportBinding(DataBindingComponent component, View root) {
        super(component, root);
        fromDateEdit = root.findViewById(R.id.fromDateEdit);
        toDateEdit = root.findViewById(R.id.toDateEdit);
        recyclerView = root.findViewById(R.id.recyclerView);
        searchButton = root.findViewById(R.id.searchButton);
    }
}
