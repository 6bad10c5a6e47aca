package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class DayReportBinding extends BaseBinding {

    public DayReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
