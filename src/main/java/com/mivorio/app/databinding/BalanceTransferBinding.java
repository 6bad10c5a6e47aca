package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class BalanceTransferBinding extends BaseBinding {

    public BalanceTransferBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
