/*
 * Binds a fragment root without exposing any views through fields.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentDthBinding extends BaseBinding {

    public FragmentDthBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
