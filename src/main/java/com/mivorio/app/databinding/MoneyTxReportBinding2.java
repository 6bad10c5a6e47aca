package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MoneyTxReportBinding2 extends BaseBinding {

    public MoneyTxReportBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
