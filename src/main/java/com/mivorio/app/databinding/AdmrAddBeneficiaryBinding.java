/*
 * Binds a layout root with no view fields; every hook comes inert from BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AdmrAddBeneficiaryBinding extends BaseBinding {

    public AdmrAddBeneficiaryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
