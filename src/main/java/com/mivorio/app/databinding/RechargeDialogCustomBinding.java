/*
 * Binds a dialog layout's root only; the constructor looks up no views.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class RechargeDialogCustomBinding extends BaseBinding {

    public RechargeDialogCustomBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
