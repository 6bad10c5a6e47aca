/*
 * Shows a received-commission report for two dates picked in date dialogs, acting as the view for
 * ReceivedCommissionPresenter. The search button checks connectivity, then calls
 * presenter.validateAndLoad, which calls back either onError or loadReport. loadReport shows the
 * progress dialog and asks the presenter to request the report. Results come back through
 * showReport, showMessage, showFetchError or onError, and each of these dismisses the progress
 * dialog before changing the screen.
 */
package com.lanbefen.report.receivedCommission;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.mivorio.app.databinding.ReceivedCommissionBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.report.receivedCommission.adapter.ReceivedCommissionAdapter;
import com.lanbefen.report.receivedCommission.model.ReceivedCommissionItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ReceivedCommissionActivity extends AppCompatActivity implements ReceivedCommissionView {

    ReceivedCommissionBinding binding;
    ReceivedCommissionPresenter presenter;
    ProgressHelper progressHelper;
    /**
     * Field initializers run in the constructor, so this already refers to the activity when
     * onCreate builds the helpers with it.
     */
    Context context = this;
    NetworkChecker connectivityChecker = new NetworkChecker();

    TextView balanceText;

    /**
     * Shared by both date listeners. Each click resets them to the current date, so a picker
     * always opens on today rather than on the date last chosen.
     */
    private int selectedYear,selectedMonth,selectedDay;

    MessageHelper messageHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding gives typed access to the date fields, the search button, the list and the
        // empty view used throughout this class.
        binding = (ReceivedCommissionBinding) DataBindingUtil.setContentView(this, R.layout.activity_received_commission_report);

        messageHelper = new MessageHelper(context);
        progressHelper = new ProgressHelper(context);
        presenter = new ReceivedCommissionPresenter(this);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);

        // Both balances come from static session fields and are shown with two decimals after the
        // currency sign, e.g. 1234.5 becomes 1234.50 on the AEPS line, with the DMT balance on the
        // second line.
        balanceText.setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance) +
                " : AEPS" + "\n\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) +
                " :      DMT");

        // One vertical span makes this a plain single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        binding.reportList.setLayoutManager(layoutManager);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Received Commission");
        SpannableString s = new SpannableString("Received Commission");
        // The span runs from 0 to 19, the full length of the 19-character title, so the whole
        // title is drawn white; changing the title text means changing this end index too.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        TextView headerText = (TextView) findViewById(R.id.txtHeader);
        headerText.setText("Received Commission");

        // Fills both fields before the listeners are attached, so a search works without opening
        // either picker.
        setTodayDate();

        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);
                selectedMonth = c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReceivedCommissionActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based, hence the +1; for example day
                                // 5 with month 2 is written as 05/03/ followed by the year.
                                String dateString = padTwoDigits("" + dayOfMonth) + "/"
                                        + padTwoDigits ("" + (monthOfYear + 1)) + "/" + year;
                                binding.toDateText.setText(dateString);
                            }
                        }, selectedYear, selectedMonth, selectedDay);
                datePickerDialog.show();

            }
        });

        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);
                selectedMonth = c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(ReceivedCommissionActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Uses the same dd/MM/yyyy layout as the to-date field and
                                // setTodayDate, so both fields stay in one format.
                                String dateString = padTwoDigits("" + dayOfMonth) + "/"
                                        + padTwoDigits ("" + (monthOfYear + 1)) + "/" + year;
                                binding.fromDateText.setText(dateString);
                            }
                        }, selectedYear, selectedMonth, selectedDay);
                datePickerDialog.show();

            }
        });

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before the list is cleared, so with no connection the old results stay
                // on screen and only a toast appears.
                if(!connectivityChecker.isNetworkAvailable(context)){
                    Toast.makeText(context, ErrorMessages.errorNoInternet, Toast.LENGTH_LONG).show();
                    return;
                }

                // Clears old rows before validation, so a failed validation leaves an empty list
                // alongside the error message.
                binding.reportList.setAdapter(null);
                presenter.validateAndLoad();
            }
        });
    }

    private void setTodayDate(){
        java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("dd/MM/yyyy");
        String todayDate = dateFormat.format(new Date());
        binding.toDateText.setText(todayDate);
        binding.toDateText.setError(null);

        binding.fromDateText.setText(todayDate);
        binding.fromDateText.setError(null);
    }

    // Left-pads a single digit with a zero
    public String padTwoDigits(String i)
    {
        // %2s right-justifies to width two with spaces, which then become zeros: "7" gives " 7"
        // and then "07", while "12" is returned unchanged.
        return String.format("%2s", i).replace(' ', '0');
    }

    @Override
    public String getToDate() {
        // Trimmed before the presenter checks it with isNotEmpty and sends it in the request.
        return binding.toDateText.getText().toString().trim();
    }

    @Override
    public String getFromDate() {
        return binding.fromDateText.getText().toString().trim();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar up arrow acts like the back button and plays the enter/exit
                // animation pair on leaving.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter,R.anim.exit);
                break;
            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void loadReport() {
        // Dismissed by whichever of showReport, showMessage, showFetchError or onError the
        // presenter calls next.
        progressHelper.show();
        presenter.requestReport();
    }

    @Override
    public void showFetchError(String error) {
        if(progressHelper != null){
            progressHelper.dismiss();
        }

        // error is a short noun from the presenter, e.g. "data." gives "Unable to fetch/receive
        // data.".
        String message = "Unable to fetch/receive " + error;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showReport(ArrayList<ReceivedCommissionItem> items) {
        if(progressHelper != null){
            progressHelper.dismiss();
        }

        // An empty result goes to the empty view instead of to an adapter with no rows.
        if(items.size() <= 0){
            showMessage("Data not available");
            return;
        }

        binding.reportList.setAdapter(null);

        // Swaps the visibility of the list and the empty view back, undoing what showMessage may
        // have done on an earlier search.
        binding.reportList.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);

        ReceivedCommissionAdapter adapter = new ReceivedCommissionAdapter(context, this, items);
        binding.reportList.setAdapter(adapter);
    }

    @Override
    public void onError(String error) {
        if(progressHelper != null){
            progressHelper.dismiss();
        }

        // Errors go through MessageHelper, leaving the empty view as it was.
        messageHelper.show(error);
    }

    @Override
    public void showMessage(String message) {
        if(progressHelper != null){
            progressHelper.dismiss();
        }

        // Detaches the adapter and hides the list so that only the message is visible; showReport
        // reverses both.
        binding.reportList.setAdapter(null);

        binding.reportList.setVisibility(View.GONE);
        binding.emptyView.setText(message);
        binding.emptyView.setVisibility(View.VISIBLE);
    }
}
