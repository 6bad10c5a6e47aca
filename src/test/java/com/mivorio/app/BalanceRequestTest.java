/*
 * Covers both ends of a balance request: BalanceRequestActivity sends one to the upline, and
 * BalanceRequestReportActivity lets the distributor accept or reject it. Requests built by pending
 * go straight into the shared store, then answer logs in as the distributor, finds the row by its
 * amount and clicks a dialog button. Each test reads balances, statuses and list sizes before
 * acting and checks the change afterwards, waiting for a toast as the sign that the server has
 * answered.
 */
package com.mivorio.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.mivorio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A balance request to the upline, and the upline's answer to it in the request report. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRequestTest {
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.server().store;
        // Toasts are cleared so each wait on a latest toast sees only this test's.
        ShadowToast.reset();
    }

    private static void select(BalanceRequestActivity activity, int spinner, String item) throws Exception {
        Spinner view = activity.findViewById(spinner);
        view.setSelection(TestSupport.position(view, item));
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void requestToTheUplineIsKeptAsPending() throws Exception {
        TestSupport.login("9000000003", "retail123");
        BalanceRequestActivity activity = Robolectric.buildActivity(BalanceRequestActivity.class).setup().get();
        select(activity, R.id.spinnerUserType, "Upline");
        select(activity, R.id.spinnerBalanceType, "AEPS");
        select(activity, R.id.spinnerPayMode, "Cash");
        ((EditText) activity.findViewById(R.id.etAmount)).setText("700");
        ((EditText) activity.findViewById(R.id.etRemark)).setText("paid at the shop");
        int requests = store.balanceRequests.size();
        activity.findViewById(R.id.btnSubmit).performClick();
        // Submit first opens a confirm dialog; nothing is sent until its btn_dialog is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Request To:(102)Ravi Retailer\nAmount: 700", ((TextView) confirm.findViewById(R.id.text_dialog)).getText().toString());
        confirm.findViewById(R.id.btn_dialog).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The amount 700 is shown formatted as ₹700.00.
        assertEquals("Balance request of ₹700.00 sent to Dev Distributor", ShadowToast.getTextOfLatestToast());
        assertEquals(requests + 1, store.balanceRequests.size());
        Store.BalanceRequest request = store.balanceRequests.get(requests);
        assertEquals("101", request.toUserId);
        assertEquals("Cash", request.payMode);
        assertEquals("AEPS", request.balanceType);
        assertEquals("Pending", request.status);
        // The amount field is cleared after a request is sent.
        assertEquals("", ((EditText) activity.findViewById(R.id.etAmount)).getText().toString());
    }

    @Test
    public void missingAmountStopsBeforeTheConfirmDialog() throws Exception {
        TestSupport.login("9000000003", "retail123");
        BalanceRequestActivity activity = Robolectric.buildActivity(BalanceRequestActivity.class).setup().get();
        // Dialogs are reset so the null check below proves that no confirm dialog opened.
        ShadowDialog.reset();
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter amount", ((EditText) activity.findViewById(R.id.etAmount)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A pending request from the retailer to the distributor, as the request screen leaves it. */
    private Store.BalanceRequest pending(double amount, String payMode) {
        Store.BalanceRequest request = new Store.BalanceRequest();
        request.id = store.nextId();
        request.type = "T";
        request.fromUserId = store.byMobile("9000000003").id;
        request.toUserId = store.byMobile("9000000002").id;
        request.amount = amount;
        request.payMode = payMode;
        request.balanceType = "AEPS";
        // Locks store around the change, as every list edit in these tests does.
        synchronized (store) {
            store.balanceRequests.add(request);
        }
        return request;
    }

    /** The line of the list that shows the amount. */
    private static int row(ListView list, double amount) {
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains(String.format("₹ %.2f", amount))) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the distributor's request report and answers the request with the dialog's button. */
    private BalanceRequestReportActivity answer(Store.BalanceRequest request, int button) throws Exception {
        TestSupport.login("9000000002", "dist123");
        BalanceRequestReportActivity activity = Robolectric.buildActivity(BalanceRequestReportActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The list has an adapter only once the requests have been fetched.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        int row = row(list, request.amount);
        // performItemClick with a null view picks the row by position and id, which opens the
        // answer dialog.
        list.performItemClick(null, row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // BUTTON_POSITIVE accepts the request and BUTTON_NEGATIVE rejects it.
        dialog.getButton(button).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void acceptingMovesTheBalanceAndCreditAddsToTheOutstanding() throws Exception {
        Store.User distributor = store.byMobile("9000000002");
        Store.User retailer = store.byMobile("9000000003");
        // The Credit pay mode also adds the amount to the retailer's outstanding.
        Store.BalanceRequest request = pending(311, "Credit");
        double distributorBefore = distributor.aepsBalance;
        double retailerBefore = retailer.aepsBalance;
        double outstandingBefore = retailer.outstandingAmount;
        BalanceRequestReportActivity activity = answer(request, AlertDialog.BUTTON_POSITIVE);
        assertEquals("₹311.00 sent to Ravi Retailer", ShadowToast.getTextOfLatestToast());
        assertEquals("Accepted", request.status);
        assertEquals(distributorBefore - 311, distributor.aepsBalance, 0.001);
        assertEquals(retailerBefore + 311, retailer.aepsBalance, 0.001);
        assertEquals(outstandingBefore + 311, retailer.outstandingAmount, 0.001);
        ListView list = activity.findViewById(R.id.listView);
        // The list is refreshed, so the same row comes to show Accepted.
        TestSupport.waitFor(() -> String.valueOf(list.getItemAtPosition(row(list, 311))).contains("Accepted"));
    }

    @Test
    public void rejectingLeavesTheBalances() throws Exception {
        Store.User distributor = store.byMobile("9000000002");
        Store.BalanceRequest request = pending(322, "Cash");
        double before = distributor.aepsBalance;
        answer(request, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Request of Ravi Retailer rejected", ShadowToast.getTextOfLatestToast());
        assertEquals("Rejected", request.status);
        assertEquals(before, distributor.aepsBalance, 0.001);
    }

    @Test
    public void acceptingMoreThanTheBalanceIsRefused() throws Exception {
        // One more than the distributor's AEPS balance, so accepting must fail.
        Store.BalanceRequest request = pending(store.byMobile("9000000002").aepsBalance + 1, "Cash");
        answer(request, AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Insufficient balance"));
        // A refused acceptance leaves the request Pending.
        assertEquals("Pending", request.status);
    }
}
