package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class AccountStatementBinding extends BaseBinding {

    public AccountStatementBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
