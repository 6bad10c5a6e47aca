package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivorio.app.R;

public class ChangePasswordBinding extends BaseBinding {
    public final Toolbar toolbar;
    public final TextView txtHeader;
    public final TextView txtToolbarBalance;
    public final EditText edtOldPassword;
    public final EditText edtNewPassword;
    public final Button btnSubmit;

    public ChangePasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        txtHeader = root.findViewById(R.id.txtHeader);
        txtToolbarBalance = root.findViewById(R.id.txtToolbarBalance);
        edtOldPassword = root.findViewById(R.id.edtOldPassword);
        edtNewPassword = root.findViewById(R.id.edtNewPassword);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
