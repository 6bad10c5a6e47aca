package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SearchNumberBinding extends BaseBinding {

    public SearchNumberBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
