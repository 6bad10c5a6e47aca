package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class BalanceReportBinding extends BaseBinding {

    public BalanceReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
