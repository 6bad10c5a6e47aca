/*
 * Day report screen with two date fields, a submit button and a list. Submit checks connectivity,
 * clears the list and asks DayReportPresenterImpl for the report. The presenter then calls back
 * through the DayReportView methods here to read the dates, flag bad ones, toggle the progress
 * display, show an error or hand over the rows, which a RowAdapter draws.
 */
package com.lanbefen.report.dayreport;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mivorio.app.R;
import com.mivorio.app.databinding.DayReportBinding;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.RowAdapter;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.ReportItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.report.ReportActivity;
import com.lanbefen.userContent.ErrorMessages;

import java.util.ArrayList;

/** Day report: each service's transactions per day over a date range, counted and summed. */
public class DayReportActivity extends ReportActivity implements DayReportView {
    DayReportBinding binding;
    DayReportPresenterImpl presenter;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;
    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_day_report);
        setUpToolbar("Day Report");
        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        // The presenter is given this activity as its DayReportView and calls back into it.
        presenter = new DayReportPresenterImpl(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pickDate(binding.fromDate);
        pickDate(binding.toDate);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection nothing is sent and the rows already shown stay on screen.
                if (!networkChecker.isConnected(DayReportActivity.this)) {
                    messageHelper.showMessage(ErrorMessages.errorNoInternet);
                    return;
                }
                // Dropping the old adapter first keeps rows of a previous range from showing while
                // the new request runs or after it fails.
                binding.recyclerView.setAdapter(null);
                presenter.requestReport();
            }
        });
    }

    @Override
    public void hideLoading() {
        progressHelper.hide();
    }

    @Override
    public void showError(String message) {
        // Hiding the progress here means every error path also ends the loading state.
        hideLoading();
        messageHelper.showMessage(message);
    }

    @Override
    public void showLoading() {
        progressHelper.show();
    }

    @Override
    public String getFromDate() {
        // Trimmed, so a date made only of spaces reaches the presenter as an empty string.
        return binding.fromDate.getText().toString().trim();
    }

    @Override
    public void showToDateError() {
        binding.toDate.setError("Please enter valid to date");
    }

    @Override
    public void showFromDateError() {
        binding.fromDate.setError("Please enter valid from date");
    }

    @Override
    public String getToDate() {
        return binding.toDate.getText().toString().trim();
    }

    @Override
    public void showReport(ArrayList<ReportItem> report) {
        hideLoading();
        binding.recyclerView.setAdapter(new RowAdapter<ReportItem>(report) {
            @Override
            protected String[] texts(ReportItem item) {
                // Each row shows the service, the amount passed through rupees from
                // ReportActivity, the date and the count; a count of 3 reads "3 transactions".
                return new String[]{item.getService(), rupees(item.getAmount()), item.getDate(), item.getCount() + " transactions"};
            }
        });
    }
}
