/*
 * Wires three buttons to the presenter: Proceed starts an AEPS transaction, and the other two move
 * the typed amount out of the AEPS wallet. Each button shows the progress only after its checks
 * pass, and the presenter hides it on every reply. The transaction's result comes back through
 * onActivityResult and appears in a non-cancellable dialog. A successful money action clears the
 * amount and reloads the balance through the hosting activity.
 */
package com.lanbefen.aepsCon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanbefen.NetworkChecker;
import com.lanbefen.aepsCon.account.BankAccount;
import com.lanbefen.aepsCon.model.ServiceResponse;
import com.lanbefen.aepsCon.model.TransactionDetails;
import com.lanbefen.balance.BalanceApiClient;
import com.lanbefen.balance.BalanceCallback;
import com.lanbefen.currentLocationService.LocationData;
import com.lanbefen.currentLocationService.LocationListener;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.databinding.AepsBinding;

/**
 * The "Aadhar ATM" page of the main screen: the AEPS screen of AEPSActivity in fragment form, plus
 * the AEPS wallet's money actions (to the DMT wallet, payout to the agent's bank). The main screen
 * reloads the balances when it resumes after the AEPS device and bank side return.
 */
public class AepsFragment extends Fragment implements AepsView, LocationListener {

    AepsBinding binding;
    AepsPresenter presenter;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;
    NetworkChecker networkChecker = new NetworkChecker();
    InputValidator validator = new InputValidator();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_aeps, container, false);
        messageHelper = new MessageHelper(getContext());
        progressHelper = new ProgressHelper(getContext());
        // The presenter keeps this page as its view and reads the activity from it for the
        // location request and for launching the device screen.
        presenter = new AepsPresenter(this);
        // AEPSActivity shares the layout and has no money actions, so they are shown here only.
        binding.layoutWallet.setVisibility(View.VISIBLE);

        binding.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check comes before the progress appears, so an offline tap shows an error
                // and no spinner.
                if (!networkChecker.isConnected(getContext())) {
                    messageHelper.showError(ErrorMessages.errorNoInternet);
                    return;
                }
                progressHelper.show();
                // With no stored location this only starts the location request. The progress
                // stays up until the second startAeps, made after onLocationReceived, gets a
                // reply, or until the permission path or a location error hides it.
                presenter.startAeps();
            }
        });
        binding.btnWalletTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null amount means a check failed and its message is already shown.
                String amount = checkedAmount();
                if (amount != null) {
                    presenter.transferToWallet(amount);
                }
            }
        });
        binding.btnPayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = checkedAmount();
                if (amount != null) {
                    presenter.payout(amount);
                }
            }
        });
        return binding.getRoot();
    }

    /** The page survives in the pager: a bank added in Extras → UPI shows when the user comes back. */
    @Override
    public void onResume() {
        super.onResume();
        // Offline resumes skip the reload silently, and the bank text keeps its last value.
        if (networkChecker.isConnected(getContext())) {
            presenter.loadAgentBank();
        }
    }

    /** The amount typed, once it is a positive number and the device is online; else null. */
    private String checkedAmount() {
        String amount = binding.edtAmount.getText().toString().trim();
        try {
            // Empty, non-numeric, zero and negative inputs all end in the catch. "0" and "-5" are
            // turned into the same NumberFormatException the parser throws for "abc", so one error
            // path handles them all, while "250" passes.
            if (Double.parseDouble(amount) <= 0) {
                throw new NumberFormatException(amount);
            }
        } catch (NumberFormatException e) {
            binding.edtAmount.setError(ErrorMessages.errorInvalidAmount);
            return null;
        }
        if (!networkChecker.isConnected(getContext())) {
            messageHelper.showError(ErrorMessages.errorNoInternet);
            return null;
        }
        // The progress is shown here for both money actions, and the presenter's handleSuccess,
        // handleFailure or onError hides it.
        progressHelper.show();
        // The trimmed text is returned, not the parsed number, so "250.5" is sent to the server as
        // that string.
        return amount;
    }

    @Override
    public void onLocationReceived(LocationData locationData) {
        // The location is stored in the session before the retry, so startAeps now finds one and
        // goes on to the server instead of asking again.
        UserSession2.location = locationData;
        presenter.startAeps();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter starts the device screen from this fragment, so its result lands here.
        // Results other than RESULT_OK show nothing.
        if (requestCode == AepsPresenter.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            showTransactionResult(extra(data, "message"), extra(data, "status"), extra(data, "jsondata"));
        }
    }

    private String extra(Intent data, String name) {
        // Values InputValidator rejects are replaced by an empty string before they reach the
        // dialog text.
        return validator.isValid(data.getStringExtra(name)) ? data.getStringExtra(name) : "";
    }

    private void showTransactionResult(String message, String status, String jsonData) {
        // Without a valid status no result can be told, so only a contact-admin error appears.
        if (!validator.isValid(status)) {
            messageHelper.showError("Unable to process your transaction. Please contact to Admin.");
            return;
        }
        String resultText;
        // Status "0" is the success case. Any other valid status, say "1", gives the FAIL text
        // with the message only.
        if (status.equalsIgnoreCase("0")) {
            // Without details JSON the success text is still built, from an empty
            // TransactionDetails.
            TransactionDetails details = validator.isValid(jsonData)
                    ? new Gson().fromJson(jsonData, TransactionDetails.class) : new TransactionDetails();
            resultText = "Tx Status : SUCCESS\n" +
                    "Message : " + message + "\n\n" +
                    "Tx Amount : " + details.getTransactionAmount() + "\n" +
                    "Tx ID : " + details.getTransactionId() + "\n" +
                    "Tx No : " + details.getTransactionNo() + "\n" +
                    "Bank Name : " + details.getBankName() + "\n" +
                    "Bank Ref No : " + details.getBankReferenceNo();
        } else {
            resultText = "Tx Status : FAIL\n" +
                    "Message : " + message;
        }
        // The dialog is not cancellable, so only its two buttons, which share one dismiss
        // listener, close it.
        final Dialog dialog = new Dialog(getContext(), R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(resultText);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.btnClose).setOnClickListener(close);
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(close);
        dialog.show();
    }

    @Override
    public void onBankAccountReceived(BankAccount account) {
        // Four lines naming the account that payouts go to.
        binding.txtAgentBank.setText("Payout to : " + account.getBankName() + "\nA/c No : " + account.getAccountNo()
                + "\nIFSC : " + account.getIfscCode() + "\nName : " + account.getAccountHolderName());
    }

    @Override
    public void showSuccess(String message) {
        binding.edtAmount.setText("");
        messageHelper.showSuccess(message);
        // The balance is reloaded only when the host activity implements BalanceCallback, which
        // then receives the new figures.
        if (getActivity() instanceof BalanceCallback) {
            new BalanceApiClient((BalanceCallback) getActivity()).loadBalance();
        }
    }

    @Override
    public void onFailure(String message) {
        messageHelper.showError(message);
    }

    @Override
    public void onError(String message) {
        messageHelper.showError(message);
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    public void onBankDetailsReceived(ServiceResponse response) {
    }

    @Override
    public void onRegisterClick() {
    }
}
