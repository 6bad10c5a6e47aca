/*
 * Binds an item layout for which no views are looked up, so it only tags the root through
 * BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AdapterAepsReportBinding extends BaseBinding {

    public AdapterAepsReportBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
