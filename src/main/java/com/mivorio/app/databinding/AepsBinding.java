/*
 * Holds one layout's proceed button, wallet area, agent-bank label, amount input and the
 * wallet-transfer and payout buttons, each looked up by id once under root.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivorio.app.R;

public class AepsBinding extends BaseBinding {
    public final Button proceedButton;
    /**
     * Kept as a plain View, so any widget class at that id is accepted, and callers needing a
     * narrower type must cast it themselves.
     */
    public final View layoutWallet;
    public final TextView txtAgentBank;
    public final EditText edtAmount;
    public final Button btnWalletTransfer;
    public final Button btnPayout;

    public AepsBinding(DataBindingComponent component, View root) {
        super(component, root);
        proceedButton = root.findViewById(R.id.proceedButton);
        layoutWallet = root.findViewById(R.id.layoutWallet);
        txtAgentBank = root.findViewById(R.id.txtAgentBank);
        edtAmount = root.findViewById(R.id.edtAmount);
        btnWalletTransfer = root.findViewById(R.id.btnWalletTransfer);
        btnPayout = root.findViewById(R.id.btnPayout);
    }
}
