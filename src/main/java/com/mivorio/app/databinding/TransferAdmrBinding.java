/*
 * Hands the layout root to the base binding and adds no view fields of its own.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class TransferAdmrBinding extends BaseBinding {

    public TransferAdmrBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
