/*
 * Runs the sender lookup screen. Once the number field holds ten or more characters, the number
 * goes into UserSession and the presenter is asked to check it, and the SearchNumberView overrides
 * render the outcomes as a sender panel, a beneficiary list, OTP prompts, dialogs or messages.
 * Public beneficiary actions check connectivity, write to UserSession and forward to the presenter
 * or start an activity. UserSession is the shared state: the sender id, pin, name and number
 * written here are read again by later requests. skipResultFlag links onActivityResult to onResume
 * so returning from a started activity keeps the screen.
 */
package com.lanbefen.remit.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.SearchNumberAmoneyTransferBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.MAddSenderBeneficiaryActivity;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.api.VerifyBeneficiaryCallback;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryVerificationResponse;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.MMoneyTransferActivity;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.remit.beneficiary.BeneficiaryDetails;
import com.lanbefen.remit.beneficiary.SenderDetails;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;

import java.util.List;

public class SearchNumberFragment extends Fragment implements SearchNumberView, VerifyBeneficiaryCallback {

    View rootView;
    ProgressHelper loader;
    /**
     * Created in onCreateView with this fragment passed in, so it is null until the view exists;
     * every request in this class goes through it.
     */
    BeneficiaryCallback presenter;
    MessageHelper messageHelper;
    /**
     * Holds only 0 or 1. onActivityResult sets it to 1, and the next onResume reads it and resets
     * it; at 0, onResume clears the screen.
     */
    int skipResultFlag=0;
    NetworkChecker networkChecker = new NetworkChecker();
    SearchNumberAmoneyTransferBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_search_number_amoney_transfer, container, false);
        rootView = binding.getRoot();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerBeneficiaries.setLayoutManager(mLayoutManager);
        binding.recyclerBeneficiaries.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new MessageHelper(getActivity());
        loader = new ProgressHelper(getActivity());
        presenter = new BeneficiaryPresenter(this);
        // Only showBeneficiaries makes this button visible, so a beneficiary can be added only
        // after a sender's list has been shown.
        binding.btnAddBeneficiary.setVisibility(View.GONE);
        binding.editSenderNumber.requestFocus();

        binding.editSenderNumber.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires on every change while the text is ten or more characters long.
                        // Typing an eleventh character, or a setText of a full number, therefore
                        // sends another check, while onResume clearing the field to an empty
                        // string sends nothing.
                        if(binding.editSenderNumber.getText().toString().length() > 9){
                            if (!networkChecker.isConnected(getActivity())) {
                                Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // checkSenderNumber takes no arguments, so the number is put into
                            // UserSession first. The length test above counts untrimmed text, so
                            // nine digits plus a trailing space pass it and store nine digits.
                            UserSession.senderNumber = binding.editSenderNumber.getText().toString().trim();
                            presenter.checkSenderNumber();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        binding.btnAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 is shared with openAddSender, and for it onActivityResult applies
                // a returned SenderMobileNumber only on RESULT_OK.
                Intent intent = new Intent(getActivity(), MAddSenderBeneficiaryActivity.class);
                Bundle extras = new Bundle();
                extras.putString("SenderMobileNumber", getSenderNumber());
                extras.putString("Type", "AddBeneficiary");
                extras.putString("Title", "Add BeneficiaryDetails");
                intent.putExtras(extras);
                startActivityForResult(intent, 2);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reset once after onActivityResult, which runs before onResume when returning
        // from a started activity, so the number set there survives. Any other resume clears the
        // list, the number, the sender panel and the add button.
        if (skipResultFlag == 1){
            skipResultFlag = 0;
        } else{
            if (loader != null) {
                loader.dismiss();
            }
            binding.recyclerBeneficiaries.setAdapter(null);
            binding.editSenderNumber.setText("");
            binding.layoutSenderDetails.setVisibility(View.GONE);
            binding.btnAddBeneficiary.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSenderNumberError() {
        binding.editSenderNumber.setError("Please Enter Sender Number");
        binding.editSenderNumber.requestFocus();
    }

    @Override
    public void hideLoader() {
        if (loader != null) {
            loader.dismiss();
        }
    }

    @Override
    public void showVerificationResult(BeneficiaryVerificationResponse verificationResponse) {
        loader.dismiss();

        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView textTitle = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView textTitle2 = (TextView) dialog.findViewById(R.id.a);
        textTitle2.setText("Verification Status - " + verificationResponse.getStatus());
        // Any status other than SUCCESS, ignoring case, keeps the layout's default colour; the
        // status must not be null here.
        if(verificationResponse.getStatus().equalsIgnoreCase("SUCCESS")){
            textTitle2.setTextColor(Color.GREEN);
        }
        // The bank and account values come from the session, where verifyBeneficiaryAccount stores
        // them before it asks for verification.
        textTitle.setText("Name :- " + verificationResponse.getBeneficiaryName() +
                "\nBank Name :- " + UserSession.bankName +
                "\nAccount Number :- " + UserSession.accountNumber);
        textTitle.setGravity(Gravity.NO_GRAVITY);
        Button button = (Button) dialog.findViewById(R.id.btn_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog then calls refreshSenderDetails, which asks the presenter for
                // the beneficiary list again when online.
                dialog.dismiss();
                refreshSenderDetails();
            }
        });
        dialog.show();
    }

    @Override
    public void showSenderDetails(SenderDetails senderDetails) {
        // A null sender id hides the sender panel and leaves UserSession untouched.
        if (senderDetails.getSenderId() != null){
            binding.layoutSenderDetails.setVisibility(View.VISIBLE);

            // These are read later in this class: resendOtp sends senderId and senderPin, and
            // openMoneyTransfer sends senderName.
            UserSession.senderId = senderDetails.getSenderId();
            UserSession.senderPin = senderDetails.getPin();
            UserSession.senderName = senderDetails.getSenderName();
            UserSession.senderNumber = binding.editSenderNumber.getText().toString().trim();

            binding.txtSenderName.setText(senderDetails.getSenderName());
            binding.txtSenderNumber.setText(UserSession.senderNumber);
            binding.txtRemainingLimit.setText(String.valueOf("₹ " + senderDetails.getRemainingLimit()));

            // A non-empty consumed limit is parsed as a double and rounded, so "1234.6" shows ₹
            // 1235.
            if (senderDetails.getConsumedLimit() != null && !senderDetails.getConsumedLimit().isEmpty()){
                Long consumedLimit = Math.round(Double.parseDouble(senderDetails.getConsumedLimit()));
                binding.txtConsumedLimit.setText(String.valueOf("₹ " + consumedLimit));
            } else {
                // With no consumed limit, it is derived from a cap of 25000: a remaining "18000"
                // shows ₹ 7000, and any remaining above 25000, such as "30000", shows ₹ 0 instead
                // of a negative amount. The remaining limit must parse as a whole number here.
                Integer consumedLimit = 0;
                String consumedLimitString = "";
                if (Integer.parseInt(senderDetails.getRemainingLimit()) > 25000){
                    consumedLimitString = "0";
                } else {
                    consumedLimit = 25000 - Integer.parseInt(senderDetails.getRemainingLimit());
                    consumedLimitString = String.valueOf(consumedLimit);
                }
                binding.txtConsumedLimit.setText(String.valueOf("₹ " + consumedLimitString));
            }
            // Splits on single spaces, so "A B C" stores A and B, and "A  B" stores an empty last
            // name. A one-word name makes nameList[1] throw, and a null name makes split throw;
            // the catch then stores the whole name as both first and last name.
            try{
                String[] nameList = senderDetails.getSenderName().split(" ");
                String fName = nameList[0];
                String lName = nameList[1];
                UserSession.senderFirstName = fName;
                UserSession.senderLastName = lName;
            } catch (Exception e){
                UserSession.senderFirstName = senderDetails.getSenderName();
                UserSession.senderLastName = senderDetails.getSenderName();
                e.printStackTrace();
            }
        } else{
            binding.layoutSenderDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Sends presenter.deleteBeneficiary for the account and also stores senderId as the
     * session sender id. When offline it only shows a toast and sends nothing.
     */
    public void deleteBeneficiary(String accountNumber, String senderId) {
        UserSession.senderId = senderId;
        if (!networkChecker.isConnected(getActivity())) {
            Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.deleteBeneficiary(accountNumber, senderId);
        loader.show();
    }

    /**
     * Calls presenter.resendOtp with the session sender id and pin and a fixed "LastName". The
     * beneficiary id is saved to the session's ifscCode even when offline.
     */
    public void resendOtp(String beneficiaryName, String senderNumber, String accountNumber, String ifscCode, String beneficiaryId){
        UserSession.ifscCode = beneficiaryId;
        if (!networkChecker.isConnected(getActivity())) {
            Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.resendOtp(UserSession.senderId, senderNumber, beneficiaryName, "LastName", UserSession.senderPin, beneficiaryId, accountNumber, ifscCode);
        loader.show();
    }

    /**
     * SenderName comes from UserSession, set by showSenderDetails, not from the arguments. Request
     * code 3 makes onActivityResult read SenderMobileNumber whatever the result code.
     */
    public void openMoneyTransfer(String beneficiaryName, String accountNumber, String ifscCode, String beneficiaryId, String bankName, String senderId, String senderNumber, String randomUUIDString) {
        Intent intent = new Intent(getActivity(), MMoneyTransferActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("SenderName", UserSession.senderName);
        mBundle.putString("AccountNumber", accountNumber);
        mBundle.putString("IFSCCode", ifscCode);
        mBundle.putString("BeneficiaryID", beneficiaryId);
        mBundle.putString("BeneficiaryName", beneficiaryName);
        mBundle.putString("BankName", bankName);
        mBundle.putString("SenderID", senderId);
        mBundle.putString("SenderNumber", senderNumber);
        mBundle.putString("randomUUIDString", randomUUIDString);
        intent.putExtras(mBundle);
        startActivityForResult(intent, 3);
    }

    /**
     * Reopened by showOtpError after a failed OTP. It cannot be cancelled, so only Cancel or an
     * accepted submit closes it.
     */
    private void showOtpDialog() {
        final Dialog alertDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);

        alertDialog.setContentView(R.layout.dialog_otp);

        alertDialog.setCancelable(false);
        EditText editOTP = (EditText) alertDialog.findViewById(R.id.editOTP);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Button btnSubmit = (Button) alertDialog.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) alertDialog.findViewById(R.id.btnCancel);
        Button btnResend = (Button) alertDialog.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate
                if (editOTP.getText().toString().equals("")) {
                    editOTP.setError(String.format(ErrorMessages.errorEnterFormat, "OTP"));
                    editOTP.requestFocus();
                } else if(!networkChecker.isConnected(getActivity())){
                    Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                } else{
                    presenter.verifyOtp(editOTP.getText().toString(), UserSession.senderNumber);
                    alertDialog.dismiss();
                    loader.show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        getActivity().getWindow().setSoftInputMode(512);
        alertDialog.show();
    }

    @Override
    public void showBeneficiaries(List<BeneficiaryDetails> beneficiaryList) {
        loader.dismiss();
        // Hides the keyboard left open from typing the number, then enables adding a beneficiary.
        // The adapter receives the sender number as typed plus this fragment, which gives it
        // access to the public action methods.
        hideKeyboard();
        binding.btnAddBeneficiary.setVisibility(View.VISIBLE);

        binding.recyclerBeneficiaries.setAdapter(new BeneficiaryAdapter
                (getActivity(), beneficiaryList, getSenderNumber(), SearchNumberFragment.this));
    }

    /**
     * The parameters arrive in a different order from the presenter call, with beneficiaryName and
     * bankName moving ahead of accountNumber. Bank and account are saved to the session even when
     * offline.
     */
    public void verifyBeneficiaryAccount(String beneficiaryId, String accountNumber, String senderNumber, String beneficiaryNumber, String ifscCode, String bankName, String beneficiaryName, String requestId) {
        UserSession.bankName = bankName;
        UserSession.accountNumber = accountNumber;
        if (!networkChecker.isConnected(getActivity())) {
            Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.verifyBeneficiaryAccount(beneficiaryId, beneficiaryName, bankName, accountNumber, senderNumber, beneficiaryNumber, ifscCode, requestId);
        loader.show();
    }

    @Override
    public void onError(String error) {
        loader.dismiss();
        messageHelper.showMessage(error);
    }

    @Override
    public void refreshSenderDetails() {
        // Offline shows a toast and leaves the loader as it is; online sends the beneficiary list
        // request and shows the loader. The two result dialogs call this from their OK buttons.
        if (!networkChecker.isConnected(getActivity())) {
            Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.requestBeneficiaryList();
        loader.show();
    }

    @Override
    public void showOtpError(String error) {
        // Dismisses progress, shows the error and reopens the OTP dialog so the user can enter the
        // code again.
        loader.dismiss();
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        showOtpDialog();
    }

    @Override
    public void openAddSender() {
        // Clears the old list before starting the add screen with request code 2, the same code as
        // the add-beneficiary button; the Type extra tells the two apart.
        loader.dismiss();
        binding.recyclerBeneficiaries.setAdapter(null);
        Intent intent = new Intent(getActivity(), MAddSenderBeneficiaryActivity.class);
        Bundle extras = new Bundle();
        extras.putString("SenderMobileNumber", getSenderNumber());
        extras.putString("Type", "AddSender");
        extras.putString("Title", "Add Sender");
        intent.putExtras(extras);
        startActivityForResult(intent, 2);
    }

    @Override
    public String getSenderNumber() {
        // The add-screen extras and the beneficiary adapter use this trimmed field text rather
        // than UserSession.senderNumber.
        return binding.editSenderNumber.getText().toString().trim();
    }
    private void hideKeyboard() {
        // Any exception, such as getActivity() returning null once the fragment is detached, is
        // printed and swallowed so the list is still rendered.
        try {
            // Only hide when a view has focus
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showSenderOtpDialog(String message) {
        // Follows the same submit and cancel flow as showOtpDialog, but it dismisses progress
        // through the null-checked hideLoader and drops the window title.
        hideLoader();
        final Dialog alertDialogDVR = new Dialog(getActivity(), R.style.ThemeWithCorners);
        alertDialogDVR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogDVR.setContentView(R.layout.dialog_otp);

        alertDialogDVR.setCancelable(false);
        EditText editOTP = (EditText) alertDialogDVR.findViewById(R.id.editOTP);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnSubmit = (Button) alertDialogDVR.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) alertDialogDVR.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialogDVR.dismiss();
            }
        });

        Button btnResend = (Button) alertDialogDVR.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate
                if (editOTP.getText().toString().equals("")) {
                    editOTP.setError(String.format(ErrorMessages.errorEnterFormat, "OTP"));
                    editOTP.requestFocus();
                } else if(!networkChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                } else {
                    String senderNumber = UserSession.senderNumber;
                    presenter.verifyOtp(editOTP.getText().toString(), senderNumber);
                    alertDialogDVR.dismiss();
                    loader.show();
                }
            }
        });

        getActivity().getWindow().setSoftInputMode(512);
        alertDialogDVR.show();
    }

    @Override
    public void showAddBeneficiaryOtp(String message) {
        // Shows the message in a dialog that cannot be cancelled, under the title
        // "BeneficiaryDetails OTP Verification".
        loader.dismiss();
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView textTitle = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView textTitle2 = (TextView) dialog.findViewById(R.id.a);
        textTitle2.setText("BeneficiaryDetails OTP Verification");
        textTitle.setText(message);
        Button button = (Button) dialog.findViewById(R.id.btn_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Setting the text fires the TextWatcher, so a number of ten or more characters
                // also triggers checkSenderNumber before refreshSenderDetails requests the list.
                binding.editSenderNumber.setText(UserSession.senderNumber);
                binding.recyclerBeneficiaries.setAdapter(null);
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.btnAddBeneficiary.setVisibility(View.GONE);
                refreshSenderDetails();
            }
        });
        dialog.show();
    }

    @Override
    public void showDeleteOtp(String message) {
        loader.dismiss();

        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView textTitle = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView textTitle2 = (TextView) dialog.findViewById(R.id.a);
        textTitle2.setText("Delete OTP Verification");
        textTitle.setText(message);
        Button button = (Button) dialog.findViewById(R.id.btn_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The list is cleared before the connectivity check, so offline leaves an empty
                // list with the sender panel still shown. Online hides the panel and the button
                // and requests the list directly, without showing the loader as
                // refreshSenderDetails does.
                binding.recyclerBeneficiaries.setAdapter(null);
                if (!networkChecker.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                    return;
                }
                binding.layoutSenderDetails.setVisibility(View.GONE);
                binding.btnAddBeneficiary.setVisibility(View.GONE);
                presenter.requestBeneficiaryList();
            }
        });
        dialog.show();
    }

    @Override
    public void onVerifyFailure(String message){}
    @Override
    public void onSuccess(String message){}
    @Override
    public void onVerifyAccountFailure(String message){}
    @Override
    public void onResendFailure(String message){}
    @Override
    public void onResendResponse(String message){}
    @Override
    public void onVerifyAccountResponse(String message){}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try{
            super.onActivityResult(requestCode, resultCode, data);
            skipResultFlag = 1;

            // Accepts RESULT_OK from either screen, or any result from the transfer screen started
            // with request code 3.
            if (resultCode == android.app.Activity.RESULT_OK || requestCode == 3) {
                String senderNumber = data.getStringExtra("SenderMobileNumber");
                if (senderNumber != null){
                    UserSession.senderNumber = senderNumber;
                    binding.editSenderNumber.setText(senderNumber);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
