/*
 * Gives typed access to a receipt layout: thirteen text views for payment type, date, shop,
 * mobile, sender, beneficiary, account, bank, net amount, transaction id, status and the amount
 * list, plus an ImageView download control and its label. Each is looked up by id once under root,
 * and the final fields keep those references for the binding's lifetime.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.app.R;

public class ReportReceiptBinding extends BaseBinding {
    public final TextView paymentTypeText;
    public final TextView dateText;
    public final TextView shopNameText;
    public final TextView mobileNumberText;
    public final TextView senderNameText;
    public final TextView senderMobileText;
    public final TextView beneficiaryNameText;
    public final TextView accountNumberText;
    public final TextView bankText;
    public final TextView netAmountText;
    public final TextView transactionIdText;
    public final TextView statusText;
    public final TextView amountListText;
    /**
     * An ImageView rather than a Button, so only ImageView and View methods apply unless it is
     * cast.
     */
    public final ImageView downloadButton;
    public final TextView downloadLabel;

    public ReportReceiptBinding(DataBindingComponent component, View root) {
        // A widget of another class at any id throws during assignment, so the layout's widget
        // types must match these fields.
        super(component, root);
        paymentTypeText = root.findViewById(R.id.paymentTypeText);
        dateText = root.findViewById(R.id.dateText);
        shopNameText = root.findViewById(R.id.shopNameText);
        mobileNumberText = root.findViewById(R.id.mobileNumberText);
        senderNameText = root.findViewById(R.id.senderNameText);
        senderMobileText = root.findViewById(R.id.senderMobileText);
        beneficiaryNameText = root.findViewById(R.id.beneficiaryNameText);
        accountNumberText = root.findViewById(R.id.accountNumberText);
        bankText = root.findViewById(R.id.bankText);
        netAmountText = root.findViewById(R.id.netAmountText);
        transactionIdText = root.findViewById(R.id.transactionIdText);
        statusText = root.findViewById(R.id.statusText);
        amountListText = root.findViewById(R.id.amountListText);
        downloadButton = root.findViewById(R.id.downloadButton);
        downloadLabel = root.findViewById(R.id.downloadLabel);
    }
}
