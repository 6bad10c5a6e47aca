package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class CashCollectionReportBinding extends BaseBinding {

    public CashCollectionReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
