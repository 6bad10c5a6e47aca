/*
 * Binds a fragment layout's root only; no views are looked up by id here.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentDistributorAdminDashboardBinding extends BaseBinding {

    public FragmentDistributorAdminDashboardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
