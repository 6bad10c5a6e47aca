/*
 * Holds the AEPS report screen's views, each found once by id in the root view: two date fields, a
 * list and a submit button. A field is null if the layout lacks that id.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivorio.app.R;

public class ActivityAepsReportBinding extends BaseBinding {
    public final EditText fromDate;
    public final EditText toDate;
    public final RecyclerView recyclerView;
    public final Button submitButton;

    public ActivityAepsReportBinding(DataBindingComponent component, View root) {
        super(component, root);
        fromDate = root.findViewById(R.id.fromDate);
        toDate = root.findViewById(R.id.toDate);
        recyclerView = root.findViewById(R.id.recyclerView);
        submitButton = root.findViewById(R.id.submitButton);
    }
}
