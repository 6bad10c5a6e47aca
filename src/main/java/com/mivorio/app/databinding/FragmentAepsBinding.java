package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentAepsBinding extends BaseBinding {

    public FragmentAepsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
