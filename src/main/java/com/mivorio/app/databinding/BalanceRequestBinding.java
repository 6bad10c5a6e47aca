/*
 * Exposes a balance request form made of amount, remark and UTR inputs, four spinners, two text
 * views and a submit button, each found by id once under root in the constructor.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivorio.app.R;

public class BalanceRequestBinding extends BaseBinding {
    public final EditText etAmount;
    public final EditText etRemark;
    public final EditText etUtrNumber;
    public final Spinner spinnerBank;
    public final Spinner spinnerPayMode;
    public final Spinner spinnerBalanceType;
    public final Spinner spinnerUserType;
    public final TextView txtParent;
    public final TextView txtBankDetails;
    public final Button btnSubmit;

    public BalanceRequestBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The lookups run after super, so the root is already tagged, and their order among
        // themselves has no effect; a missing id yields null, while a mismatched widget class
        // throws here.
        etAmount = root.findViewById(R.id.etAmount);
        etRemark = root.findViewById(R.id.etRemark);
        etUtrNumber = root.findViewById(R.id.etUtrNumber);
        spinnerBank = root.findViewById(R.id.spinnerBank);
        spinnerPayMode = root.findViewById(R.id.spinnerPayMode);
        spinnerBalanceType = root.findViewById(R.id.spinnerBalanceType);
        spinnerUserType = root.findViewById(R.id.spinnerUserType);
        txtParent = root.findViewById(R.id.txtParent);
        txtBankDetails = root.findViewById(R.id.txtBankDetails);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
