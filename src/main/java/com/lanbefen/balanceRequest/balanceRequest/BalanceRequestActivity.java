/*
 * Runs the balance request form. The spinners for pay mode, bank, balance type and user type save
 * their choices in fields, and the text boxes hold the amount, UTR number and remark; the
 * presenter reads all of these back through the view getters. Submit first checks the network,
 * then asks the presenter to validate, and a valid form opens a confirm dialog. Its confirm button
 * tells the presenter to send and shows the loading dialog. The presenter later calls showError or
 * showSuccess, and both close that dialog; success also clears the form. The chosen pay mode
 * decides which inputs are visible.
 */
package com.lanbefen.balanceRequest.balanceRequest;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.BalanceRequestBinding;
import com.lanbefen.LoadingDialog;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.OptionLists;
import com.lanbefen.userContent.UserSession2;

public class BalanceRequestActivity extends AppCompatActivity implements BalanceRequestView{
    BalanceRequestBinding binding;
    TextView toolbarBalance;
    ArrayAdapter<String> requestTypeAdapter,userTypeAdapter;
    /**
     * Text of the bank spinner's current entry, which the presenter reads as the bank name; it
     * stays null until the spinner first reports a selection.
     */
    String selectedBank;
    /**
     * Index of the chosen bank entry. Validation treats 0 as no bank chosen, so the default of 0
     * makes bank modes fail until the user picks another entry.
     */
    int bankPosition = 0;
    ArrayAdapter<String> paymentModeAdapter,bankAdapter;

    /**
     * balanceType and userType hold a single space until their spinners first report a selection.
     * parentId and parentName are set only when the user type is Admin or Upline. selectedPayMode
     * comes from the pay mode spinner.
     */
    String balanceType=" ", parentId, parentName,userType=" ",selectedPayMode;
    BalanceRequestPresenter presenter;
    LinearLayout bankDetailsLayout;
    /**
     * Kept so the anonymous listeners below can pass the activity wherever a Context is needed.
     */
    Context context = this;
    private LoadingDialog progressDialog;
    private Handler handler;
    /**
     * Dismisses the loading dialog only if it is showing; hideProgress removes any pending run of
     * it from handler.
     */
    private Runnable dismissTask;
    MessageHelper messenger;
    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    public void showRemarkError() {
        // Fills the shared enter-field message with the field name, marks the remark box with it
        // and moves focus there. The other field error methods below follow the same pattern.
        binding.etRemark.setError(String.format(ErrorMessages.errorEnterFormat, "remark"));
        binding.etRemark.requestFocus();
    }

    @Override
    public String getPayMode() {
        return this.selectedPayMode;
    }

    @Override
    public void showBankError() {
        messenger.showError("Please select a bank");
        binding.spinnerBank.requestFocus();
    }

    @Override
    public String getBalanceType() {
        return this.balanceType;
    }

    @Override
    public String getRemark() {
        return binding.etRemark.getText().toString();
    }

    @Override
    public Integer getBankPosition() {
        // Boxed copy of the index last recorded by the bank spinner listener; it is never null
        // because the field is a primitive.
        return bankPosition;
    }

    @Override
    public String getUtrNumber() {
        return binding.etUtrNumber.getText().toString();
    }

    @Override
    public void showUtrError() {
        binding.etUtrNumber.setError(String.format(ErrorMessages.errorEnterFormat, "UTR number"));
        binding.etUtrNumber.requestFocus();
    }

    @Override
    public void hideProgress() {
        // Cancels any pending dismissTask on handler, then closes the loading dialog only if it is
        // visible, so calling this twice is harmless.
        handler.removeCallbacks(dismissTask);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        // The loading dialog is closed before the message appears, so the form is usable again
        // after a failed send.
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        messenger.showError(error);
    }

    @Override
    public String getBankName() {
        return this.selectedBank;
    }


    public void showProgress(){
        progressDialog.show();
    }

    @Override
    public void showSuccess(String success) {
        if(progressDialog.isShowing())
            progressDialog.dismiss();

        messenger.showSuccess(success);
        // Clearing after success means the next request starts from blank text boxes and first
        // spinner entries.
        resetForm();
    }

    @Override
    public void showAmountError() {
        binding.etAmount.setError(String.format(ErrorMessages.errorEnterFormat, "amount"));
        binding.etAmount.requestFocus();
    }

    @Override
    public void showConfirmDialog() {

        // Builds a title-less dialog from the warning layout with a transparent window background.
        // Because it is non-cancelable, a back press cannot close it; only the close, cancel or
        // confirm buttons do.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
        // For example, parent 1 named Admin with amount 500 shows "Request To:(1)Admin" on one
        // line and "Amount: 500" on the next.
        textView.setText(String.format("Request To:(%s)%s\nAmount: %s", parentId, parentName,getAmount()));
        Button confirm = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancel = (Button) dialog.findViewById(R.id.btnNo);
        ImageView closeButton = (ImageView)dialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The send starts before the dialog closes. The loading dialog then stays up until
                // the presenter reports back through showError or showSuccess.
                presenter.submitRequest();
                dialog.dismiss();
                showProgress();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    @Override
    public String getAmount() {
        return binding.etAmount.getText().toString();
    }

    @Override
    public String getParentId() {
        return this.parentId;
    }

    /**
     * Empties the text boxes and moves each spinner back to its first entry. A spinner whose
     * selection changes fires its listener, which updates fields such as bankPosition or
     * selectedPayMode. parentId and parentName keep their values; only the parent label is
     * cleared.
     */
    public void resetForm(){
        binding.etUtrNumber.setText("");
        binding.etRemark.setText("");
        binding.etAmount.setText("");
        binding.spinnerBank.setSelection(0);
        binding.spinnerPayMode.setSelection(0);
        binding.spinnerUserType.setSelection(0);
        binding.txtParent.setText("");
        binding.spinnerBalanceType.setSelection(0);
        binding.txtBankDetails.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; every binding view reference used below
        // depends on this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_request);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Request");
        SpannableString s = new SpannableString("Balance Request");
        // The span covers characters 0 to 15, which is the whole 15-character title, so all of it
        // is drawn white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable dra = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(dra);
        TextView textView = (TextView) findViewById(R.id.txtHeader);
        textView.setText("Balance Request");


        handler = new Handler();
        // Loading dialog shared by showProgress, hideProgress, showError and showSuccess.
        progressDialog = new LoadingDialog(this,R.drawable.progress);
        dismissTask = new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        bankDetailsLayout = (LinearLayout) findViewById(R.id.layoutBankDetails);

        // Bank details start hidden; the pay mode listener shows them only for Bank Transfer and
        // Cash Deposit in Bank.
        bankDetailsLayout.setVisibility(View.GONE);
        toolbarBalance = (TextView) this.findViewById(R.id.txtToolbarBalance);
        // Shows both session balances after a rupee sign with two decimals, one per line. For
        // example, an AEPS balance of 1234.5 reads "1234.50 : AEPS"; the extra spaces before DMT
        // line up the second label.
        toolbarBalance.setText("\u20B9 "+ String.format("%.2f",UserSession2.aepsBalance)+" : AEPS\n"+
                "\u20B9 "+String.format("%.2f",UserSession2.dmtBalance)+" :      DMT");

        messenger = new MessageHelper(this);
        new ProgressHelper(this);

        // The presenter keeps this activity as its view and calls back into it for every input
        // read and message.
        presenter = new BalanceRequestPresenterImpl(this);

        //Payment Mode
        paymentModeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, OptionLists.typeOptions);
        paymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerPayMode.setAdapter(paymentModeAdapter);

        //Bank Option
        bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.Bank));
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerBank.setAdapter(bankAdapter);
        binding.spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the entry at the reported position from the same array that fills the
                // adapter. Position 0 puts the PNB string resource in the details box; any other
                // position shows the bank name itself.
                selectedBank= getResources().getStringArray(R.array.Bank)[position];
                bankPosition = binding.spinnerBank.getSelectedItemPosition();
                binding.txtBankDetails.setText("");
                binding.txtBankDetails.setText(position == 0 ? getResources().getText(R.string.PNB) : selectedBank);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Focuses the amount box and asks for the soft keyboard to be visible when the window
        // opens.
        binding.etAmount.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.spinnerPayMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // selectedPayMode is looked up by position, while the branches below compare the
                // displayed item text. A mode that matches none of the four names leaves the
                // visibility unchanged.
                selectedPayMode = OptionLists.typeOptions[position];
                // Each branch shows the inputs that validateInput checks for that mode. Cash needs
                // a remark; Bank Transfer needs a bank, a UTR and a remark; Cash Deposit in Bank
                // needs a bank and a remark; Credit needs a UTR and a remark.
                if(binding.spinnerPayMode.getSelectedItem().equals("Cash")){
                    binding.etRemark.setVisibility(View.VISIBLE);
                    binding.etUtrNumber.setVisibility(View.GONE);
                    binding.spinnerBank.setVisibility(View.GONE);
                    bankDetailsLayout.setVisibility(View.GONE);
                }
                else if(binding.spinnerPayMode.getSelectedItem().equals("Bank Transfer")){
                    binding.etRemark.setVisibility(View.VISIBLE);
                    binding.etUtrNumber.setVisibility(View.VISIBLE);
                    binding.spinnerBank.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);
                }
                else if(binding.spinnerPayMode.getSelectedItem().equals("Cash Deposit in Bank")){
                    binding.etRemark.setVisibility(View.VISIBLE);
                    binding.etUtrNumber.setVisibility(View.GONE);
                    binding.spinnerBank.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);
                }
                else if(binding.spinnerPayMode.getSelectedItem().equals("Credit")){
                    binding.etRemark.setVisibility(View.VISIBLE);
                    binding.etUtrNumber.setVisibility(View.VISIBLE);
                    binding.spinnerBank.setVisibility(View.GONE);
                    bankDetailsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //Request Type Balance
        requestTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.RequestBalanceType));
        requestTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerBalanceType.setAdapter(requestTypeAdapter);
        binding.spinnerBalanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Keeps the displayed text, such as the placeholder that validation rejects as
                // "Select Type", rather than the index.
                balanceType  = getResources().getStringArray(R.array.RequestBalanceType)[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //UserType
        userTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.UserType));
        userTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerUserType.setAdapter(userTypeAdapter);
        binding.spinnerUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Admin fixes the parent to id 1 named Admin, and Upline takes the session's user
                // id and name; any other entry keeps the previous parent. The label reads, for
                // example, "(1) -Admin".
                userType  = getResources().getStringArray(R.array.UserType)[position];
                if(userType.equalsIgnoreCase("Admin")){
                    parentId = "1";
                    parentName = "Admin";
                    binding.txtParent.setText("("+parentId+") -"+parentName);
                }
                else if(userType.equalsIgnoreCase("Upline")){
                    parentId = String.valueOf(UserSession2.userId);
                    parentName = UserSession2.userName;
                    binding.txtParent.setText("("+parentId+") -"+parentName);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network a toast appears and the presenter is never reached, so no
                // validation or dialog follows.
                if (!networkChecker.isNetworkAvailable(context)) {
                    Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.onSubmitClicked();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts as back and plays the enter and exit animations.
        if(item.getItemId() == android.R.id.home){
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

}
