/*
 * Holds two parallel sets of text views, suffixed 1 and 2, for account number, bank name, branch,
 * account type and IFSC, each found by id once under root.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.mivorio.app.R;

public class BankDetailsBinding extends BaseBinding {
    /**
     * The fields come in numbered pairs, so a third set would need a new field and a new lookup
     * for each of the five kinds.
     */
    public final TextView txtAccountNumber1;
    public final TextView txtAccountNumber2;
    public final TextView txtBankName1;
    public final TextView txtBankName2;
    public final TextView txtBranch1;
    public final TextView txtBranch2;
    public final TextView txtAccountType1;
    public final TextView txtAccountType2;
    public final TextView txtIfsc1;
    public final TextView txtIfsc2;

    public BankDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtAccountNumber1 = root.findViewById(R.id.txtAccountNumber1);
        txtAccountNumber2 = root.findViewById(R.id.txtAccountNumber2);
        txtBankName1 = root.findViewById(R.id.txtBankName1);
        txtBankName2 = root.findViewById(R.id.txtBankName2);
        txtBranch1 = root.findViewById(R.id.txtBranch1);
        txtBranch2 = root.findViewById(R.id.txtBranch2);
        txtAccountType1 = root.findViewById(R.id.txtAccountType1);
        txtAccountType2 = root.findViewById(R.id.txtAccountType2);
        txtIfsc1 = root.findViewById(R.id.txtIfsc1);
        txtIfsc2 = root.findViewById(R.id.txtIfsc2);
    }
}
