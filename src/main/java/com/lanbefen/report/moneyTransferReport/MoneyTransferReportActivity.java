/*
 * Money-transfer report screen: the user picks a from and a to date and taps search. That asks a
 * MoneyTransferReportPresenterImpl to fetch reports, and showReportItems lists the
 * MoneyTransferItem rows through a TransactionReportAdapter. The screen exposes the date texts
 * through getFromDate and getToDate and takes results through the other MoneyTransferView methods,
 * which hide the progress dialog and show a message, a toast or a delayed retry. Both date fields
 * start at today in dd/MM/yyyy, the same form the pickers write. checkStatus, reloadReport and
 * showComplaintDialog forward single-row actions to the presenter and show progress for them.
 */
package com.lanbefen.report.moneyTransferReport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.mivorio.app.databinding.MoneyTxReportBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.DateUtils;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MoneyTransferReportActivity extends AppCompatActivity
        implements MoneyTransferView {
    /**
     * Created in onCreate; click handlers, row actions and the delayed retry all call it without a
     * null check.
     */
    MoneyTransferPresenter presenter;

    /**
     * Set by DataBindingUtil in onCreate; holds both date fields, the search button and the list.
     */
    MoneyTxReportBinding binding;


    TextView balanceText;

    MessageHelper messageHelper;
    /**
     * Assigned during construction, so it is the activity itself.
     */
    Context context = this;

    NetworkChecker networkChecker = new NetworkChecker();
    /**
     * Set by the pickers, with the month already 1-based, and used to build the field text;
     * getFromDate and getToDate return that text, not these numbers.
     */
    private int fromYear;
    private int fromMonth;
    private int fromDay;
    private int toYear;
    private int toMonth;
    private int toDay;
    /**
     * Refilled from the current calendar before each picker opens, so both pickers start on today
     * rather than on the last chosen date.
     */
    private int pickerDay;
    private int pickerMonth;
    private int pickerYear;
    /**
     * Created in onCreate. showFetchError, showToastAndRetry and showToast check it for null,
     * while its other users need onCreate to have run.
     */
    ProgressHelper progressHelper;

    @Override
    public String getToDate() {
        // Returns the field text as is, with no trimming or parsing.
        return binding.toDateEdit.getText().toString();
    }

    @Override
    public void showMessage(String errorMessage) {
        progressHelper.hide();
        messageHelper.showMessage(errorMessage);
    }

    /**
     * requestType is placed mid-sentence: "report" gives "Unable to fetch/receive report Please
     * restart your app."
     */
    @Override
    public void showFetchError(String requestType) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        messageHelper.showMessage("Unable to fetch/receive "+requestType+" Please restart your app.");
    }

    /**
     * Any placeholder in errorSelectFormat receives "To Date"; String.format ignores the argument
     * if there is none.
     */
    @Override
    public void showToDateError() {
        showMessage(String.format(ErrorMessages.errorSelectFormat, "To Date"));
    }

    @Override
    public void showFromDateError() {
        showMessage(String.format(ErrorMessages.errorSelectFormat, "From Date"));
    }

    /**
     * Hides progress, shows the toast, then calls fetchReports again after 5000 ms, unless the
     * activity is finishing by then. The Handler binds to the calling thread's Looper.
     */
    @Override
    public void showToastAndRetry(String message) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        // Each call queues its own retry. Unlike the search button, the retry calls fetchReports
        // without showing progress, and the posted Runnable keeps this activity referenced until
        // it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    presenter.fetchReports();
                }
            }
        }, 5000);
    }

    @Override
    public String getFromDate() {
        return binding.fromDateEdit.getText().toString();
    }

    /**
     * Replaces any previous adapter; the activity is passed along with the context.
     */
    @Override
    public void showReportItems(ArrayList<MoneyTransferItem> items) {
        progressHelper.hide();
        TransactionReportAdapter adapter = new TransactionReportAdapter(context, this, items);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be used instead of setContentView, or binding stays null and every binding access
        // below throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);
        presenter = new MoneyTransferReportPresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Two decimals per balance in the default locale, for example 1234.5 shown as "₹ 1234.50 :
        // AEPS", with DMT on the second line.
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.aepsBalance) +" : AEPS" + "\n"  +
                "₹ " + String.format("%.2f", UserSession2.dmtBalance) +" :      DMT");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String title = "Money Transfer Report";
        getSupportActionBar().setTitle(title);

        SpannableString titleString = new SpannableString(title);
        // Colours the whole title white, from index 0 to its length, and replaces the plain title
        // set just above.
        titleString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titleString);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);

        binding.fromDateEdit.setText(DateUtils.getCurrentDateLong());
        DateUtils.getCurrentDate();

        binding.toDateEdit.setText(DateUtils.getCurrentDateLong());
        DateUtils.getCurrentDate();
        // Overwrites both fields again with today in dd/MM/yyyy, so that is the format the screen
        // starts with and the same one the pickers produce.
        setTodayDate();

        binding.fromDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today each time, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MoneyTransferReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                fromDay = dayOfMonth;
                                // DatePickerDialog months are 0-based, so 1 is added: day 4 with
                                // month index 0 becomes the text "04/01/" followed by the year.
                                fromMonth = monthOfYear + 1;
                                fromYear = year;

                                String selectedDate = padWithZero(fromDay+"") +"/"+ padWithZero(fromMonth+"") +"/"+  fromYear;
                                binding.fromDateEdit.setText(selectedDate);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });
        binding.toDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MoneyTransferReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                toDay = dayOfMonth;
                                // Same conversion as the from picker: month index 0 becomes "01".
                                toMonth = monthOfYear + 1;
                                toYear = year;

                                String selectedDate =  padWithZero(toDay+"") +"/"+ padWithZero(toMonth+"") +"/"+  toYear;

                                binding.toDateEdit.setText(selectedDate);

                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });
        // When online, the list is cleared, progress is shown and the fetch is started; a date
        // error hides the progress again. When offline, only a toast appears.
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(networkChecker.isConnected(context)) {
                    binding.recyclerView.setAdapter(null);
                    progressHelper.show();
                    presenter.fetchReports();
                }else {
                    Toast.makeText(context, ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    /**
     * Formats today as dd/MM/yyyy with the default locale and time zone, writes it to both fields
     * and clears any error shown on them.
     */
    private void setTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());
        String currentArray[] = currentDateandTime.split("/");
        Integer.parseInt(currentArray[0]);
        Integer.parseInt(currentArray[0]);
        Integer.parseInt(currentArray[1]);
        Integer.parseInt(currentArray[1]);
        Integer.parseInt(currentArray[2]);
        Integer.parseInt(currentArray[2]);
        binding.fromDateEdit.setText(currentDateandTime);
        binding.fromDateEdit.setError(null);
        binding.toDateEdit.setText(currentDateandTime);
        binding.toDateEdit.setError(null);

    }

    /**
     * Not part of MoneyTransferView; progress is shown right after the request is handed to the
     * presenter.
     */
    public void checkStatus(String transId){
        presenter.checkStatus(transId);
        progressHelper.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            //Go back and play the activity transition
            case android.R.id.home:
                // No break follows the only case, so control also reaches the superclass call.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Right-aligns s in two characters and turns the padding spaces into zeros: "7" becomes "07",
     * "12" stays, and longer text is unchanged. Any space inside s would also become a zero.
     */
    public String padWithZero(String s){
        return String.format("%2s", s).replace(' ', '0');
    }

    /**
     * Uses refreshReports, not fetchReports, and shows progress after the call.
     */
    @Override
    public void reloadReport() {
        presenter.refreshReports();
        progressHelper.show();
    }

    /**
     * Unlike showMessage, tolerates a missing progress helper and shows a long toast.
     */
    @Override
    public void showToast(String errorMessage) {
        if (progressHelper != null) {
            progressHelper.hide();
        }
        Toast.makeText(context,errorMessage,Toast.LENGTH_LONG).show();
    }

    /**
     * Non-cancelable, untitled dialog over a transparent background showing the row's beneficiary
     * account, provider reference and amount; only Cancel or a valid submit closes it. Submitting
     * needs a connection and a non-blank remark. It then shows progress, dismisses the dialog and
     * passes the trimmed remark to raiseComplaint.
     */
    public void showComplaintDialog(final MoneyTransferItem item) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        final Dialog confirm_dialog = new Dialog(context);
        confirm_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirm_dialog.setCancelable(false);
        confirm_dialog.setContentView(R.layout.dialog_auto_complaint);



        TextView txtSubject = (TextView) confirm_dialog.findViewById(R.id.txtSubject);
        TextView txtOperator = (TextView) confirm_dialog.findViewById(R.id.txtOperator);
        TextView txtCustomerNumber = (TextView) confirm_dialog.findViewById(R.id.txtCustomerNumber);
        TextView txtTransactionID = (TextView) confirm_dialog.findViewById(R.id.txtTransactionID);
        TextView txtAmount = (TextView) confirm_dialog.findViewById(R.id.txtAmount);
        final EditText editRemark = (EditText) confirm_dialog.findViewById(R.id.editRemark);
        txtSubject.setText("Money Transfer");
        txtCustomerNumber.setText("A/C No : " + item.getBeneficiaryAccountNo());
        txtTransactionID.setText("Tx ID : " + item.getProviderRefNo());
        // The Double is concatenated as is, so 500 prints as "500.0" and a missing amount as
        // "null".
        txtAmount.setText("Amount : " + item.getAmount());

        Button btnCancel = (Button) confirm_dialog.findViewById(R.id.btnCancel);
        Button btnRaiseComplaint = (Button) confirm_dialog.findViewById(R.id.btnRaiseComplaint);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm_dialog.dismiss();
            }
        });
        btnRaiseComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(networkChecker.isConnected(context)) {
                    // A remark of only spaces counts as empty; the field error keeps the dialog
                    // open for another try.
                    if(editRemark.getText().toString().trim().isEmpty()){
                        editRemark.setError("Please enter remark");
                        editRemark.requestFocus();
                    }else{
                        progressHelper.show();
                        confirm_dialog.dismiss();
                        presenter.raiseComplaint(item,editRemark.getText().toString().trim());
                    }


                }else {
                    // Offline, only a toast appears and the dialog stays open.
                    Toast.makeText(context,ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
                }
            }
        });

        // Width is six sevenths of the screen in pixels; multiplying first keeps precision, so
        // 1080 px gives 925 rather than 1080 / 7 * 6 = 924.
        if (confirm_dialog.getWindow() != null)
            confirm_dialog.getWindow().setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

        confirm_dialog.show();
    }
}
