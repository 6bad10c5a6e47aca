/*
 * Exposes a member spinner, amount and remark inputs, and a submit button, each found once by id
 * under root; a missing id leaves its field null.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.mivorio.app.R;

public class ReverseBinding extends BaseBinding {
    public final Spinner spinnerMember;
    public final EditText etAmount;
    public final EditText etRemark;
    public final Button btnSubmit;

    public ReverseBinding(DataBindingComponent component, View root) {
        super(component, root);
        spinnerMember = root.findViewById(R.id.spinnerMember);
        etAmount = root.findViewById(R.id.etAmount);
        etRemark = root.findViewById(R.id.etRemark);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
