/*
 * Tests the money-transfer report and its receipt screen as the seeded retailer. The transfer
 * helper writes records straight into the stub server's store, stamped with the current time so
 * the report's default dates take them in, and row waits until the report's list shows a given
 * beneficiary. Tests then act on a row's buttons (check status, complaint, receipt), follow an
 * intent the report starts by building the next activity from it by hand, and read results from
 * toasts, dialogs and the store. The tall-screen qualifier lets more rows be attached to the list
 * at once, which row relies on.
 */
package com.mivorio.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptActivity;
import com.mivorio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MoneyTransferReportTest {

    /** A transfer of the retailer's made now, with a beneficiary of the test's own. */
    private static Store.MoneyTransfer transfer(String beneficiary, String status) throws Exception {
        Store store = TestSupport.server().store;
        // The id from nextId and the append to the list happen under the store's lock as one step.
        synchronized (store) {
            Store.MoneyTransfer m = new Store.MoneyTransfer();
            m.id = store.nextId();
            m.userId = store.byMobile("9000000003").id;
            m.senderMobile = "9812345670";
            m.beneficiaryName = beneficiary;
            // Account number and bank reference are derived from the fresh id, so each call makes
            // distinct values; an id of 42 would give account 110042 and reference RRN42.
            m.accountNumber = "1100" + m.id;
            m.bankName = "Union Bank";
            m.amount = 700;
            m.mode = "IMPS";
            m.status = status;
            m.bankRrn = "RRN" + m.id;
            // A timestamp of now puts the record inside the date range the report searches when
            // its dates are left as they start.
            m.time = System.currentTimeMillis();
            store.moneyTransfers.add(m);
            return m;
        }
    }

    private static Activity openReport() throws Exception {
        TestSupport.login("9000000003", "retail123");
        Activity activity = Robolectric.buildActivity(MoneyTransferReportActivity.class).setup().get();
        // Search is tapped with the dates the screen starts with.
        activity.findViewById(R.id.searchButton).performClick();
        return activity;
    }

    /** Waits for the row of the given beneficiary. */
    private static View row(Activity activity, String beneficiary) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        // Only rows attached to the RecyclerView are scanned, so the wait repeats until binding
        // puts the matching row in place; if a name appears twice, the last match wins.
        TestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.txtBeneficiaryName)).getText().toString().equals(beneficiary)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void rowsShowTheActionsOfTheirStatus() throws Exception {
        transfer("Anil Done", "Success");
        transfer("Bina Waiting", "Pending");
        transfer("Chand Failed", "Failed");
        Activity activity = openReport();
        View done = row(activity, "Anil Done");
        View waiting = row(activity, "Bina Waiting");
        View failed = row(activity, "Chand Failed");
        // A successful row offers complaint and receipt, a pending one only check status, and a
        // failed one neither.
        assertEquals(View.VISIBLE, done.findViewById(R.id.txtComplaint).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.txtReceipt).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.txtCheckStatus).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.txtCheckStatus).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.txtComplaint).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.txtCheckStatus).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.txtComplaint).getVisibility());
        // The failed transfer leaves the DMT balance as it was.
        assertEquals(((TextView) failed.findViewById(R.id.txtOpeningBalance)).getText(),
                ((TextView) failed.findViewById(R.id.txtClosingBal)).getText().toString());
    }

    @Test
    public void checkStatusSettlesAPendingTransferAndTheReportFollows() throws Exception {
        Store.MoneyTransfer pending = transfer("Dev Pending", "Pending");
        Activity activity = openReport();
        row(activity, "Dev Pending").findViewById(R.id.txtCheckStatus).performClick();
        TestSupport.waitFor(() -> "check status successful".equals(ShadowToast.getTextOfLatestToast()));
        // The store record is already settled here, before the screen has refreshed.
        assertEquals("Success", pending.status);
        // The main looper clock moves five seconds ahead so work the report scheduled within that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The row is looked up afresh on every check, since the refreshed list may bind a
        // different view for the beneficiary.
        TestSupport.waitFor(() -> ((TextView) rowNow(activity, "Dev Pending").findViewById(R.id.txtStatus)).getText().toString().equals("Success"));
    }

    private static View rowNow(Activity activity, String beneficiary) {
        // Wraps row's checked exception so row can be called inside a waitFor condition.
        try {
            return row(activity, beneficiary);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void complaintOnASuccessfulRowNeedsARemarkAndIsRegisteredOnce() throws Exception {
        Store.MoneyTransfer done = transfer("Esha Complaint", "Success");
        Activity activity = openReport();
        View complaint = row(activity, "Esha Complaint").findViewById(R.id.txtComplaint);
        complaint.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnRaiseComplaint).performClick();
        // Without a remark the dialog sets a field error instead of sending.
        assertEquals("Please enter remark", String.valueOf(((EditText) dialog.findViewById(R.id.editRemark)).getError()));
        ((EditText) dialog.findViewById(R.id.editRemark)).setText("Beneficiary says not credited");
        dialog.findViewById(R.id.btnRaiseComplaint).performClick();
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Complaint registered"));
        Store.Complaint raised = TestSupport.server().store.complaints.get(TestSupport.server().store.complaints.size() - 1);
        // The complaint is filed against the transfer's id with the type "Auto".
        assertEquals(done.id, raised.transactionNumber);
        assertEquals("Auto", raised.type);
        // A second complaint on the same transfer is refused by the server with its own message.
        complaint.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.editRemark)).setText("Still waiting");
        again.findViewById(R.id.btnRaiseComplaint).performClick();
        TestSupport.waitFor(() -> "Complaint already registered for this transaction".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void receiptShowsTheTransferAndDownloadsTheScreen() throws Exception {
        transfer("Farid Receipt", "Success");
        Activity report = openReport();
        row(report, "Farid Receipt").findViewById(R.id.txtReceipt).performClick();
        // Robolectric records the receipt intent without launching it, so the receipt screen is
        // built from that intent here.
        Intent intent = shadowOf(report).getNextStartedActivity();
        Activity receipt = Robolectric.buildActivity(MoneyTransferReceiptActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> TestSupport.texts(receipt).contains("Farid Receipt"));
        assertTrue(TestSupport.texts(receipt).contains("Funds Transfer Through : IMPS"));
        assertTrue(TestSupport.texts(receipt).contains("Ravi Retailer"));
        assertTrue(TestSupport.texts(receipt).contains("Kiran Patel"));
        // Download saves the screen to a file and opens it with ACTION_VIEW; a non-empty file at
        // that path shows the save wrote something.
        receipt.findViewById(R.id.downloadButton).performClick();
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(new File(view.getData().getPath()).length() > 0);
    }

    @Test
    public void aReceiptThatCannotBeSavedSaysSoAndKeepsTheDownload() throws Exception {
        TestSupport.login("9000000003", "retail123");
        String seeded = TestSupport.server().store.moneyTransfers.stream()
                .filter(m -> m.beneficiaryName.equals("Lata Devi")).findFirst().get().id;
        // The receipt screen takes the transfer id under the "ReceiptBillNumber" extra.
        Intent intent = new Intent().putExtra("ReceiptBillNumber", seeded);
        Activity receipt = Robolectric.buildActivity(MoneyTransferReceiptActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> TestSupport.texts(receipt).contains("Lata Devi"));
        // No storage to write to.
        ShadowEnvironment.setExternalStorageDirectory(new File(receipt.getCacheDir(), "removed").toPath());
        // The storage directory now points at a cache folder that was never created, so the save
        // has nowhere to go.
        receipt.findViewById(R.id.downloadButton).performClick();
        assertEquals("Unable to save the receipt", ShadowToast.getTextOfLatestToast());
        // After the failed save the button stays visible and no viewer is started.
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.downloadButton).getVisibility());
        assertNull(shadowOf(receipt).getNextStartedActivity());
    }

    @Test
    public void transfersFromThePickedFromDateToTheToDateAreListed() throws Exception {
        // The store seeds the retailer's transfer to Suresh Kumar two days ago.
        TestSupport.login("9000000003", "retail123");
        Activity activity = Robolectric.buildActivity(MoneyTransferReportActivity.class).setup().get();
        // The seeded transfer two days back lies between the two picked dates.
        ReportSupport.pickDate(activity.findViewById(R.id.fromDateEdit), -5);
        ReportSupport.pickDate(activity.findViewById(R.id.toDateEdit), -1);
        activity.findViewById(R.id.searchButton).performClick();
        row(activity, "Suresh Kumar");
    }

    @Test
    public void aReceiptWithoutBillNumberIsRefused() throws Exception {
        TestSupport.login("9000000003", "retail123");
        // An intent without the bill number extra makes the screen refuse at setup.
        Intent intent = new Intent().putExtra("Other", "x");
        Robolectric.buildActivity(MoneyTransferReceiptActivity.class, intent).setup();
        assertEquals("Unable to fetch/receive bill number. Please restart your app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClearedStartDateIsAskedForWithoutLeavingTheSpinner() throws Exception {
        TestSupport.login("9000000003", "retail123");
        Activity activity = Robolectric.buildActivity(MoneyTransferReportActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.fromDateEdit)).setText("");
        // Clearing the from date the screen fills in at start makes the search fail validation.
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals("Please select From Date", ShadowToast.getTextOfLatestToast());
        // The refusal must not leave a progress dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
