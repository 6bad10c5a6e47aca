package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class TransferBinding extends BaseBinding {

    public TransferBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
