/*
 * Gives typed access to a mobile-number input and a submit button, both looked up by id under root
 * when the binding is constructed.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivorio.app.R;

public class ChangeMobileNumberBinding extends BaseBinding {
    public final EditText edtMobileNo;
    public final Button btnSubmit;

    public ChangeMobileNumberBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtMobileNo = root.findViewById(R.id.edtMobileNo);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
