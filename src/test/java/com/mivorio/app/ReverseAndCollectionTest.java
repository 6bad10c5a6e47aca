/*
 * Runs the balance-reverse, reverse-request and cash-collection screens against the stub server's
 * Store while logged in as the distributor. Each test checks the toast the screen shows and the
 * Store records it changes or leaves alone. Every form goes through submit, which fills member,
 * amount and remark and waits for a toast. The report checks read lists back through shownList.
 * Tests change balances and outstanding amounts in place, so expected values are read from the
 * Store before each submit instead of being fixed.
 */
package com.mivorio.app;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.mivorio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Taking balance back from a member, asking for that, and collecting cash from a member. */
@RunWith(RobolectricTestRunner.class)
public class ReverseAndCollectionTest {
    private Store store;
    private Store.User distributor;
    private Store.User retailer;

    @Before
    public void setUp() throws Exception {
        // Users are looked up by mobile and held here because the tests read their balances after
        // submitting, so these must be the objects the server changes.
        store = TestSupport.server().store;
        distributor = store.byMobile("9000000002");
        retailer = store.byMobile("9000000003");
        // Logs in before any screen is built, so every form is sent as the distributor; the one
        // test that needs another user logs in again.
        TestSupport.login("9000000002", "dist123");
    }

    /** Fills the member form of the screen for the retailer and submits it. */
    private static <T extends Activity> T submit(Class<T> screen, String amount, boolean pickMember) throws Exception {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Spinner members = activity.findViewById(R.id.spinnerMember);
        // The member list counts as loaded only when it has more than its first entry; that first
        // entry stays selected when pickMember is false, which is how the no-member case is
        // reached.
        TestSupport.waitFor(() -> members.getCount() > 1);
        if (pickMember) {
            members.setSelection(TestSupport.position(members, "Ravi Retailer (9000000003)"));
        }
        ((EditText) activity.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) activity.findViewById(R.id.etRemark)).setText("month end");
        // Clears earlier toasts so the wait below ends only on the toast this click produces, not
        // on one left over from loading the screen.
        ShadowToast.reset();
        activity.findViewById(R.id.btnSubmit).performClick();
        // Any toast ends the wait, whether it reports success or a refusal, so callers must check
        // its text.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    /**
     * Returns everything a report screen shows as one string: its empty-state text followed by
     * each list item's string form, one per line. The wait ends on either an adapter or an empty
     * text, since a screen with no records may show only the latter.
     */
    private static String shownList(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        TextView empty = activity.findViewById(R.id.txtEmpty);
        TestSupport.waitFor(() -> list.getAdapter() != null || empty.getText().length() > 0);
        StringBuilder shown = new StringBuilder(empty.getText());
        for (int i = 0; i < list.getCount(); i++) {
            shown.append(list.getItemAtPosition(i)).append('\n');
        }
        return shown.toString();
    }

    @Test
    public void reverseTakesTheBalanceBackFromTheMember() throws Exception {
        double distributorBefore = distributor.aepsBalance;
        double retailerBefore = retailer.aepsBalance;
        BalanceReverseActivity activity = submit(BalanceReverseActivity.class, "200", true);
        assertEquals("₹200.00 taken back from Ravi Retailer", ShadowToast.getTextOfLatestToast());
        // A reverse moves money upward: with 1000 and 500 before, the distributor ends on 1200 and
        // the retailer on 300.
        assertEquals(distributorBefore + 200, distributor.aepsBalance, 0.001);
        assertEquals(retailerBefore - 200, retailer.aepsBalance, 0.001);
        Store.BalanceTransfer record = store.balanceTransfers.get(store.balanceTransfers.size() - 1);
        assertEquals("Reverse", record.type);
        assertEquals(retailer.id, record.fromUserId);
        // The toolbar must already show the distributor's new balance, formatted with two decimals
        // and followed by the wallet name.
        assertTrue(((TextView) activity.findViewById(R.id.txtToolbarBalance)).getText().toString()
                .startsWith(String.format("₹ %.2f : AEPS", distributor.aepsBalance)));
    }

    @Test
    public void reverseAboveTheMembersBalanceIsRefused() throws Exception {
        double before = retailer.aepsBalance;
        // One rupee more than the retailer holds, so the refusal message must quote the unchanged
        // balance.
        submit(BalanceReverseActivity.class, String.valueOf(before + 1), true);
        assertEquals(String.format("Ravi Retailer has only ₹%.2f", before), ShadowToast.getTextOfLatestToast());
        assertEquals(before, retailer.aepsBalance, 0.001);
    }

    @Test
    public void reverseRequestIsKeptAndListed() throws Exception {
        double before = retailer.aepsBalance;
        submit(BalanceReverseRequestActivity.class, "123", true);
        assertEquals("Reverse request of ₹123.00 from Ravi Retailer sent", ShadowToast.getTextOfLatestToast());
        Store.BalanceRequest request = store.balanceRequests.get(store.balanceRequests.size() - 1);
        assertEquals("R", request.type);
        assertEquals(retailer.id, request.memberId);
        // The request is addressed to the distributor's own parent, not to the retailer, and the
        // retailer's balance stays as it was.
        assertEquals(distributor.parentId, request.toUserId);
        assertEquals(before, retailer.aepsBalance, 0.001);
        assertTrue(shownList(BalReverseRequestReportActivity.class).contains("Ravi Retailer: ₹ 123.00 by Dev Distributor\nmonth end  Pending"));
    }

    @Test
    public void formWithoutAMemberIsNotSent() throws Exception {
        int requests = store.balanceRequests.size();
        submit(BalanceReverseRequestActivity.class, "123", false);
        assertEquals("Please select member", ShadowToast.getTextOfLatestToast());
        // An unchanged request count proves the refused form stored nothing.
        assertEquals(requests, store.balanceRequests.size());
    }

    @Test
    public void userWithoutReverseRequestsIsToldSo() throws Exception {
        TestSupport.login("9000000004", "agent123");
        // The whole shown text equals the empty message, which also proves the list had no items.
        assertEquals("No reverse requests found", shownList(BalReverseRequestReportActivity.class));
    }

    @Test
    public void cashCollectionLowersTheOutstandingAndIsListed() throws Exception {
        retailer.outstandingAmount = 1000;
        // With the outstanding set to 1000 in the Store, collecting 400 must leave 600 in both the
        // toast and the Store.
        submit(CashCollectionActivity.class, "400", true);
        assertEquals("₹400.00 collected from Ravi Retailer, outstanding ₹600.00", ShadowToast.getTextOfLatestToast());
        assertEquals(600, retailer.outstandingAmount, 0.001);
        assertTrue(shownList(CashCollectionReportActivity.class).contains("₹ 400.00 from Ravi Retailer by Dev Distributor"));
    }

    @Test
    public void collectionAboveTheOutstandingIsRefused() throws Exception {
        retailer.outstandingAmount = 100;
        int collections = store.cashCollections.size();
        submit(CashCollectionActivity.class, "150", true);
        assertEquals("Amount is more than the outstanding ₹100.00 of Ravi Retailer", ShadowToast.getTextOfLatestToast());
        // 150 is above the outstanding 100, so no collection may be added.
        assertEquals(collections, store.cashCollections.size());
    }
}
