/*
 * Holds a fragment layout root and no view fields, leaving setup to BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentDashboardBinding extends BaseBinding {

    public FragmentDashboardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
