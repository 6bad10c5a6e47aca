package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ChangeMobileNumberBinding extends BaseBinding {

    public ChangeMobileNumberBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
