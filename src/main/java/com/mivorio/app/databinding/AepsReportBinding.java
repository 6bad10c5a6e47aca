package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AepsReportBinding extends BaseBinding {

    public AepsReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
