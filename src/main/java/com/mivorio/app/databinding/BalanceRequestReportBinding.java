/*
 * Holds a ListView and the txtEmpty text view of a report layout, both resolved by id once when
 * the binding is built.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.app.R;

public class BalanceRequestReportBinding extends BaseBinding {
    public final ListView listView;
    public final TextView txtEmpty;

    public BalanceRequestReportBinding(DataBindingComponent component, View root) {
        super(component, root);
        listView = root.findViewById(R.id.listView);
        txtEmpty = root.findViewById(R.id.txtEmpty);
    }
}
