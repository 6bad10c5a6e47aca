package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class BalanceRequestBinding extends BaseBinding {

    public BalanceRequestBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
