package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ReverseBinding extends BaseBinding {

    public ReverseBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
