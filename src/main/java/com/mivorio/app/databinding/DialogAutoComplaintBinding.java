/*
 * Wraps a dialog layout's root without any view fields, so only the BaseBinding tagging runs.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class DialogAutoComplaintBinding extends BaseBinding {

    public DialogAutoComplaintBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
