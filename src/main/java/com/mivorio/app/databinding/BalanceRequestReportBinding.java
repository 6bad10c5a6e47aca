package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class BalanceRequestReportBinding extends BaseBinding {

    public BalanceRequestReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
