package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SearchNumberAmoneyTransferBinding extends BaseBinding {

    public SearchNumberAmoneyTransferBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
