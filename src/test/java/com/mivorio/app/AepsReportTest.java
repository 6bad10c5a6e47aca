/*
 * Opens the AEPS and payout report screens under Robolectric after logging in as a distributor or
 * a retailer, submits the default date range and checks the rows shown. Each test polls
 * TestSupport.texts until a known row appears, since the list fills only after the fetch returns.
 * The tall h1500dp screen lets more rows of the RecyclerView be laid out as children that can be
 * inspected.
 */
package com.mivorio.app;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbefen.report.aepsReport.AEPSReportActivity;
import com.lanbefen.report.aepsReport.PayoutReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class AepsReportTest {

    @Test
    public void distributorSeesTheDownlinesAepsRowsWithStatusColoursAndItsCommission() throws Exception {
        TestSupport.login("9000000002", "dist123");
        AEPSReportActivity activity = Robolectric.buildActivity(AEPSReportActivity.class).setup().get();
        activity.findViewById(R.id.submitButton).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Ravi Retailer"));
        List<String> texts = TestSupport.texts(activity);
        // Today's rows of the retailer under this distributor; the 2000 one pays 5 + 0.4 % to the
        // retailer and 2 + 0.1 % to the distributor, the failed one nothing.
        assertTrue(texts.containsAll(Arrays.asList("2000.00", "SUCCESS", "13.00", "4.00", "1500.00", "FAILURE")));
        // Each row's status chip has its own colour.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.txtStatus);
            // The chip colour is read from its GradientDrawable's colour state list; rows with any
            // other status are not checked.
            int shown = ((GradientDrawable) status.getBackground()).getColor().getDefaultColor();
            if (status.getText().toString().equals("SUCCESS")) {
                assertEquals(activity.getResources().getColor(R.color.newgreen), shown);
            } else if (status.getText().toString().equals("FAILURE")) {
                assertEquals(activity.getResources().getColor(R.color.red), shown);
            }
        }
        // A distributor's view shows the distributor commission block and hides the
        // super-distributor one.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lytDistributor).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lytSuperDist).getVisibility());
    }

    @Test
    public void anEmptyDateIsMarkedAndNothingIsFetched() throws Exception {
        TestSupport.login("9000000002", "dist123");
        AEPSReportActivity activity = Robolectric.buildActivity(AEPSReportActivity.class).setup().get();
        EditText from = activity.findViewById(R.id.fromDate);
        // With the from date cleared the submit must stop at once: the field gets an error and no
        // adapter is ever set on the list.
        from.setText("");
        activity.findViewById(R.id.submitButton).performClick();
        assertEquals("Please enter valid from date", String.valueOf(from.getError()));
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void payoutReportListsTheUsersPayouts() throws Exception {
        TestSupport.login("9000000003", "retail123");
        PayoutReportActivity activity = Robolectric.buildActivity(PayoutReportActivity.class).setup().get();
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Payout to bank account"));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("Payout Report", "BankRRN", "1000.00", "SUCCESS")));
        // Only the logged-in retailer's own payouts are listed, with no downline names.
        assertFalse(texts.contains("Ravi Retailer"));
    }
}
