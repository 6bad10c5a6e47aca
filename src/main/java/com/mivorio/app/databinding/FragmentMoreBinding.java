/*
 * Holds a fragment root only; BaseBinding supplies the tagging and the inert hooks.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentMoreBinding extends BaseBinding {

    public FragmentMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
