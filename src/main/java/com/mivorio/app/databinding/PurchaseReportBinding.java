/*
 * Wraps a report layout's root with no view fields, leaving setup to BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class PurchaseReportBinding extends BaseBinding {

    public PurchaseReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
