/*
 * Exposes the user-name and password inputs and the login button, found by id once under root; a
 * missing id leaves its field null.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivorio.app.R;

public class LoginBinding extends BaseBinding {
    public final EditText edtUserName;
    public final EditText edtPassword;
    public final Button btnLogin;

    public LoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        edtUserName = root.findViewById(R.id.edtUserName);
        edtPassword = root.findViewById(R.id.edtPassword);
        btnLogin = root.findViewById(R.id.btnLogin);
    }
}
