/*
 * Screen that either registers a money-transfer sender or adds a beneficiary, chosen by the "Type"
 * extra ("AddSender" or "AddBeneficiary"). onCreate reads the extras, builds the presenter, asks
 * it for the bank list and hides the form section not in use. Submit and verify clicks go to
 * presenter checks, and the presenter calls back through the AddSenderBeneficiaryView methods to
 * read fields, flag errors or show results. Sender mobile, bank name, bank id and the IFSC flag
 * live in static UserSession fields rather than in this instance. Sender registration leads to an
 * OTP dialog, and a success message ends the screen with RESULT_OK carrying the sender mobile.
 */
package com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.AddBeneficiaryBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.BankSuggestionAdapter;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryBankInfo;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.BeneficiaryVerificationResponse;
import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.model.StatusMessageResponse;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

public class MAddSenderBeneficiaryActivity extends AppCompatActivity implements AddSenderBeneficiaryView {

    /**
     * Static, set to 1 when Verify is tapped and never reset in this class, so it keeps that value
     * across later instances of the screen.
     */
    public static int searchTriggered;
    /**
     * Set just before each submit check runs. Because it is static, the last mode chosen outlives
     * the activity.
     */
    public static int addMode; //1-add sender 2-add beneficiary
    Context context = this;
    String type;
    String title;
    AddBeneficiaryBinding binding;
    AddSenderBeneficiaryPresenter presenter;
    ProgressHelper progressHelper;
    MessageHelper messageHelper;
    NetworkChecker networkChecker = new NetworkChecker();
    AppLogger logger = new AppLogger();


    String senderId;
    String beneficiaryId;


    /**
     * OTP dialog shown after a sender is registered. Submit sends the typed code with
     * UserSession.senderMobileNumber, and Resend stays hidden until a 30-second timer reveals it.
     */
    private void showOtpDialog(StatusMessageResponse messageResponse) {

        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_otp);
        // The dialog has no cancel button and cannot be dismissed by back or an outside touch, so
        // only a successful Submit closes it.
        dialog.setCancelable(false);

        final EditText otpInput = (EditText) dialog.findViewById(R.id.editOTP);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        final Button btnResend = (Button) dialog.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is refused with a field error and the dialog stays open for
                // another try.
                if (otpInput.getText().toString().equals("")) {
                    otpInput.setError(String.format(ErrorMessages.errorEnterFormat, "OTP"));
                    otpInput.requestFocus();
                } else {
                    // When offline, the toast and early return keep the dialog open so the typed
                    // code is not lost.
                    if (!networkChecker.isNetworkAvailable(context)) {
                        Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                        return;
                    }
                    presenter.submitOtp(otpInput.getText().toString(), UserSession.senderMobileNumber);

                    // The dialog closes only after the code has gone to the presenter. The
                    // progress shown next stays up until a callback such as showMessage, showToast
                    // or showSuccessDialog hides it.
                    dialog.dismiss();
                    progressHelper.show();
                }
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resend needs a non-empty sender mobile. An empty one shows a generic error
                // instead of calling the presenter.
                if (!UserSession.senderMobileNumber.equals("")) {
                    if (!networkChecker.isNetworkAvailable(context)) {
                        Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Beneficiary name, branch, account number and IFSC are read from the form at
                    // the moment of the click, and the sender PIN comes from UserSession.
                    presenter.resendOtp(senderId, UserSession.senderMobileNumber,
                            getBeneficiaryName(), getBankBranch(), UserSession.senderPin, beneficiaryId,
                            getAccountNumber(),
                            getIfscCode());

                    // Resend is hidden again after use. The countdown has already fired, so Resend
                    // does not return in this dialog.
                    btnResend.setVisibility(View.GONE);

                    progressHelper.show();
                } else {
                    messageHelper.showError("Something Wrong");
                }
            }
        });


        try {
            // Runs 30 000 ms with 1 000 ms ticks. onTick does nothing, and onFinish makes Resend
            // visible once the 30 seconds are up.
            new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setSoftInputMode(512);
        dialog.show();

    }

    /**
     * Empties every sender and beneficiary field, then focuses the first field of the active form.
     * type must already be read from the extras, or the equals call throws. UserSession values and
     * IFSC visibility are left as they are.
     */
    private void clearFields() {
        //sender
        binding.editSenderName.setText("");
        binding.editSenderLastName.setText("");
        binding.editSenderMobile.setText("");
        binding.editSenderPinCode.setText("");

        //beneficiary
        binding.editBeneficiaryMobile.setText("");
        binding.editBeneficiaryName.setText("");
        binding.editBranch.setText("");
        binding.autoBankName.setText("");
        binding.editAccountNumber.setText("");
        binding.editIfsc.setText("");


        if (type.equals("AddBeneficiary"))
            binding.editBeneficiaryMobile.requestFocus();
        else
            binding.editSenderName.requestFocus();
    }

    /**
     * Reuses the launching Intent as the result and adds the current sender mobile, so the caller
     * receives the sender registered or used here, then closes the screen.
     */
    private void returnResultToCaller() {
        Intent returnIntent = getIntent();
        returnIntent.putExtra("SenderMobileNumber", UserSession.senderMobileNumber);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * OTP dialog opened straight after a resend from showOtpVerificationDialog. Submit and Resend
     * behave as in showOtpDialog, and a Cancel button is offered for the first 30 seconds, after
     * which Resend replaces it.
     */
    private void showCdmrOtpDialog() {
        // Hides the progress that showOtpVerificationDialog showed just before calling this, so
        // the dialog is not shown under a spinner.
        progressHelper.hide();

        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_cdmr_otp);
        dialog.setCancelable(false);

        final EditText otpInput = (EditText) dialog.findViewById(R.id.editOTP);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        final Button btnResend = (Button) dialog.findViewById(R.id.btnResend);
        btnResend.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (otpInput.getText().toString().equals("")) {
                    otpInput.setError(String.format(ErrorMessages.errorEnterFormat, "OTP"));
                    otpInput.requestFocus();
                } else {
                    if (!networkChecker.isNetworkAvailable(context)) {
                        Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                        return;
                    }
                    presenter.submitOtp(otpInput.getText().toString(), UserSession.senderMobileNumber);

                    dialog.dismiss();
                    progressHelper.show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!UserSession.senderMobileNumber.equals("")) {
                    if (!networkChecker.isNetworkAvailable(context)) {
                        Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                        return;
                    }
                    presenter.resendOtp(senderId, UserSession.senderMobileNumber,
                            getBeneficiaryName(), getBankBranch(), UserSession.senderPin, beneficiaryId,
                            getAccountNumber(),
                            getIfscCode());

                    btnResend.setVisibility(View.GONE);
                    // Cancel comes back after a resend because the timer that swapped the two
                    // buttons has already run.
                    btnCancel.setVisibility(View.VISIBLE);

                    progressHelper.show();
                } else {
                    messageHelper.showError("Something Wrong");
                }
            }
        });


        try {
            new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                // For the first 30 seconds the user can only submit or cancel. After the swap the
                // choices are submit or resend.
                public void onFinish() {
                    btnCancel.setVisibility(View.GONE);
                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setSoftInputMode(512);
        dialog.show();

    }

    /**
     * getExtras returns null when the intent carries none, and b.getString would then throw, so
     * the launcher must always pass extras including "SenderMobileNumber" and "Type".
     */
    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        UserSession.senderMobileNumber = b.getString("SenderMobileNumber");
        // type drives the whole screen. With any value other than "AddSender" or "AddBeneficiary",
        // onCreate hides the beneficiary section and the submit click calls no presenter method.
        type = b.getString("Type");
        try {
            // Falls back to "Add BeneficiaryDetails" when the extra is absent, and the catch
            // applies the same default if the lookup throws.
            title = b.getString("Title", "Add BeneficiaryDetails");
        } catch (Exception e) {
            title = "Add BeneficiaryDetails";
        }
    }

    @Override
    public String getSenderLastName() {
        return binding.editSenderLastName.getText().toString().trim();
    }

    @Override
    public String getBeneficiaryName() {
        // The length check uses the untrimmed text, but the stored value is trimmed. Two spaces
        // store an empty beneficiaryName, while one character or none leaves the previous session
        // value in place.
        if (binding.editBeneficiaryName.getText().toString().length() > 1) {
            UserSession.beneficiaryName = binding.editBeneficiaryName.getText().toString().trim();
        }

        return binding.editBeneficiaryName.getText().toString().trim();
    }

    @Override
    public String getSenderMobile() {
        return binding.editSenderMobile.getText().toString().trim();
    }

    /**
     * Checks the network before calling presenter.verifyBeneficiaryAccount, so the progress is
     * shown only when a request is actually made.
     */
    @Override
    public void verifyAccount() {
        if (!networkChecker.isNetworkAvailable(context)) {
            Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.verifyBeneficiaryAccount();
        progressHelper.show();
    }

    @Override
    public String getIfscCode() {
        return binding.editIfsc.getText().toString().trim();
    }

    @Override
    public void showBankNameError() {
        binding.autoBankName.setError(String.format(ErrorMessages.errorEnterFormat, "bank name"));
        binding.autoBankName.requestFocus();
    }

    @Override
    public String getBeneficiaryMobileNumber() {
        return binding.editBeneficiaryMobile.getText().toString().trim();
    }

    @Override
    public String getSenderFirstName() {
        return binding.editSenderName.getText().toString().trim();
    }

    @Override
    public String getSenderPinCode() {
        return binding.editSenderPinCode.getText().toString().trim();
    }

    @Override
    public void showInvalidIfscError() {
        Toast.makeText(context, "Please enter valid IFSC", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPinCodeError() {
        binding.editSenderPinCode.setError("Please enter sender pin code");
        binding.editSenderPinCode.requestFocus();
    }

    @Override
    public void showMobileError() {
        binding.editSenderMobile.setError("Please enter sender mobile number");
        binding.editSenderMobile.requestFocus();
    }

    @Override
    public String getBankBranch() {
        // Uses the same rule as getBeneficiaryName, except UserSession.bankBranch gets the
        // untrimmed text while the return value is trimmed. For example, " Main " is stored as "
        // Main " and returned as "Main".
        if (binding.editBranch.getText().toString().length() > 1) {
            UserSession.bankBranch = binding.editBranch.getText().toString();
        }
        return binding.editBranch.getText().toString().trim();
    }

    @Override
    public void hideProgress() {
        // The guard matters because progressHelper is still null while presenter.getBanks() runs
        // in onCreate, since it is created a few lines later.
        if (progressHelper != null)
            progressHelper.hide();
    }

    @Override
    public void onSenderRegistered(StatusMessageResponse response) {
        progressHelper.hide();
        // Only a message containing the exact phrase "Sender registered, verify using otp" clears
        // the form and opens the OTP dialog. Any other message just hides the progress.
        if (response.getMessage().contains("Sender registered, verify using otp")) {
            clearFields();
            showOtpDialog(response);
        }
    }

    @Override
    public void showVerificationResult(BeneficiaryVerificationResponse verificationResponse) {
        progressHelper.hide();

        // Transparent, untitled and non-cancellable, so the dialog's button is the only way to
        // close it.
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.a);
        title.setText("Verification Status - " + verificationResponse.getVerificationStatus());
        // Only the exact status "VERIFIED" turns the title green, and any other status keeps the
        // layout's colour.
        if(verificationResponse.getVerificationStatus().equals("VERIFIED"))
            title.setTextColor(Color.GREEN);
        // The bank name comes from UserSession through getBankName rather than from the response,
        // and the account number comes from the form.
        text.setText("BeneficiaryDetails Name : " + verificationResponse.getBeneficiaryName() +
                "\nBank Name : " + getBankName() +
                "\nAccount Number : " + getAccountNumber());
        text.setGravity(Gravity.NO_GRAVITY);

        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The verified section appears once the user acknowledges the dialog, whatever
                // status was returned.
                binding.layoutVerified.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();

    }

    @Override
    public void showMessage(String message) {
        progressHelper.hide();
        messageHelper.showMessage(message);
    }


    @Override
    public void showAccountNumberError() {
        binding.editAccountNumber.setError(String.format(ErrorMessages.errorEnterFormat, "account number"));
        binding.editAccountNumber.requestFocus();
    }

    @Override
    public void showBankSuggestions(ArrayList<BeneficiaryBankInfo> beneficiaryBankInfos) {
        // A threshold of 1 shows suggestions after the first typed character. Each list the
        // presenter delivers replaces the previous adapter.
        BankSuggestionAdapter adapter = new BankSuggestionAdapter(context, R.layout.adapter_autocomplete_text, beneficiaryBankInfos);
        binding.autoBankName.setThreshold(1);
        binding.autoBankName.setAdapter(adapter);
    }

    @Override
    public void showBeneficiaryNameError() {
        binding.editBeneficiaryName.setError(String.format(ErrorMessages.errorEnterFormat, "beneficiary name"));
        binding.editBeneficiaryName.requestFocus();
    }

    @Override
    public void showToast(String message) {
        progressHelper.hide();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void submitBeneficiary() {
        // When offline nothing is sent and the progress is not shown.
        if (!networkChecker.isNetworkAvailable(context)) {
            Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        // Picks the presenter call by type: addSender for "AddSender" and addBeneficiary for
        // "AddBeneficiary".
        if (type.equals("AddSender")) {
            presenter.addSender();
        } else if (type.equals("AddBeneficiary")) {
            presenter.addBeneficiary();
        }
        progressHelper.show();
    }

    @Override
    public void showSuccessDialog(String message) {
        progressHelper.hide();

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        // Same dialog layout as the verification result, with the app name as its title.
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        ((TextView) dialog.findViewById(R.id.a)).setText(getResources().getString(R.string.app_name));
        text.setText(message);

        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Acknowledging the success message is the only path in this class that sets
                // RESULT_OK, and the dialog cannot be cancelled, so this button is its only exit.
                MAddSenderBeneficiaryActivity.this.returnResultToCaller();
            }
        });
        dialog.show();
    }

    @Override
    public String getAccountNumber() {
        return binding.editAccountNumber.getText().toString().trim();
    }

    @Override
    public void showSenderNameError() {
        binding.editSenderName.setError("Please enter sender name");
        binding.editSenderName.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first because every getter and listener below reads its views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_beneficiary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Extras are read before the presenter and the visibility setup, because type and title
        // are used from here on.
        readIntentExtras();

        presenter = new AddSenderBeneficiaryPresenterImpl(this);
        // The bank list is requested before messageHelper and progressHelper exist, so callbacks
        // arriving during this call find them null.
        presenter.getBanks();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        //ToolBAr Title
        SpannableString s = new SpannableString(title);
        // The span covers the whole title, from 0 to title.length(), colouring it white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable up = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(up);

        ((TextView)findViewById(R.id.txtHeader)).setText(title);

        ((TextView)findViewById(R.id.txtToolbarBalance)).setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS\n" +
                "\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");
        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);

        // Beneficiary mode hides the sender section. Every other type shows the sender mobile from
        // the extras in a non-focusable field and hides the beneficiary section.
        if (type.equals("AddBeneficiary")) {
            binding.layoutSender.setVisibility(View.GONE);
        } else {
            binding.editSenderMobile.setFocusable(false);
            binding.editSenderMobile.setText(UserSession.senderMobileNumber);
            binding.layoutBeneficiary.setVisibility(View.GONE);
        }
        // Both hidden parts of the layout start gone in either mode.
        binding.hiddenRow.setVisibility(View.GONE);
        binding.hiddenSection.setVisibility(View.GONE);

        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFields();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // addMode is recorded before the presenter check starts.
                if (type.equals("AddSender")) {
                    addMode = 1;
                    presenter.checkAndAddSender();
                } else if (type.equals("AddBeneficiary")) {
                    addMode = 2;
                    // The typed bank name overwrites UserSession.bankName at submit time, even if
                    // no suggestion was picked. UserSession.bankId then keeps whatever the last
                    // pick, if any, set.
                    UserSession.bankName = binding.autoBankName.getText().toString().trim();
                    presenter.checkAndProceed();
                }
                logger.log("cc", "click");
            }
        });

        binding.autoBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked suggestion sets the bank name and id in UserSession. Only the string
                // "false", in any case, hides the IFSC inputs and clears ifscRequired, and any
                // other value shows them.
                BeneficiaryBankInfo info = (BeneficiaryBankInfo) parent.getItemAtPosition(position);
                UserSession.bankName = info.getBankName();
                UserSession.bankId = String.valueOf(info.getBankId());
                if (info.getIfscRequired().equalsIgnoreCase("false")) {
                    UserSession.ifscRequired = false;
                    binding.editIfsc.setVisibility(View.GONE);
                    binding.layoutIfsc.setVisibility(View.GONE);
                } else {
                    UserSession.ifscRequired = true;
                    binding.editIfsc.setVisibility(View.VISIBLE);
                    binding.layoutIfsc.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.editAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verify marks searchTriggered and hides its button before the presenter check, so
                // it cannot be tapped again while that runs.
                MAddSenderBeneficiaryActivity.searchTriggered = 1;
                binding.btnVerify.setVisibility(View.GONE);
                presenter.checkAndVerifyAccount();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing without setResult hands the caller RESULT_CANCELED.
                finish();
                break;


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells the user the sender still needs OTP verification. Its button resends an OTP and opens
     * showCdmrOtpDialog immediately, without waiting for the resend to answer.
     */
    @Override
    public void showOtpVerificationDialog(String message) {
        progressHelper.hide();

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        ((TextView) dialog.findViewById(R.id.a)).setText("Sender Details OTP Verification");
        text.setText(message + ". We will send new OTP on your registered mobile number.");

        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the toast shows and this dialog stays open.
                if (!networkChecker.isNetworkAvailable(context)) {
                    Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                    return;
                }
                presenter.resendOtp(senderId, UserSession.senderMobileNumber,
                        getBeneficiaryName(), getBankBranch(), UserSession.senderPin, beneficiaryId,
                        getAccountNumber(),
                        getIfscCode());

                dialog.dismiss();
                // The progress shown here is hidden straight away by showCdmrOtpDialog.
                progressHelper.show();
                showCdmrOtpDialog();
            }
        });
        dialog.show();
    }

    @Override
    public String getBankName() {
        // Returns session state, not field text: the last picked suggestion or the text copied at
        // submit, whichever came later.
        return UserSession.bankName;
    }

    @Override
    public void showBeneficiaryMobileError() {
        binding.editBeneficiaryMobile.setError("Please enter beneficiary mobile number");
        binding.editBeneficiaryMobile.requestFocus();
    }

    @Override
    public String getBeneficiaryMobile() {
        // Unlike getBeneficiaryMobileNumber, the text is returned untrimmed.
        return binding.editBeneficiaryMobile.getText().toString();
    }

    @Override
    public void showSenderLastNameError() {
        binding.editSenderLastName.setError("Please enter sender last name");
        binding.editSenderLastName.requestFocus();
    }
}
