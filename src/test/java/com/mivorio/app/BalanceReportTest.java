/*
 * Checks the balance report screen for three logins: a distributor sees the transfers it sent, a
 * retailer sees what it received, and a user with none sees the empty state. TestSupport.open logs
 * in and opens the activity, ReportSupport.pickDate sets the from date with a day offset, and the
 * submit click starts the fetch whose rows the tests poll for.
 */
package com.mivorio.app;

import android.app.Activity;
import android.view.View;

import com.lanbefen.report.balanceReport.BalanceReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class BalanceReportTest {

    private Activity open(String mobile, String password) throws Exception {
        return TestSupport.open(BalanceReportActivity.class, mobile, password);
    }

    @Test
    public void distributorsTransferReportListsWhatItSentOverThePickedRange() throws Exception {
        Activity activity = open("9000000002", "dist123");
        // Five days back widens the range so earlier transfers are included.
        ReportSupport.pickDate(activity.findViewById(R.id.fromDateInput), -5);
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Asha Agent (9000000004)"));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("Ravi Retailer (9000000003)"));
        assertTrue(texts.contains("\u20B9 500.00"));
        assertTrue(texts.contains("\u20B9 1000.00"));
    }

    @Test
    public void retailersOnlyChoiceReceiveListsWhatItReceived() throws Exception {
        Activity activity = open("9000000003", "retail123");
        // The default range is kept; the sender's row shows with the mobile number in brackets.
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Dev Distributor (9000000002)"));
    }

    @Test
    public void aRangeWithNoTransfersShowsTheEmptyState() throws Exception {
        Activity activity = open("9000000005", "merchant123");
        activity.findViewById(R.id.submitButton).performClick();
        View empty = activity.findViewById(R.id.emptyText);
        // The empty state appears only once the fetch has come back, so the test waits for it.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The content layout is hidden while the empty text shows.
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertTrue(TestSupport.texts(activity).contains("Data not available"));
    }

    @Test
    public void aStartAfterTheEndIsRefused() throws Exception {
        Activity activity = open("9000000002", "dist123");
        // A from date one day ahead makes the start fall after the end, which the screen refuses
        // with a toast read without waiting.
        ReportSupport.pickDate(activity.findViewById(R.id.fromDateInput), 1);
        activity.findViewById(R.id.submitButton).performClick();
        assertEquals("Please select valid from date", ShadowToast.getTextOfLatestToast());
    }
}
