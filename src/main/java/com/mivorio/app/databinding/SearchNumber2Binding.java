/*
 * Carries a layout root and no looked-up views; setup is done in BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SearchNumber2Binding extends BaseBinding {

    public SearchNumber2Binding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
