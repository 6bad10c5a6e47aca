package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ReceivedCommissionReportBinding extends BaseBinding {

    public ReceivedCommissionReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
