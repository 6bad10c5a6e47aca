package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class BalRevReqReportBinding extends BaseBinding {

    public BalRevReqReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
