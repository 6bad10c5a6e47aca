package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ReportReceiptBinding2 extends BaseBinding {

    public ReportReceiptBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
