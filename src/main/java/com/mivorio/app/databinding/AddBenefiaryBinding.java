/*
 * Carries a layout root with no view lookups, relying on BaseBinding for tagging and inert binding
 * hooks.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AddBenefiaryBinding extends BaseBinding {

    public AddBenefiaryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
