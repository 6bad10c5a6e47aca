/*
 * Reads the sender and beneficiary details from the launching intent, shows them with the current
 * AEPS and DMT balances, and lets the user pick a transfer mode and enter an amount. The transfer
 * button only calls presenter.checkAmount; the presenter reads every input back through the
 * getters and answers through one of the show methods. Hiding the transfer button guards against a
 * second submission while a confirmation is open or a request is running, and every path that
 * keeps the screen open shows it again. Result and error dialogs close the screen and return
 * result code 3 with the sender's mobile number.
 */
package com.lanbefen.mMoneyTransfer.mMoneyTransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.TransferBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

/**
 * Transfer screen for one beneficiary whose details arrive as intent extras. TransferPresenterImpl
 * drives the flow and reports back through the TransferView methods.
 */
public class MMoneyTransferActivity extends AppCompatActivity implements TransferView {

    /**
     * Dialogs, toasts and the network check use this field inside anonymous listeners, where a
     * bare this would refer to the listener and not the activity.
     */
    Context context = this;
    /**
     * Queried before each presenter call that needs the network (confirmTransfer and verifyOtp),
     * so no request starts while the device is offline.
     */
    NetworkChecker networkChecker = new NetworkChecker();

    String senderMobile;
    String senderName;
    /**
     * Except transferMode, these are set once in onCreate from intent extras; transferMode holds
     * whatever the spinner listener last stored.
     */
    String  beneficiaryName, bankName, accountNumber, ifscCode, beneficiaryId, randomUuid,transferMode;
    ProgressHelper progressHelper;
    TransferPresenter presenter;
    MessageHelper alertHelper;
    ArrayAdapter<String> modeAdapter;
    /**
     * The spinner adapter is built from this array, so a selected position indexes it directly:
     * position 0 gives "IMPS" and position 1 gives "NEFT".
     */
    public static String TRANSFER_MODES[] = new String[]{"IMPS", "NEFT"};
    TransferBinding binding;

    /**
     * Returns null until the spinner listener has run at least once.
     */
    @Override
    public String getTransferMode() {
        return transferMode;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    @Override
    public String getIfscCode() {
        return ifscCode;
    }

    @Override
    public String getRandomUuid() {
        return randomUuid;
    }

    /**
     * Unlike showErrorToast, this leaves the transfer button's visibility unchanged.
     */
    @Override
    public void showConnectionError() {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        alertHelper.showMessage("Unable to send/receive data!");
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    /**
     * Routes to showResultDialog, so dismissing the error also closes the screen.
     */
    @Override
    public void showErrorDialog(String message) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        showResultDialog(message);
    }

    /**
     * Read fresh from the field on every call and trimmed, so " 500 " becomes "500"; this method
     * does not validate the amount.
     */
    @Override
    public String getAmount() {
        return binding.amountEdit.getText().toString().trim();
    }

    @Override
    public void showMessageDialog(String message) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        showResultDialog(message);

    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out, and that button always
     * closes the activity.
     */
    private void showResultDialog(final String message) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        final Dialog dialog_msg = new Dialog(context);
        dialog_msg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_msg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_msg.setCancelable(false);
        dialog_msg.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog_msg.findViewById(R.id.text_dialog);
        text.setText(message);
        Button dialogButton = (Button) dialog_msg.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reusing the launching intent sends its original extras back to the caller
                // together with the added sender mobile number.
                Intent returnIntent = getIntent();

                returnIntent.putExtra("SenderMobileNumber", senderMobile);
                // The caller receives result code 3 whether the dialog reported success or an
                // error.
                setResult(3,returnIntent);
                MMoneyTransferActivity.this.finish();
                dialog_msg.dismiss();
            }
        });
        dialog_msg.show();
    }

    @Override
    public void showAmountError() {

        binding.amountEdit.setError(String.format(ErrorMessages.errorEnterFormat, "valid amount"));
        binding.amountEdit.requestFocus();
        // Shown again because showConfirmDialog may have hidden it on an earlier attempt, and the
        // user must be able to retry.
        binding.transferButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmDialog() {

        // Hidden while confirmation is pending. The close and No buttons, showNoInternetToast,
        // showAppDialog's button and showErrorToast all make it visible again.
        binding.transferButton.setVisibility(View.INVISIBLE);

        if (progressHelper != null) {
            progressHelper.hide();
        }

        final Dialog dialog_msg = new Dialog(context);
        dialog_msg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_msg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_msg.setContentView(R.layout.dialog_confirmtrans);

        // Back and touches outside the dialog do nothing, so one of its buttons must run and the
        // button's visibility is always restored or a request starts.
        dialog_msg.setCancelable(false);

        TextView tvTitle = (TextView) dialog_msg.findViewById(R.id.a);
        tvTitle.setText("Confirm Transfer");
        TextView tvName = (TextView) dialog_msg.findViewById(R.id.txtName);
        TextView tvAmount = (TextView) dialog_msg.findViewById(R.id.txtAmount);
        TextView tvAccNo = (TextView) dialog_msg.findViewById(R.id.txtAccNo);
        TextView tvType = (TextView) dialog_msg.findViewById(R.id.txtType);
        TextView tvBank = (TextView) dialog_msg.findViewById(R.id.txtBank);
        Button btnYes = (Button) dialog_msg.findViewById(R.id.btnYes);
        Button btnNo = (Button) dialog_msg.findViewById(R.id.btnNo);

        ImageView btnClose = (ImageView) dialog_msg.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.transferButton.setVisibility(View.VISIBLE);

                dialog_msg.dismiss();
            }
        });
        tvName.setText(beneficiaryName);
        // The amount is re-read from the field when the dialog opens, so the figure shown is the
        // one the presenter will read.
        tvAmount.setText(getAmount());
        tvAccNo.setText(getAccountNumber());
        tvType.setText(getTransferMode());
        tvBank.setText(bankName);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the network check, so when offline the user has
                // to press transfer again, and checkAmount runs again.
                dialog_msg.dismiss();
                if (networkChecker.isConnected(context)) {

                    // The progress indicator shows before the request; whichever view method the
                    // presenter calls next hides it.
                    progressHelper.show();
                    MMoneyTransferActivity.this.presenter.confirmTransfer();

                } else {
                    showNoInternetToast();
                }

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.transferButton.setVisibility(View.VISIBLE);
                dialog_msg.dismiss();
            }
        });
        dialog_msg.show();
    }

    /**
     * Restores the transfer button so the user can start again from checkAmount once connected.
     */
    public void showNoInternetToast() {
        binding.transferButton.setVisibility(View.VISIBLE);
        Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAppDialog(String message) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        final Dialog dialog_msg = new Dialog(context);
        dialog_msg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_msg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog_msg.setCancelable(false);
        dialog_msg.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog_msg.findViewById(R.id.text_dialog);
        TextView tv = (TextView) dialog_msg.findViewById(R.id.a);
        tv.setText(getResources().getString(R.string.app_name));
        text.setText(message);

        Button dialogButton = (Button) dialog_msg.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_msg.dismiss();
                binding.transferButton.setVisibility(View.VISIBLE);

            }
        });
        dialog_msg.show();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the views are filled and the listeners attached below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);

        // The presenter gets this activity as its view, so its callbacks land in the show methods
        // and its inputs come from the getters.
        presenter = new TransferPresenterImpl(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("DMT");
        SpannableString s = new SpannableString("DMT");
        // The span colours the whole title white, from index 0 to its full length.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("DMT");

        TextView txtToolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Both balances are formatted to two decimals, so an AEPS balance of 1234.5 shows as "₹
        // 1234.50 : AEPS", with the DMT balance on a second line.
        txtToolbarBalance.setText("\u20B9" + " " + String.format("%.2f",UserSession2.aepsBalance) + " : AEPS" + "\n" + "\u20B9" + " " + String.format("%.2f",UserSession2.dmtBalance) +" :      DMT");

        // The launching intent must carry extras; getExtras returns null otherwise, and the reads
        // below would then fail.
        Bundle extras = getIntent().getExtras();

        senderName = extras.getString("SenderName");
        accountNumber = extras.getString("AccountNumber");
        ifscCode = extras.getString("IFSCCode");
        beneficiaryId = extras.getString("BeneficiaryID");
        // The key read here is "SenderNumber", while showResultDialog returns the value under
        // "SenderMobileNumber".
        senderMobile = extras.getString("SenderNumber");
        beneficiaryName = extras.getString("BeneficiaryName");
        bankName = extras.getString("BankName");
        randomUuid = extras.getString("randomUUIDString");
        alertHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        binding.senderNameView.setText(senderName);
        binding.beneficiaryNameView.setText(beneficiaryName);
        binding.accountNumberView.setText(accountNumber);
        binding.bankNameView.setText(bankName);
        binding.ifscCodeView.setText(ifscCode);
        modeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, TRANSFER_MODES);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.modeSpinner.setAdapter(modeAdapter);

        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MMoneyTransferActivity.this.presenter.checkAmount();
            }
        });
        binding.modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The array is indexed with no bounds check because the adapter was built from the
                // same array, so every position is valid.
                transferMode = MMoneyTransferActivity.TRANSFER_MODES[position];
            }

            // Leaves the previously chosen mode in place.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        // The toolbar's up arrow acts like Back, then plays the custom exit animation; the item is
        // still passed on to the superclass.
        if (i == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getBeneficiaryId() {
        return beneficiaryId;

    }

    @Override
    public void showOtpDialog(String message) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        // The message argument is not shown in this dialog.
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_otp);


        dialog.setCancelable(false);
        final EditText editOtp = (EditText) dialog.findViewById(R.id.editOTP);
        // This acts on the activity's window, not the dialog's, and the second setSoftInputMode
        // call below replaces it before the dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnResend = (Button) dialog.findViewById(R.id.btnResend);
        // Resending an OTP is not offered from this screen.
        btnResend.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is not trimmed, so only a truly empty field is rejected; a field of
                // spaces is sent.
                if (editOtp.getText().toString().equals("")) {
                    editOtp.setError(String.format(ErrorMessages.errorEnterFormat, "OTP"));
                    editOtp.requestFocus();
                } else {
                    // When offline the dialog stays open with the entered OTP so the user can
                    // retry; it is dismissed only after verifyOtp has started.
                    if (networkChecker.isConnected(context)) {
                        progressHelper.show();
                        // The mobile number comes from the "SenderNumber" extra read in onCreate.
                        presenter.verifyOtp(editOtp.getText().toString(), senderMobile);
                        dialog.dismiss();
                    } else {

                        Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        getWindow().setSoftInputMode(512);
        dialog.show();
    }

    @Override
    public void showErrorToast(String message) {

        // After an error the transfer button is shown again, so the flow can restart from
        // checkAmount.
        if (progressHelper != null) {
            progressHelper.hide();
        }
        alertHelper.showMessage(message);
        binding.transferButton.setVisibility(View.VISIBLE);
    }
}
