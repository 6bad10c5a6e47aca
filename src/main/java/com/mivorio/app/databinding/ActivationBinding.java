/*
 * Holds the activation form's views, each found once by id: the name, mobile and password fields
 * and the submit button. Any id missing from the layout leaves its field null.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivorio.app.R;

public class ActivationBinding extends BaseBinding {
    public final EditText etName;
    public final EditText etMobile;
    public final EditText etPassword;
    public final Button btnSubmit;

    public ActivationBinding(DataBindingComponent component, View root) {
        super(component, root);
        etName = root.findViewById(R.id.etName);
        etMobile = root.findViewById(R.id.etMobile);
        etPassword = root.findViewById(R.id.etPassword);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
