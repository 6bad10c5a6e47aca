/*
 * Binds a layout root with no view fields, so BaseBinding's setup is its only work.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ChangePinBinding extends BaseBinding {

    public ChangePinBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
