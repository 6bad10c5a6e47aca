/*
 * Drives the add-complaint form and the complaint report against the stub server's store. Helpers
 * pick spinner entries, type into fields and submit, then read the newest complaint back from the
 * store to check what was recorded, and the confirmation toast must quote that complaint's id.
 * Validation tests expect their toast straight after the click, with no wait, while the report
 * tests wait for the server's list or its empty answer.
 */
package com.mivorio.app;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.mivorio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ComplaintTest {

    /**
     * Each form test signs in as the retailer first, since the filed complaint carries the
     * signed-in user's id, as the DMT test checks against the store.
     */
    private Activity openForm() throws Exception {
        TestSupport.login("9000000003", "retail123");
        return Robolectric.buildActivity(AddComplaintActivity.class).setup().get();
    }

    private static void choose(Activity activity, int spinner, int position) throws Exception {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // The wait's condition already holds; it gives the spinner's queued selection work a turn
        // before the next step reads the form.
        TestSupport.waitFor(() -> true);
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static Store.Complaint submitAndWait(Activity activity) throws Exception {
        Store store = TestSupport.server().store;
        activity.findViewById(R.id.btnAddComplaint).performClick();
        // String.valueOf turns a missing toast into the text "null", so the check stays false
        // instead of throwing until the confirmation arrives.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Complaint registered"));
        // The complaint just filed is the last one appended to the store's list.
        Store.Complaint complaint = store.complaints.get(store.complaints.size() - 1);
        assertEquals("Complaint registered successfully. Complaint ID : " + complaint.id, ShadowToast.getTextOfLatestToast());
        return complaint;
    }

    @Test
    public void dmtComplaintIsRegisteredAndTheFormCleared() throws Exception {
        Activity activity = openForm();
        // Subject position 2 is recorded as "DMT Complaint".
        choose(activity, R.id.spSubject, 2);
        type(activity, R.id.edtDescription, "Refund not received");
        Store.Complaint complaint = submitAndWait(activity);
        assertEquals("DMT Complaint", complaint.subject);
        assertEquals("Refund not received", complaint.description);
        assertEquals(TestSupport.server().store.byMobile("9000000003").id, complaint.userId);
        // A successful submit empties the description field.
        assertEquals("", ((EditText) activity.findViewById(R.id.edtDescription)).getText().toString());
    }

    @Test
    public void prepaidComplaintNeedsItsOperator() throws Exception {
        Activity activity = openForm();
        choose(activity, R.id.spSubject, 3);
        type(activity, R.id.edtCustomernumber, "9811122233");
        activity.findViewById(R.id.btnAddComplaint).performClick();
        // The operator check runs inside the click, so the toast is there without a wait and
        // nothing has been sent.
        assertEquals("Please select operator", ShadowToast.getTextOfLatestToast());
        // Operator position 1 is what ends up in the stored complaint's operator field below.
        choose(activity, R.id.spOperatorr, 1);
        type(activity, R.id.edtTransactionNo, "TX77");
        type(activity, R.id.edtDescription, "Recharge not done");
        Store.Complaint complaint = submitAndWait(activity);
        assertEquals("MSEB", complaint.operator);
        assertEquals("TX77", complaint.transactionNumber);
    }

    @Test
    public void theSubjectMustBeChosen() throws Exception {
        Activity activity = openForm();
        // With the subject spinner left on its first entry, the submit is refused before any
        // request.
        TestSupport.waitFor(() -> true);
        activity.findViewById(R.id.btnAddComplaint).performClick();
        assertEquals("Please select subject", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintReportListsTheUsersComplaints() throws Exception {
        TestSupport.login("9000000003", "retail123");
        Activity activity = Robolectric.buildActivity(ComplaintReportActivity.class).setup().get();
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("DMT Complaint"));
        List<String> texts = TestSupport.texts(activity);
        assertTrue(texts.contains("Pending"));
        // The report row ends with the seeded complaint's description, so a suffix match is used.
        assertTrue(texts.stream().anyMatch(t -> t.endsWith("Amount debited but not credited")));
    }

    @Test
    public void complaintReportTellsAUserWithoutComplaints() throws Exception {
        // The merchant has no complaints, so the report answers with a toast instead of rows.
        TestSupport.login("9000000005", "merchant123");
        Robolectric.buildActivity(ComplaintReportActivity.class).setup();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Data not available", ShadowToast.getTextOfLatestToast());
    }
}
