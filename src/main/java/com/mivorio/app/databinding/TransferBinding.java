/*
 * Gives a transfer screen direct fields for its sender and beneficiary details, the amount entry,
 * the mode choice and the transfer button. Each field is looked up once by id from the root in the
 * constructor.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivorio.app.R;

public class TransferBinding extends BaseBinding {
    public final TextView senderNameView;
    public final TextView beneficiaryNameView;
    public final TextView accountNumberView;
    public final TextView bankNameView;
    public final TextView ifscCodeView;
    public final EditText amountEdit;
    public final Spinner modeSpinner;
    public final Button transferButton;

    /**
     * Each lookup runs once here. The field types fix the casts, so if a view with one of these
     * ids has a different type, construction fails with a ClassCastException.
     */
    public TransferBinding(DataBindingComponent component, View root) {
        super(component, root);
        senderNameView = root.findViewById(R.id.senderNameView);
        beneficiaryNameView = root.findViewById(R.id.beneficiaryNameView);
        accountNumberView = root.findViewById(R.id.accountNumberView);
        bankNameView = root.findViewById(R.id.bankNameView);
        ifscCodeView = root.findViewById(R.id.ifscCodeView);
        amountEdit = root.findViewById(R.id.amountEdit);
        modeSpinner = root.findViewById(R.id.modeSpinner);
        transferButton = root.findViewById(R.id.transferButton);
    }
}
