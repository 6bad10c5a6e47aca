/*
 * Binds a row layout without any typed view fields; the constructor only runs BaseBinding's root
 * tagging.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AdapterReceivedCommissionBinding extends BaseBinding {

    public AdapterReceivedCommissionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
