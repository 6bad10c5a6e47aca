/*
 * Wraps a fragment root with no view fields; all the work is done in BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentRetailerBinding extends BaseBinding {

    public FragmentRetailerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
