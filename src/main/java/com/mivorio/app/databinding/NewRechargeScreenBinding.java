/*
 * Binds a screen layout root; no view is looked up by id here.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class NewRechargeScreenBinding extends BaseBinding {

    public NewRechargeScreenBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
