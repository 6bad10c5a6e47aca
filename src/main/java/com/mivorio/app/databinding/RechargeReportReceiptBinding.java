/*
 * Holds a receipt layout root without typed view fields, relying on BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class RechargeReportReceiptBinding extends BaseBinding {

    public RechargeReportReceiptBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
