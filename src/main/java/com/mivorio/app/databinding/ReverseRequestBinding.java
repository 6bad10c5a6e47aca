package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ReverseRequestBinding extends BaseBinding {

    public ReverseRequestBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
