/*
 * Gives typed access to the sender, beneficiary and bank-account views of one layout, each found
 * by id under the given root during construction. Every field is final, so these references stay
 * fixed to the views present when the binding is built, and views added or replaced later are not
 * picked up. An id missing from the inflated hierarchy leaves its field null. A widget of a
 * different class at an id fails the generic cast on assignment, so construction throws.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorio.app.R;

public class AddBeneficiaryBinding extends BaseBinding {
    public final LinearLayout layoutSender;
    public final EditText editSenderName;
    public final EditText editSenderLastName;
    public final EditText editSenderMobile;
    public final EditText editSenderPinCode;
    public final LinearLayout layoutBeneficiary;
    public final EditText editBeneficiaryMobile;
    public final EditText editBeneficiaryName;
    public final LinearLayout hiddenRow;
    public final EditText editBranch;
    public final LinearLayout hiddenSection;
    public final AutoCompleteTextView autoBankName;
    public final EditText editAccountNumber;
    public final LinearLayout layoutIfsc;
    public final EditText editIfsc;
    public final Button btnVerify;
    /**
     * Typed as TextView rather than a layout, so callers get text methods but not LinearLayout
     * ones.
     */
    public final TextView layoutVerified;
    public final Button btnClear;
    public final Button btnSubmit;

    public AddBeneficiaryBinding(DataBindingComponent component, View root) {
        // Java requires the super call first; it also tags root, so the binding can later be
        // fetched from the view.
        super(component, root);
        layoutSender = root.findViewById(R.id.layoutSender);
        editSenderName = root.findViewById(R.id.editSenderName);
        editSenderLastName = root.findViewById(R.id.editSenderLastName);
        editSenderMobile = root.findViewById(R.id.editSenderMobile);
        editSenderPinCode = root.findViewById(R.id.editSenderPinCode);
        layoutBeneficiary = root.findViewById(R.id.layoutBeneficiary);
        editBeneficiaryMobile = root.findViewById(R.id.editBeneficiaryMobile);
        editBeneficiaryName = root.findViewById(R.id.editBeneficiaryName);
        hiddenRow = root.findViewById(R.id.hiddenRow);
        editBranch = root.findViewById(R.id.editBranch);
        hiddenSection = root.findViewById(R.id.hiddenSection);
        autoBankName = root.findViewById(R.id.autoBankName);
        editAccountNumber = root.findViewById(R.id.editAccountNumber);
        layoutIfsc = root.findViewById(R.id.layoutIfsc);
        editIfsc = root.findViewById(R.id.editIfsc);
        btnVerify = root.findViewById(R.id.btnVerify);
        layoutVerified = root.findViewById(R.id.layoutVerified);
        btnClear = root.findViewById(R.id.btnClear);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
