/*
 * Shows the user's statement for a chosen date range. onCreate sets up the layout, toolbar, list
 * and both date fields, and the submit button asks a new AccountStatementFetcher for the range
 * with this activity as its StatementView. The answer comes back through showStatement,
 * showFailure or showError, and each path hides the progress dialog before filling the list or
 * showing a toast.
 */
package com.lanbefen.report.accountStatement;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivorio.app.R;
import com.mivorio.app.databinding.AccountStatementBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.RowAdapter;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.report.ReportActivity;
import com.lanbefen.report.accountStatement.model.AccountStatementRecord;
import com.lanbefen.report.accountStatement.service.AccountStatementFetcher;
import com.lanbefen.report.accountStatement.service.StatementView;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

/** The user's wallet ledger over a date range, each entry with its balance before and after. */
public class AccountStatementActivity extends ReportActivity implements StatementView {
    AccountStatementBinding binding;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;
    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_statement);
        setUpToolbar("Account Statement");
        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pickDate(binding.fromDate);
        pickDate(binding.toDate);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline tap stops here with a toast, before any progress dialog is shown, so
                // there is nothing to hide.
                if (!networkChecker.isConnected(AccountStatementActivity.this)) {
                    messageHelper.showMessage(ErrorMessages.errorNoInternet);
                    return;
                }
                // Clearing the adapter first removes the previous range's rows, which stay gone if
                // the new request fails.
                binding.recyclerView.setAdapter(null);
                progressHelper.show();
                AccountStatementFetcher fetcher = new AccountStatementFetcher();
                // Set before fetchStatement so the reply has a screen to come back to.
                fetcher.view = AccountStatementActivity.this;
                // The dates go as the dd/MM/yyyy text the fields show; nothing here checks that
                // the start comes before the end.
                fetcher.fetchStatement(binding.fromDate.getText().toString(), binding.toDate.getText().toString());
            }
        });
    }

    @Override
    public void showError(String message) {
        progressHelper.hide();
        messageHelper.showMessage(message);
    }

    @Override
    public void showStatement(String response) {
        ArrayList<AccountStatementRecord> records;
        // Decrypting and parsing share one try: a failure in either, or a body that parses to null
        // such as empty text, is reported as no data.
        try {
            records = new Gson().fromJson(new AesCipher().decrypt(response), new TypeToken<ArrayList<AccountStatementRecord>>() {
            }.getType());
        } catch (Exception e) {
            records = null;
        }
        if (records == null) {
            showError(ErrorMessages.errorNoServerData);
            return;
        }
        // An empty array still gets here and shows an empty list, not an error.
        progressHelper.hide();
        binding.recyclerView.setAdapter(new RowAdapter<AccountStatementRecord>(records) {
            @Override
            protected String[] texts(AccountStatementRecord record) {
                // Each row shows the description, the amount with its credit or debit marker, the
                // doc value, and the opening balance with an arrow to the closing balance.
                return new String[]{record.getTransactionDescription(), rupees(record.getTransactionAmount()) + " " + record.getAmountCreditDebit(),
                        record.getDoc(), rupees(record.getOpeningBalance()) + " \u2192 " + rupees(record.getClosingBalance())};
            }
        });
    }

    @Override
    public void showFailure(String response) {
        try {
            // The refusal is decrypted and shown as is; if decryption throws, the generic no-data
            // message is used.
            showError(new AesCipher().decrypt(response));
        } catch (Exception e) {
            showError(ErrorMessages.errorNoServerData);
        }
    }
}
