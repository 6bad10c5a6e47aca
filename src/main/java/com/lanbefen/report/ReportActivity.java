/*
 * Base activity that report and account screens extend. A subclass sets its content view first,
 * then calls setUpToolbar, which looks up toolbar, txtHeader and txtToolbarBalance in that layout,
 * and calls pickDate once per date field. The up arrow is handled here for every subclass.
 */
package com.lanbefen.report;

import android.app.DatePickerDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.userContent.DateUtils;
import com.lanbefen.userContent.UserSession2;

import java.util.Calendar;

/**
 * What the day report, account statement and complaint report screens share with the other
 * reports, and the balance and account screens with them: the toolbar with its white title, up arrow and balance line, and date fields that hold
 * dd/MM/yyyy text, start at today and open a picker on today.
 */
public abstract class ReportActivity extends AppCompatActivity {

    protected void setUpToolbar(String title) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arroww));
        ((TextView) findViewById(R.id.txtHeader)).setText(title);
        // The balance is drawn once here; later changes to the session balances appear only when
        // showBalance runs again.
        showBalance();
    }

    /** The toolbar's balance line, from the session. */
    protected void showBalance() {
        ((TextView) findViewById(R.id.txtToolbarBalance)).setText("\u20B9 " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS\n\u20B9 "
                + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");
    }

    /**
     * Fills the field with today's date at once, so it never starts empty, and on each tap opens a
     * picker set to today rather than to the date already in the field.
     */
    protected void pickDate(final TextView field) {
        field.setText(DateUtils.getCurrentDate());
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(ReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, hence month + 1; day and month are
                        // padded to two digits, so day 5 with month index 2 becomes "05/03/"
                        // followed by the four-digit year.
                        field.setText(String.format("%02d/%02d/%d", day, month + 1, year));
                        field.setError(null);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button, and overridePendingTransition right after
            // applies the enter and exit animations to that exit.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        // The superclass result is still returned for home, not true, and other items go only to
        // the superclass.
        return super.onOptionsItemSelected(item);
    }
}
