/*
 * Screen showing the AEPS transaction report for a from/to date range, acting as the
 * AepsReportView of an AepsReportPresenter. onCreate builds the toolbar, a header with the
 * session's AEPS and DMT balances, a one-column list, and two date fields that start at today and
 * change through date-picker dialogs. Submit checks connectivity, empties the list and asks the
 * presenter to validateAndFetch. The view methods are how the presenter reads the trimmed dates
 * and answers: field errors, loadReport to start the fetch, then showAepsReport or showError, both
 * of which hide the loader.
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

public class AEPSReportActivity extends android.support.v7.app.AppCompatActivity implements AepsReportView {

    MessageHelper errorDisplay;
    ProgressHelper loader;

    ActivityAepsReportBinding binding;
    AepsReportActions controller;

    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Shared by both date fields' click handlers. Each click overwrites them with today's date
     * before opening the picker, so the dialog always opens on today rather than on the date
     * already in the field.
     */
    private int year, month, day;
    TextView toolbarBalance;


    private void hideLoader() {
        // A null loader is tolerated, so the show methods can hide it without checking first.
        if (this.loader != null) this.loader.hide();
    }

    private void setDefaultDates() {
        // Both fields start on today's date, in the same dd/MM/yyyy form the pickers write.
        // setError(null) clears any validation mark left from an earlier submit.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = formatter.format(new Date());
        binding.toDate.setText(strDate);
        binding.toDate.setError(null);

        binding.fromDate.setText(strDate);
        binding.fromDate.setError(null);
    }


    // Left-pads the value to two characters with zeros
    public String padTwoDigits(String number) {
        // "%2s" right-aligns to width 2 with spaces, which then become zeros: "7" becomes " 7" and
        // then "07", while "12" is unchanged. Input longer than two characters is not cut.
        return String.format("%2s", number).replace(' ', '0');
    }

    @Override
    public void showError(String message) {
        hideLoader();
        // The loader is hidden first, so an error never appears behind a spinning loader.
        errorDisplay.showMessage(message);
    }

    @Override
    public String getFromDate() {
        // Trimmed, so stray spaces around the text do not reach the presenter's validation.
        return AEPSReportActivity.this.binding.fromDate.getText().toString().trim();
    }

    @Override
    public void showToDateError() {
        // The error icon and focus land on the to-date field so the user sees which value was
        // rejected.
        this.binding.toDate.setError("Please enter valid to date");
        this.binding.toDate.requestFocus();
    }

    @Override
    public void showFromDateError() {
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
        // The binding must exist before anything else, because the later steps and all the
        // listeners reach their views through it.
        binding = (ActivityAepsReportBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_aeps_report);

        errorDisplay = new MessageHelper(context);
        loader = new ProgressHelper(context);

        // The presenter receives this activity as its view, which is how it calls back into the
        // methods below.
        controller = new AepsReportPresenter(this);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Aadhar ATM Report");
        SpannableString s = new SpannableString("Aadhar ATM Report");
        // The span runs from 0 to 17, the full length of "Aadhar ATM Report". If the title text
        // changes, this end index must match it, or setSpan throws for an end past the text.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Update the action bar title with the white-colored text
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView textView = findViewById(R.id.txtHeader);
        textView.setText("Aadhar ATM Report");

        toolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance gets two decimals; for example, 1234.5 shows as "₹ 1234.50 : AEPS", with
        // the DMT balance on a second line. The values are read once here, so the header does not
        // update while the screen stays open.
        toolbarBalance.setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS\n" +
                "\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");


        // A single-column vertical grid, so the report rows stack like a plain list.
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
                DatePickerDialog dpd = new DatePickerDialog(AEPSReportActivity.this, new DatePickerDialog.OnDateSetListener() {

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
                DatePickerDialog dpd = new DatePickerDialog(AEPSReportActivity.this, new DatePickerDialog.OnDateSetListener() {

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
                // When offline, only a toast appears and the current rows stay. When online, the
                // list is emptied before validation, so rows from the previous range never remain
                // beside a date error.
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
        // The up arrow acts like the back key and applies the enter/exit animation; the item then
        // still goes to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            // finish current activity
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showPayoutReport(ArrayList<PayoutTransaction> records) {

    }

    @Override
    public void showAepsReport(ArrayList<AepsTransaction> records) {
        // Hides the loader started in loadReport, then swaps in a new adapter, so each result
        // replaces the whole list with the given records.
        hideLoader();
        binding.recyclerView.setAdapter(null);
        AepsTransactionAdapter adapter = new AepsTransactionAdapter(this.context, records);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadReport() {

        // When offline, a toast is shown and no loader is started, so there is nothing left to
        // hide.
        if (!networkChecker.isConnected(context)) {
            Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
            return;
        }
        this.loader.show();
        // Both showAepsReport and showError hide the loader shown just above, whichever one the
        // result reaches.
        controller.fetchAepsReport();
    }
}
