/*
 * Provides a delete control, kept as a plain View, and a RecyclerView, both looked up by id once
 * under root.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivorio.app.R;

public class NotificationHistoryBinding extends BaseBinding {
    public final View btnDelete;
    public final RecyclerView recyclerView;

    public NotificationHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnDelete = root.findViewById(R.id.btnDelete);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
