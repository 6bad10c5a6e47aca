package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AddBeneficiaryBinding extends BaseBinding {

    public AddBeneficiaryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
