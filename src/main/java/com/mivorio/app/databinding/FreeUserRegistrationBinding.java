/*
 * Holds a registration layout's root and no view fields, relying on BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FreeUserRegistrationBinding extends BaseBinding {

    public FreeUserRegistrationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
