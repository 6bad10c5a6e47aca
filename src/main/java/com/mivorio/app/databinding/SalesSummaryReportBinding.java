/*
 * Binds a report layout's root without any view fields.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SalesSummaryReportBinding extends BaseBinding {

    public SalesSummaryReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
