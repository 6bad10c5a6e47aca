/*
 * Shows a balance report screen with two date fields, a report-type spinner, a submit button and a
 * list. The date fields start at today and can be changed through date pickers. The activity keeps
 * integer day, month and year copies of both dates alongside the text fields. Submit uses these
 * integers to refuse a from date after the to date, then asks the presenter to fetch; the
 * presenter later calls showReport, showError and the loading methods. The toolbar balances and
 * the spinner options come from the static UserSession2 balance and role values.
 */
package com.lanbefen.report.balanceReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.BalanceReportBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.BalanceReportAdapter;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.BalanceReportItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.OptionLists;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalanceReportActivity extends AppCompatActivity implements BalanceReportView {

    RecyclerView reportList;
    TextView totalBalanceText;
    BalanceReportBinding binding;
    Context context=this;
    /**
     * Starts as "Receive" and is replaced by the spinner text on each selection. The presenter
     * matches it exactly against its type strings, so the option texts must use the same spelling
     * and case.
     */
    String selectedReportType ="Receive";
    ArrayAdapter<String> transactionTypeAdapter;
    BalanceReportController presenter;
    MessageHelper alerts;
    NetworkChecker networkChecker=new NetworkChecker();
    ProgressHelper progressHelper;
    BalanceReportAdapter adapter;
    /**
     * Numeric copies of the two dates, with months from 1 to 12. Submit compares these instead of
     * parsing the text fields, so every method here that sets a date text also sets them.
     */
    private int toDay;
    private int toMonth;
    private int toYear;
    private int fromDay;
    private int fromMonth;
    private int fromYear;



    /**
     * Formats today as dd/MM/yyyy and splits on the slashes, so parts 0, 1 and 2 are day, month
     * and year; for example "07" parses to 7. Both dates start equal, which passes the submit
     * check. setError(null) clears any error shown on the fields.
     */
    private void setTodayDates() {
        String toDate= new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String dateParts[]=toDate.split("/");
        toDay=Integer.parseInt(dateParts[0]);
        fromDay=Integer.parseInt(dateParts[0]);
        toMonth=Integer.parseInt(dateParts[1]);
        fromMonth=Integer.parseInt(dateParts[1]);
        toYear=Integer.parseInt(dateParts[2]);
        fromYear=Integer.parseInt(dateParts[2]);
        binding.fromDateInput.setText(toDate);
        binding.fromDateInput.setError(null);

        binding.toDateInput.setText(toDate);
        binding.toDateInput.setError(null);

    }

    private void resetDates() {
        String toDate= new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String dateParts[]=toDate.split("/");
        toDay=Integer.parseInt(dateParts[0]);
        fromDay=Integer.parseInt(dateParts[0]);
        toMonth=Integer.parseInt(dateParts[1]);
        fromMonth=Integer.parseInt(dateParts[1]);
        toYear=Integer.parseInt(dateParts[2]);
        fromYear=Integer.parseInt(dateParts[2]);
        binding.fromDateInput.setText(toDate);
        binding.fromDateInput.setError(null);

        binding.toDateInput.setText(toDate);
        binding.toDateInput.setError(null);

    }

    /**
     * Pads to two characters and turns the padding spaces into zeros: "5" becomes " 5" and then
     * "05", while "12" stays as it is. This gives picker dates the same dd/MM shape as
     * setTodayDates.
     */
    public String padTwoDigits(String text){
        return  String.format("%2s",text).replace(' ','0');

    }

    /**
     * The date each DatePickerDialog opens on. These are reset from Calendar on every click, so
     * the picker opens on today, not on the last chosen date.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;


    @Override
    public void showLoading() {
        progressHelper.show();
    }

    @Override
    public void showError(String message) {
        // A message containing "Data not avai", in any letter case, is treated as an empty result.
        // The content is hidden, the list cleared and the empty text shown, with no message popup.
        // Any other text goes to MessageHelper.
        if(message.toLowerCase().contains("Data not avai".toLowerCase())){
            binding.contentLayout.setVisibility(View.GONE);
            binding.reportListView.setAdapter(null);
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        alerts.showMessage(message);
    }

    @Override
    public String getReportType() {
        return selectedReportType;
    }

    @Override
    public void showReport(ArrayList<BalanceReportItem> response) {
        // The screen first leaves the empty state, so an earlier no-data display is undone before
        // a new BalanceReportAdapter is attached.
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.reportListView.setAdapter(null);
        binding.emptyText.setVisibility(View.GONE);
        adapter=new BalanceReportAdapter(response);
        reportList.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        progressHelper.hide();
    }

    @Override
    public String getFromDate() {
        return binding.fromDateInput.getText().toString();
    }

    @Override
    public void showFromDateError() {
        // The field label is put into errorSelectFormat through String.format, so the text names
        // which date is missing.
        alerts.showMessage(String.format(ErrorMessages.errorSelectFormat,"From Date"));
    }

    @Override
    public String getToDate() {
        return binding.toDateInput.getText().toString();
    }

    @Override
    public void showToDateError() {
        alerts.showMessage(String.format(ErrorMessages.errorSelectFormat,"To Date"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before resetDates and setTodayDates run, since both write into its
        // date inputs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_report);
        Toolbar mTopToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Balance Report");
        SpannableString str=new SpannableString("Balance Report");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        resetDates();
        TextView header=(TextView)findViewById(R.id.txtHeader);
        header.setText("Balance Report");
        totalBalanceText =(TextView) findViewById(R.id.txtToolbarBalance);
        // Each balance follows a rupee sign and is formatted to two decimals, so 1234.5 shows as
        // 1234.50. AEPS and DMT appear on separate lines.
        totalBalanceText.setText("\u20B9 "+ String.format("%.2f", UserSession2.aepsBalance)+" : AEPS\n\u20B9 "+String.format("%.2f",UserSession2.dmtBalance)+" :      DMT");


        reportList =(RecyclerView) findViewById(R.id.listv);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        reportList.setLayoutManager(linearLayoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());

        reportList.setAdapter(null);
        // The span runs from 0 to 14, the full length of "Balance Report", and colours the whole
        // title white. If the title text changes, this end index has to change with it.
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0,14,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(str);
        // Retailers get receiveOptions; every other role gets transferReceiveOptions.
        if(UserSession2.userRole.equals("Retailer")){
            transactionTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, OptionLists.receiveOptions);
        }else {
            transactionTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, OptionLists.transferReceiveOptions);
        }
        transactionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(transactionTypeAdapter);
        binding.agentLayout.setVisibility(View.GONE);
        alerts=new MessageHelper(this);
        progressHelper=new ProgressHelper(this);
        presenter=new BalanceReportPresenter(this);
        // Agents start on the second spinner option, index 1, and see the agent layout instead of
        // the retailer one. This needs the option list chosen above to have at least two entries.
        if(UserSession2.userRole.equals(UserType.agent)){
            binding.typeSpinner.setSelection(1);
            binding.retailerLayout.setVisibility(View.GONE);
            binding.agentLayout.setVisibility(View.VISIBLE);
        }else {
            binding.agentLayout.setVisibility(View.GONE);
        }
        setTodayDates();
        binding.fromDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(BalanceReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                fromDay=dayOfMonth;
                                // DatePicker months count from zero, so 1 is added before the
                                // month is stored and shown. Picking the third month gives
                                // monthOfYear 2, which is stored as 3 and shown as "03".
                                fromMonth=monthOfYear+1;
                                fromYear=year;
                                String date=padTwoDigits(dayOfMonth+"")+ "/" + padTwoDigits((monthOfYear + 1)+"") + "/" + year;
                                binding.fromDateInput.setText(date);


                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        binding.toDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(BalanceReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same conversion as the from picker: the to fields get the
                                // 1-based month and the text is zero-padded.
                                toDay=dayOfMonth;
                                toMonth=monthOfYear+1;
                                toYear=year;

                                String date=padTwoDigits(dayOfMonth+"")+ "/" + padTwoDigits((monthOfYear + 1)+"") + "/" + year;
                                binding.toDateInput.setText(date);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared before any check, so a refused submit still leaves it empty.
                reportList.setAdapter(null);
                if(!networkChecker.isConnected(context)){
                    Toast.makeText(context, ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the integer date fields are compared here; the text fields are never
                // parsed.
                if(fromYear>toYear){
                    alerts.showMessage("Please select valid from date");
                    return;
                }
                // Compares year, then month, then day; the request is refused only when the
                // from date is later than the to date. Equal dates pass. Within one month, from
                // day 10 against to day 5 is refused.
                if(fromMonth>toMonth&&fromYear==toYear){
                    alerts.showMessage("Please select valid from date");
                    return;
                }
                if(fromMonth==toMonth&&fromDay>toDay&&fromYear==toYear){
                    alerts.showMessage("Please select valid from date");
                    return;
                }
                presenter.fetchReport();

            }
        });

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the adapter text at position i, which getReportType then returns to the
                // presenter.
                selectedReportType=transactionTypeAdapter.getItem(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back and plays the enter and exit animations. The event still
        // goes on to the superclass afterwards.
        if(item.getItemId()==android.R.id.home ) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }



}
