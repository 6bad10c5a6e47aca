/*
 * Shows a purchase report screen where the user picks a from date, a to date and, for some user
 * types, a credit or debit type, then asks a presenter for the matching entries. The activity
 * serves as the PurchaseReportView. The presenter reads fromDate, toDate and reportType through
 * the getters, and pushes results back through showReport, showMessage and the progress methods.
 * The date pickers and the spinner only update those three fields, and nothing is sent until the
 * show button is pressed and a network check passes. The toolbar balances are read from
 * UserSession2 once, in onCreate.
 */
package com.lanbefen.purchaseReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.PurchaseReportAdapter;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.PurchaseReportEntry;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.DateUtils;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.OptionLists;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseReportActivity extends AppCompatActivity implements PurchaseReportView{

    TextView fromDateView;
    TextView toDateView;
    TextView toolbarBalance;
    Spinner typeSpinner;
    Button showButton;
    LinearLayout spinnerLayout;
    LinearLayout receiveTextLayout;
    LinearLayout senderTextLayout;
    RecyclerView recyclerView;
    Context context;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;
    PurchaseReportAdapter adapter;

    ArrayAdapter<String> typeAdapter;

    /**
     * Replaced with the current time on each date click, so every picker opens on today rather
     * than on the last chosen date.
     */
    Calendar calendar;
    DatePickerDialog.OnDateSetListener fromDateListener;
    DatePickerDialog.OnDateSetListener toDateListener;

    /**
     * These hold the dd/MM/yyyy form once a date is picked and stay empty until then. The
     * presenter checks for that empty value to raise the date errors.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Starts as Credit and is overwritten with the selected option text whenever the spinner
     * reports a selection.
     */
    String reportType = "Credit";

    NetworkChecker networkChecker = new NetworkChecker();
    PurchaseReportContract presenter;

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void showMessage(String message) {
        messageHelper.showMessage(message);
    }

    @Override
    public void showReport(ArrayList<PurchaseReportEntry> entryList) {

        // A new adapter is built for each result, so the list shows only the latest report instead
        // of adding to the previous one.
        adapter = new PurchaseReportAdapter(entryList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hideProgress() {
        progressHelper.hide();
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public void showFromDateError() {
        // Fills the shared format string with the field label; the to-date error does the same
        // with To Date.
        messageHelper.showMessage(String.format(ErrorMessages.errorEnterFormat , "From Date"));
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public void showToDateError() {
        messageHelper.showMessage(String.format(ErrorMessages.errorEnterFormat , "To Date"));
    }

    @Override
    public String getReportType() {
        return reportType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_report);
        // Kept for the anonymous listeners below, where this refers to the listener rather than
        // the activity.
        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Purchase Report");

        SpannableString s = new SpannableString("Purchase Report");

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);

        // Each balance is formatted to two decimal places, so a balance of 1234.5 shows as
        // 1234.50, and the two balances go on separate lines.
        toolbarBalance.setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS" +
                "\n" + "\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");

        recyclerView = (RecyclerView) findViewById(R.id.listv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list starts empty; showReport attaches an adapter once entries arrive.
        recyclerView.setAdapter(null);

        typeSpinner = (Spinner) findViewById(R.id.spType);

        spinnerLayout = (LinearLayout) findViewById(R.id.LaySpinner);
        receiveTextLayout = (LinearLayout) findViewById(R.id.LayReceiveText);
        senderTextLayout = (LinearLayout) findViewById(R.id.LaySenderText);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dateFieldBackground);
        fromDateView = (TextView) findViewById(R.id.txtFromDate);
        toDateView = (TextView) findViewById(R.id.txtToDate);
        showButton = (Button) findViewById(R.id.btnShow);


        // Colours the whole title white: the range 0 to 15 covers every character of Purchase
        // Report, which is 15 characters long. A different title text needs a matching end index.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // The spinner shows OptionLists.debitCreditOptions, and the selection listener indexes the
        // same array, so positions in the two must stay in step.
        typeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, OptionLists.debitCreditOptions);

        // Drop down layout style
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        typeSpinner.setAdapter(typeAdapter);

        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        // The presenter keeps this activity as its view and reads the date and type fields from it
        // only when requestReport runs.
        presenter = new PurchaseReportPresenter(this);

        // Hide the layouts that do not apply to the current user type
        if(UserSession2.userType.equals(UserType.RECEIVER))
        {
            // Receivers get the option at index 1 with the spinner layout hidden, so they cannot
            // change that choice.
            typeSpinner.setSelection(1);
            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
        }
        else if(UserSession2.userType.equals(UserType.RESTRICTED))
        {
            // Restricted users see none of the three optional layouts.
            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
            receiveTextLayout.setVisibility(View.GONE);
        }
        else{
            // All other user types keep only the spinner.
            receiveTextLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
        }

        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();

                // fromDateListener is read when the click happens, so assigning it further down in
                // onCreate is enough as long as onCreate finishes first.
                new DatePickerDialog(PurchaseReportActivity.this, R.style.datepicker, fromDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();

                new DatePickerDialog(PurchaseReportActivity.this, R.style.datepicker, toDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // DatePicker months are zero based, hence month + 1. For example, day 5 with month
                // index 2 gives 0503 followed by the year, which matches ddMMyyyy for four-digit
                // years.
                String dateString = String.format("%02d%02d%d" , day , month + 1 , year);

                // The slash form is what the presenter sends; the long form below is only for
                // display.
                fromDate = DateUtils.convertDate(dateString, "ddMMyyyy" , "dd/MM/yyyy");

                String format = DateUtils.convertDate(dateString, "ddMMyyyy" , "dd MMMM yyyy");

                fromDateView.setText(format);
                // Clears any error marker left on the field once a valid date is chosen.
                fromDateView.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                String dateString = String.format("%02d%02d%d" , day , month + 1 , year);

                toDate = DateUtils.convertDate(dateString, "ddMMyyyy" , "dd/MM/yyyy");

                String format = DateUtils.convertDate(dateString, "ddMMyyyy" , "dd MMMM yyyy");

                toDateView.setText(format);
                toDateView.setError(null);
            }
        };

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a network only a toast appears, and the presenter is not called, so its
                // date checks do not run either.
                if (networkChecker.isNetworkAvailable(context)) {

                    presenter.requestReport();
                } else {
                    Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Stores the option text, not the position; the presenter sends any text other
                // than Credit as a debit request.
                reportType = OptionLists.debitCreditOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Home closes the screen like Back and plays the enter and exit animations. With
                // no break, the item still reaches the superclass handler.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
