/*
 * Gives typed access to a sender search screen: a sender-number input, a sender details section
 * with name, number, remaining-limit and consumed-limit text views, an add-beneficiary button and
 * a RecyclerView of beneficiaries. Each view is found by id once under root.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorio.app.R;

public class SearchNumberAmoneyTransferBinding extends BaseBinding {
    public final EditText editSenderNumber;
    /**
     * Held as a LinearLayout, so the layout must use that class at this id, or construction throws
     * a ClassCastException.
     */
    public final LinearLayout layoutSenderDetails;
    public final TextView txtSenderName;
    public final TextView txtSenderNumber;
    public final TextView txtRemainingLimit;
    public final TextView txtConsumedLimit;
    public final Button btnAddBeneficiary;
    public final RecyclerView recyclerBeneficiaries;

    /**
     * Any id absent from the inflated layout leaves its field null, and later calls on that field
     * then throw.
     */
    public SearchNumberAmoneyTransferBinding(DataBindingComponent component, View root) {
        super(component, root);
        editSenderNumber = root.findViewById(R.id.editSenderNumber);
        layoutSenderDetails = root.findViewById(R.id.layoutSenderDetails);
        txtSenderName = root.findViewById(R.id.txtSenderName);
        txtSenderNumber = root.findViewById(R.id.txtSenderNumber);
        txtRemainingLimit = root.findViewById(R.id.txtRemainingLimit);
        txtConsumedLimit = root.findViewById(R.id.txtConsumedLimit);
        btnAddBeneficiary = root.findViewById(R.id.btnAddBeneficiary);
        recyclerBeneficiaries = root.findViewById(R.id.recyclerBeneficiaries);
    }
}
