package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class NotificationHistoryBinding extends BaseBinding {

    public NotificationHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
