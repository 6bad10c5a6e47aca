/*
 * Hands the layout root to the base binding and adds no view fields of its own.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class StockRequestBinding extends BaseBinding {

    public StockRequestBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
