package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentSuperDistributorBinding extends BaseBinding {

    public FragmentSuperDistributorBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
