package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ChangePasswordBinding extends BaseBinding {

    public ChangePasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
