package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentDistributorBinding extends BaseBinding {

    public FragmentDistributorBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
