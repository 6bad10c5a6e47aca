package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class CashCollectionBinding extends BaseBinding {

    public CashCollectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
