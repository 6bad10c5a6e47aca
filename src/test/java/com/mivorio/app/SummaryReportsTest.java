/*
 * Opens the last-transaction, day-report, account-statement and purchase-report screens as seeded
 * users and checks the texts they show after each server reply. TestSupport.open logs in and
 * builds the screen, and TestSupport.texts gives the screen's visible texts in order. The
 * day-report check works out its expected sum and count from the Store itself, so it holds
 * whatever transfers exist today. The tall screen qualifier lets lists lay out more rows as views
 * whose texts can be read.
 */
package com.mivorio.app;

import android.app.Activity;
import android.widget.Spinner;

import com.lanbefen.adapter.RowAdapter;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.report.accountStatement.AccountStatementActivity;
import com.lanbefen.report.dayreport.DayReportActivity;
import com.lanbefen.report.lasttransaction.LastTransactionActivity;
import com.lanbefen.userContent.DateUtils;
import com.mivorio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SummaryReportsTest {

    @Test
    public void lastTransactionsListTheUsersLatestOfEveryService() throws Exception {
        Activity activity = TestSupport.open(LastTransactionActivity.class, "9000000003", "retail123");
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Money Transfer 20001234567"));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("Balance Receive 9000000002"));
        // The payout row shows RRN followed by the id of the Store's second payout.
        assertTrue(texts.contains("Payout RRN" + TestSupport.server().store.payouts.get(1).id));
    }

    @Test
    public void lastTransactionsTellAUserWithoutAny() throws Exception {
        TestSupport.open(LastTransactionActivity.class, "9000000005", "merchant123");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayReportCountsAndSumsEachServicePerDay() throws Exception {
        Store store = TestSupport.server().store;
        Activity activity = TestSupport.open(DayReportActivity.class, "9000000003", "retail123");
        int count = 0;
        double sum = 0;
        for (Store.MoneyTransfer m : store.moneyTransfers) {
            // Counts only this retailer's money transfers whose date, formatted as dd/MM/yyyy,
            // equals today's date as the app reports it.
            if (m.userId.equals(store.byMobile("9000000003").id) && new SimpleDateFormat("dd/MM/yyyy").format(m.time).equals(DateUtils.getCurrentDate())) {
                count++;
                sum += m.amount;
            }
        }
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Money Transfer"));
        List<String> texts = TestSupport.texts(activity);
        int row = texts.indexOf("Money Transfer");
        // The totals sit at fixed offsets after the service name; transfers of 100 and 250 give
        // rupees(350) one place below and "2 transactions" three places below.
        assertEquals(RowAdapter.rupees(sum), texts.get(row + 1));
        assertEquals(count + " transactions", texts.get(row + 3));
    }

    @Test
    public void dayReportShowsTheServersAnswerForAnEmptyRange() throws Exception {
        Activity activity = TestSupport.open(DayReportActivity.class, "9000000005", "merchant123");
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountStatementRunsTheBalanceUpToTheWalletNow() throws Exception {
        Activity activity = TestSupport.open(AccountStatementActivity.class, "9000000003", "retail123");
        // The from date is three days back, so the statement spans several days of seeded entries.
        ReportSupport.pickDate(activity.findViewById(R.id.fromDate), -3);
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Payout SUCCESS"));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("Balance Receive Success"));
        assertTrue(texts.contains("AEPS FAILURE"));
        assertTrue(texts.contains("\u20B9 1000.00 Debit"));
        // The newest entry, the first row, closes on the wallet's balance now.
        double now = TestSupport.server().store.byMobile("9000000003").aepsBalance;
        // The fourth text after the Submit button is the first row's running balance, which must
        // end on the wallet's current balance.
        assertTrue(texts.get(texts.indexOf("Submit") + 4).endsWith("\u2192 " + RowAdapter.rupees(now)));
    }

    @Test
    public void purchaseReportListsTheCreditsOverThePickedDates() throws Exception {
        PurchaseReportActivity activity = TestSupport.open(PurchaseReportActivity.class, "9000000003", "retail123");
        ((Spinner) activity.findViewById(R.id.spType)).setSelection(1);
        ReportSupport.pickDate(activity.findViewById(R.id.txtFromDate), -1);
        ReportSupport.pickDate(activity.findViewById(R.id.txtToDate), 0);
        activity.findViewById(R.id.btnShow).performClick();
        // The test passes once the distributor who credited the retailer appears in a row.
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Dev Distributor (9000000002)"));
    }

    @Test
    public void purchaseReportAsksForTheDatesFirst() throws Exception {
        Activity activity = TestSupport.open(PurchaseReportActivity.class, "9000000003", "retail123");
        activity.findViewById(R.id.btnShow).performClick();
        // The toast is checked without waiting, so the missing date must be refused before any
        // request is sent.
        assertEquals("Please enter From Date", ShadowToast.getTextOfLatestToast());
    }
}
