/*
 * Exposes from and to date inputs, a RecyclerView for the report, the emptyView text and a search
 * button, each resolved once by id under root. An id missing from the layout yields a null field,
 * and a widget of a different class at an id throws during construction.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivorio.app.R;

public class ReceivedCommissionBinding extends BaseBinding {
    public final EditText fromDateText;
    public final EditText toDateText;
    public final RecyclerView reportList;
    public final TextView emptyView;
    public final Button searchButton;

    public ReceivedCommissionBinding(DataBindingComponent component, View root) {
        super(component, root);
        fromDateText = root.findViewById(R.id.fromDateText);
        toDateText = root.findViewById(R.id.toDateText);
        reportList = root.findViewById(R.id.reportList);
        emptyView = root.findViewById(R.id.emptyView);
        searchButton = root.findViewById(R.id.searchButton);
    }
}
