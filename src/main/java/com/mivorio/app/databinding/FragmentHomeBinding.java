package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentHomeBinding extends BaseBinding {

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
