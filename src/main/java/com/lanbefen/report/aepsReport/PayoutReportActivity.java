/*
 * Screen for the payout report over a from/to date range, wired to an AepsReportPresenter through
 * the AepsReportView callbacks. onCreate sets up the toolbar, the AEPS and DMT balance header, the
 * list and the date pickers. Submit checks the network, clears the list and calls
 * validateAndFetch. The presenter reads the trimmed date texts, marks a bad field with
 * showFromDateError or showToDateError, and starts loading through loadReport, which calls
 * fetchPayoutReport. Results come back through showPayoutReport, and problems through showError.
 */
package com.lanbefen.report.aepsReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.ActivityAepsReportBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.report.aepsReport.model.AepsTransaction;
import com.lanbefen.report.aepsReport.model.PayoutTransaction;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Payout report screen on the same layout as the AEPS report. Dates are dd/MM/yyyy text starting
 * at today, and rows arrive in showPayoutReport.
 */
public class PayoutReportActivity extends android.support.v7.app.AppCompatActivity implements AepsReportView {

    MessageHelper errorDisplay;
    ProgressHelper loader;

    ActivityAepsReportBinding binding;
    AepsReportActions controller;

    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Used by both date listeners as the picker's starting date. Each click resets them to today,
     * whatever date the field already holds.
     */
    private int year, month, day;
    TextView toolbarBalance;


    private void hideLoader() {
        // Skips hiding when no loader exists, so callers need no null check of their own.
        if (this.loader != null) this.loader.hide();
    }

    private void setDefaultDates() {
        // Today is formatted in dd/MM/yyyy and written into both fields, and any old error marks
        // are removed.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = formatter.format(new Date());
        binding.toDate.setText(strDate);
        binding.toDate.setError(null);

        binding.fromDate.setText(strDate);
        binding.fromDate.setError(null);
    }


    // Left-pads the value to two characters with zeros
    public String padTwoDigits(String number) {
        // Pads to two characters: "9" becomes " 9" and then "09", and "31" stays "31". Longer
        // values pass through unchanged.
        return String.format("%2s", number).replace(' ', '0');
    }

    @Override
    public void showError(String message) {
        // The loader goes away before the message is shown through MessageHelper.
        hideLoader();
        errorDisplay.showMessage(message);
    }

    @Override
    public String getFromDate() {
        // Surrounding whitespace is removed before the presenter checks the value.
        return PayoutReportActivity.this.binding.fromDate.getText().toString().trim();
    }

    @Override
    public void showToDateError() {
        // Puts the error on the to-date field and moves focus there so the rejected value is
        // visible.
        this.binding.toDate.setError("Please enter valid to date");
        this.binding.toDate.requestFocus();
    }

    @Override
    public void showFromDateError() {
        // Same handling for the from-date field: an error mark plus focus.
        this.binding.fromDate.setError("Please enter valid from date");
        this.binding.fromDate.requestFocus();
    }

    @Override
    public String getToDate() {
        return this.binding.toDate.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view lookup or listener, since those all go through the binding.
        binding = (ActivityAepsReportBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_aeps_report);

        errorDisplay = new MessageHelper(context);
        loader = new ProgressHelper(context);

        // Passing this activity lets the presenter call back into the view methods of this class.
        controller = new AepsReportPresenter(this);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Payout Report");
        SpannableString s = new SpannableString("Payout Report");
        // The end index 13 equals the length of "Payout Report". A different title needs a
        // matching end, or setSpan throws.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Update the action bar title with the white-colored text
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView textView = findViewById(R.id.txtHeader);
        textView.setText("Payout Report");

        toolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Balances are shown with two decimals, for example 250 as "₹ 250.00", AEPS first and DMT
        // on the next line. They are read once when the screen is created.
        toolbarBalance.setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS\n" +
                "\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");


        // One column, vertical, so the grid behaves as a simple list of payout rows.
        GridLayoutManager manager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);

        setDefaultDates();

        binding.toDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(PayoutReportActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        String date = padTwoDigits(dayOfMonth + "") + "/" + padTwoDigits((monthOfYear + 1) + "") + "/" + year;
                        binding.toDate.setText(date);


                    }
                }, year, month, day);
                dpd.show();
            }
        });


        binding.fromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(PayoutReportActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        String date = padTwoDigits(dayOfMonth + "") + "/" + padTwoDigits((monthOfYear + 1) + "") + "/" + year;
                        binding.fromDate.setText(date);
                    }
                }, year, month, day);
                dpd.show();


            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no network, a toast is shown and the list is kept. Otherwise the old rows
                // are cleared before validation runs, so a rejected range leaves an empty list.
                if (!networkChecker.isConnected(context)) {
                    Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                    return;
                }
                binding.recyclerView.setAdapter(null);
                controller.validateAndFetch();

            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar's up arrow as back with a custom transition, then passes the item on
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            // finish current activity
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showPayoutReport(ArrayList<PayoutTransaction> records) {
        // Hides the loader first, then replaces the list's adapter so the new records fully
        // replace the earlier ones.
        this.hideLoader();
        binding.recyclerView.setAdapter(null);
        PayoutTransactionAdapter adapter = new PayoutTransactionAdapter(this.context, records);
        binding.recyclerView.setAdapter(adapter);

    }

    /**
     * Only payout rows are shown on this screen; AEPS rows passed here are not displayed.
     */
    @Override
    public void showAepsReport(ArrayList<AepsTransaction> records) {
    }

    @Override
    public void loadReport() {

        // When the device is offline, a toast replaces the loader and no fetch starts.
        if (!networkChecker.isConnected(context)) {
            Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        // The loader is shown before the fetch; showPayoutReport and showError hide it again.
        this.loader.show();
        controller.fetchPayoutReport();
    }
}
