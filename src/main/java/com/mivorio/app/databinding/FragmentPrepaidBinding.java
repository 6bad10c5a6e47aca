/*
 * Binds a fragment layout root without looking up any child views.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentPrepaidBinding extends BaseBinding {

    public FragmentPrepaidBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
