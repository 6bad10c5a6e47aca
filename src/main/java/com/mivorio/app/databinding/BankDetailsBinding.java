package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class BankDetailsBinding extends BaseBinding {

    public BankDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
