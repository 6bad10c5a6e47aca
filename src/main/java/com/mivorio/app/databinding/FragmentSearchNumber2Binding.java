/*
 * Binds a fragment layout's root and defines no typed view fields of its own.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentSearchNumber2Binding extends BaseBinding {

    public FragmentSearchNumber2Binding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
