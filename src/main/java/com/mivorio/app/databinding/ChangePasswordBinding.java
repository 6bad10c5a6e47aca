/*
 * Holds old and new password inputs and a submit button, found by id once; a widget of another
 * class at any of these ids makes construction throw.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivorio.app.R;

public class ChangePasswordBinding extends BaseBinding {
    public final EditText edtOldPassword;
    public final EditText edtNewPassword;
    public final Button btnSubmit;

    public ChangePasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtOldPassword = root.findViewById(R.id.edtOldPassword);
        edtNewPassword = root.findViewById(R.id.edtNewPassword);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
