/*
 * Wraps a row layout's root view and exposes no view fields, leaving all setup to BaseBinding.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AdapterNotificationHistoryBinding extends BaseBinding {

    public AdapterNotificationHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
