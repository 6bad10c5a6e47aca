/*
 * Hands the layout root to the base binding without looking up any views of its own.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class WalletToWalletTransferBinding extends BaseBinding {

    public WalletToWalletTransferBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
