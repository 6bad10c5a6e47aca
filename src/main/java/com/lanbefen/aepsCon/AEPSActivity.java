/*
 * Screen that starts an AEPS transaction and shows its outcome. A tap on the proceed button, or a
 * location update, checks connectivity, shows progress and asks AepsPresenter to start the flow.
 * The result arrives in onActivityResult under AepsPresenter.REQUEST_CODE and is shown in a
 * dialog. BalanceApiClient loads balances when the screen is created and again after each result
 * dialog. updateBalances stores those balances in UserSession2 and shows the DMT balance in the
 * toolbar.
 */
package com.lanbefen.aepsCon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivorio.app.R;
import com.mivorio.app.databinding.AepsBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.aepsCon.model.ServiceResponse;
import com.lanbefen.aepsCon.model.TransactionDetails;
import com.lanbefen.aepsCon.account.BankAccount;
import com.lanbefen.balance.BalanceApiClient;
import com.lanbefen.balance.BalanceCallback;
import com.lanbefen.balance.BalanceLoader;
import com.lanbefen.currentLocationService.LocationData;
import com.lanbefen.currentLocationService.LocationListener;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.BalanceInfo;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;
import java.util.Locale;

public class AEPSActivity extends AppCompatActivity implements AepsView, BalanceCallback, LocationListener {

    AepsInteractor aepsLauncher;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;
    TextView balanceText;
    BalanceLoader balanceFetcher;
    Context context = this;
    AepsDataHolder dataHolder = new AepsDataHolder();
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * onActivityResult ignores any result whose request code differs from
     * AepsPresenter.REQUEST_CODE.
     */
    int requestCode = AepsPresenter.REQUEST_CODE;
    AepsBinding binding;

    @Override
    public void onBankDetailsReceived(ServiceResponse response) {

    }

    @Override
    public void onLocationReceived(LocationData locationData) {

        // The progress dialog is closed before the connectivity check, so a missing network leaves
        // no spinner on screen.
        if(progressHelper!=null){
            progressHelper.dismiss();
        }

        // The location is kept in UserSession2, where code outside this class can read it.
        UserSession2.location = locationData;


        if(!networkChecker.isConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }

        // Progress is shown again for the AEPS start, in the same sequence the proceed button
        // uses.
        progressHelper.show();
        aepsLauncher.startAeps();


    }

    @Override
    public void onError(String message) {
        dismissLoading();
        messageHelper.showError(message);
    }

    @Override
    public void showSuccess(String message) {

    }

    private void clearTransactionState() {
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void hideProgress() {
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
    }

    public void dismissLoading() {

    }

    @Override
    public void onBankAccountReceived(BankAccount account) {

    }

    @Override
    public void updateBalances(ArrayList<BalanceInfo> balanceInfo) {
        // The placeholder is set first; it stays if the list is empty or every entry fails to
        // parse.
        balanceText.setText("₹ __.__"+" :      DMT");
        // Each entry overwrites both session balances, so with several entries the last one that
        // parses wins; a parse error in one entry is printed and skipped.
        for (BalanceInfo info: balanceInfo){
            try {
                // The value goes from String to float, is formatted to two decimals with a dot
                // whatever the device's locale, then parsed to double. For example, 1234.567
                // becomes 1234.57. Going through float limits precision to about 7 significant digits.
                UserSession2.aepsBalance = Double.parseDouble(String.format(Locale.US, "%.02f",Float.parseFloat(String.valueOf(info.getAepsBalance()))));
                UserSession2.dmtBalance = Double.parseDouble(String.format(Locale.US, "%.02f",Float.parseFloat(String.valueOf(info.getDmtBalance()))));
                // Only the DMT balance is shown, formatted in the default locale, unlike the
                // Locale.US rounding above.
                String balance= "₹ "+""+ String.format("%.2f", UserSession2.dmtBalance)+" :      DMT";
                balanceText.setText(balance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRegisterClick() {
        dismissLoading();
        // With no network a short Snackbar appears on the window's decor view, and the method
        // returns before clearTransactionState.
        if (!networkChecker.isConnected(context)){
            Snackbar.make(getWindow().getDecorView(), ErrorMessages.errorNoInternet, Snackbar.LENGTH_SHORT).show();
            return;
        }
        clearTransactionState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another request code, or with a result code other than RESULT_OK, is
        // ignored without any message.
        if(requestCode == this.requestCode){
            if (resultCode == RESULT_OK) {
                InputValidator validator = new InputValidator();
                // Each extra becomes an empty string when InputValidator rejects it, so later code
                // gets "" instead of a rejected value.
                String message=validator.isValid(data.getStringExtra("message")) ? data.getStringExtra("message") : "";

                String status = validator.isValid(data.getStringExtra("status")) ? data.getStringExtra("status") : "";

                String jsonData = validator.isValid(data.getStringExtra("jsondata")) ? data.getStringExtra("jsondata") : "";

                String callbackData = validator.isValid(data.getStringExtra("callback_data")) ? data.getStringExtra("callback_data") : "";

                showTransactionResult(message, status, jsonData, callbackData);
            }
        }
    }

    private void showTransactionResult(String message, String status, String jsonData, String callbackData){
        InputValidator validator = new InputValidator();

        // Without a valid status no dialog is built and the balance is not reloaded; the user sees
        // only a generic error.
        if (!validator.isValid(status)){
            messageHelper.showError("Unable to process your transaction. Please contact to Admin.");
            return;
        }


        message = validator.isValid(message)? message : "";

        String tx_amount = "";
        String tx_id = "";
        String tx_no = "";
        String bank_name = "";
        String bank_ref_no = "";

        // The fields stay empty when jsonData is rejected, so the success text still prints every
        // label, with blank values.
        if (validator.isValid(jsonData)){
            Gson gson = new Gson();
            TransactionDetails transactionDetails = gson.fromJson(jsonData, TransactionDetails.class);
            tx_amount = transactionDetails.getTransactionAmount();
            tx_id = transactionDetails.getTransactionId();
            tx_no = transactionDetails.getTransactionNo();
            bank_name = transactionDetails.getBankName();
            bank_ref_no = transactionDetails.getBankReferenceNo();
        }

        String resultText;

        // Only status "0" counts as success; any other valid status, such as "1", gets the failure
        // text with the message alone.
        if (status.equalsIgnoreCase("0")){
            //Success
            resultText = "Tx Status : SUCCESS\n" +
                    "Message : "+message+"\n\n" +
                    "Tx Amount : "+tx_amount+"\n" +
                    "Tx ID : "+tx_id+"\n" +
                    "Tx No : "+tx_no+"\n" +
                    "Bank Name : "+bank_name+"\n" +
                    "Bank Ref No : "+bank_ref_no;
        } else {
            //Failed
            resultText = "Tx Status : FAIL\n" +
                    "Message : "+message;
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled by back or outside taps, so only the close icon or the
        // button dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        TextView txtDescription = (TextView) dialog.findViewById(R.id.text_dialog);
        txtDescription.setText(resultText);
        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                dialog.dismiss();
            }
        });
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the close icon, the button also leaves the screen after dismissing the
                // dialog.
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
        // Balances are requested again after each shown result, success or failure.
        balanceFetcher.loadBalance();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and gives typed access to proceedButton; the balance
        // TextView is still looked up by id.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_aeps);

        messageHelper = new MessageHelper(context);
        progressHelper = new ProgressHelper(context);

        aepsLauncher = new AepsPresenter(this);
        balanceFetcher = new BalanceApiClient(this);
        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // The first balance load starts as soon as the views are ready.
        balanceFetcher.loadBalance();

        binding.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before progress appears, so an offline tap shows only a
                // toast.
                if(!networkChecker.isConnected(context)){
                    Toast.makeText(context, ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
                    return;
                }
                progressHelper.show();
                aepsLauncher.startAeps();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes back, then the custom animations replace the default
            // transition.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
