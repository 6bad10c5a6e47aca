/*
 * Carries a layout root and no typed views, relying entirely on BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ElectricityBinding extends BaseBinding {

    public ElectricityBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
