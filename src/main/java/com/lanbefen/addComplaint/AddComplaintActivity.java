/*
 * Complaint form screen that acts as the view for ComplaintPresenter. onCreate styles the toolbar,
 * shows the session AEPS and DMT balances, wires the subject and operator spinners, and attaches
 * the submit and reset handlers. The two spinner listeners store the chosen strings in fields, and
 * the getters hand those fields to the presenter; the text fields are instead read at each call.
 * Submitting checks connectivity first, then lets the presenter validate and send. The presenter's
 * success and error callbacks both show a message and then clear the form.
 */
package com.lanbefen.addComplaint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.OptionLists;
import com.lanbefen.userContent.UserSession2;

public class AddComplaintActivity extends AppCompatActivity implements ComplaintView {
    Context context = this;
    TextView balanceText;
    MessageHelper messageHelper;
    /**
     * subject and operator stay null until their spinner fires its first selection callback; the
     * presenter reads them through getSubject and getOperator.
     */
    String subject, operator;
    ComplaintContract presenter;
    NetworkChecker networkChecker = new NetworkChecker();
    Button submitButton, resetButton;
    EditText descriptionField, transactionNoField, customerNumberField;
    Spinner subjectSpinner, operatorSpinner;
    TextView transactionNoLabel, operatorLabel, customerNoLabel;
    LinearLayout operatorLayout, amountLayout;
    /**
     * Display text of the chosen subject item, used here only to decide which fields are visible.
     */
    String selectedSubjectText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Spannable string allows us to edit the formatting of the text.

        SpannableString s = new SpannableString("Add Complaint");
        // The span runs from 0 to 13, the length of "Add Complaint", so the whole title is drawn
        // white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Custom title
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Add Complaint");

        //Balance Info TextView
        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // Both balances come from UserSession2 and are formatted to two decimals in the device's
        // default locale; for example, an AEPS balance of 1500.5 shows as "₹ 1500.50 : AEPS" on
        // the first line.
        balanceText.setText("₹ "+""+ String.format("%.2f", UserSession2.aepsBalance) + " : AEPS\n₹ "+""+ String.format("%.2f", UserSession2.dmtBalance)+" :      DMT");

        presenter = new ComplaintPresenter(this);
        messageHelper = new MessageHelper(this);

        submitButton = (Button) findViewById(R.id.btnAddComplaint);
        resetButton = (Button) findViewById(R.id.btnReset);
        descriptionField = (EditText) findViewById(R.id.edtDescription);
        transactionNoField = (EditText) findViewById(R.id.edtTransactionNo);
        customerNumberField = (EditText) findViewById(R.id.edtCustomernumber);
        subjectSpinner = (Spinner) findViewById(R.id.spSubject);
        operatorSpinner = (Spinner) findViewById(R.id.spOperatorr);
        transactionNoLabel = (TextView) findViewById(R.id.txttranno);
        operatorLabel = (TextView) findViewById(R.id.txtoperator);
        customerNoLabel = (TextView) findViewById(R.id.txtcustno);
        EditText amountText = (EditText) findViewById(R.id.txtAmount);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        operatorLayout = (LinearLayout) findViewById(R.id.layoutOperator);
        // The operator row starts hidden; the subject listener below shows or hides the operator
        // spinner and label directly, not this layout.
        operatorLayout.setVisibility(View.GONE);

        amountLayout = (LinearLayout) findViewById(R.id.layoutAmount);

        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.txt, getResources().getStringArray(R.array.subject));
        subjectSpinner.setAdapter(subjectAdapter);
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The subject is read from the same array that backs the adapter, so subject and
                // selectedSubjectText hold the same string for position i.
                subject = getResources().getStringArray(R.array.subject)[i];
                selectedSubjectText = (String) subjectSpinner.getItemAtPosition(i);
                // The transaction label, customer field and customer label are hidden only for
                // "Other Complaint".
                int visibility = View.VISIBLE;
                // The comparison ignores case, so any casing of "Other Complaint" in the array
                // hides the operator spinner, the transaction field and the amount row.
                if(selectedSubjectText.equalsIgnoreCase("Other Complaint")){
                    operatorSpinner.setVisibility(View.GONE);
                    transactionNoField.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    visibility = View.GONE;
                } else {
                    operatorSpinner.setVisibility(View.VISIBLE);
                    transactionNoField.setVisibility(View.VISIBLE);
                    operatorLabel.setVisibility(View.VISIBLE);
                    amountLayout.setVisibility(View.VISIBLE);
                }
                transactionNoLabel.setVisibility(visibility);
                customerNumberField.setVisibility(visibility);
                customerNoLabel.setVisibility(visibility);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The operator list gives the value that getOperator reports; position 0 is the prompt.
        operatorSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.txt, OptionLists.operatorOptions));
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                operator = OptionLists.operatorOptions[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before the presenter runs, so with no network the user
                // gets a toast and no validation message.
                if(!networkChecker.isConnected(context)){
                    Toast.makeText(context,ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
                    return;
                }
                // submit validates first and sends only when every field required for the chosen
                // subject is filled in.
                presenter.submit();

            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm();
            }
        });
    }

    /**
     * Setting both spinners to position 0 returns them to their prompts; if the subject changes,
     * its listener fires and restores field visibility for the prompt entry.
     */
    private void resetForm() {
        descriptionField.setText("");
        transactionNoField.setText("");
        customerNumberField.setText("");
        subjectSpinner.setSelection(0);
        operatorSpinner.setSelection(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back navigation from the toolbar arrow runs first, then the custom enter and exit
            // animations replace the default transition.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getDescription() {
        // The text is read at each call, so the presenter sees what is on screen at submit time.
        return descriptionField.getText().toString();
    }

    @Override
    public String getCustomerNumber() {
        return customerNumberField.getText().toString();
    }

    @Override
    public String getOperator() {
        // Returns null until the operator spinner reports a selection; the presenter treats null
        // the same as the prompt.
        return operator;
    }

    @Override
    public String getTransactionNo() {
        return transactionNoField.getText().toString();
    }

    @Override
    public void showResult(String message) {
        // On success the form is cleared, so the next complaint starts from the prompts.
        messageHelper.showSuccess(message);
        resetForm();
    }

    @Override
    public void showSubjectRequired() {
        messageHelper.showError("Please select subject");
    }

    @Override
    public void showDescriptionRequired() {
        messageHelper.showError("Please enter description");
    }

    @Override
    public void showCustomerNumberRequired() {
        messageHelper.showError("Please enter cunstomer number");
    }

    @Override
    public void showOperatorRequired() {
        messageHelper.showError("Please select operator");
    }

    @Override
    public void showTransactionNoRequired() {
        messageHelper.showError("Please enter transaction number");
    }

    @Override
    public void showMessage(String s) {
        // Server errors go through showError and also clear the form, so the user re-enters every
        // field after a failed submission.
        messageHelper.showError(s);
        resetForm();
    }
}
