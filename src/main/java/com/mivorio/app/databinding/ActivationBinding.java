package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivationBinding extends BaseBinding {

    public ActivationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
