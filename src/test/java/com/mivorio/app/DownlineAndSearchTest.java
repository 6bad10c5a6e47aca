/*
 * Checks the downline list and the search of the user's transactions by mobile number, signed in
 * as seeded users. A list is read only after its adapter has been set, which happens once the
 * server's answer is bound. Rows are matched on their whole text through TestSupport.position,
 * which is non-negative when the row exists.
 */
package com.mivorio.app;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.mivorio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The downline list and the search of the user's transactions by mobile number. */
@RunWith(RobolectricTestRunner.class)
public class DownlineAndSearchTest {

    @Test
    public void downlineListsTheMembersWithTheirBalances() throws Exception {
        Store.User retailer = TestSupport.server().store.byMobile("9000000003");
        TestSupport.login("9000000002", "dist123");
        DownlineListActivity activity = Robolectric.buildActivity(DownlineListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The retailer's line is built from its stored balance at two decimals, in the same name,
        // mobile, newline, type, two spaces and amount layout as the agent's line.
        assertTrue(TestSupport.position(list, String.format("Ravi Retailer (9000000003)\nRetailer  ₹ %.2f", retailer.aepsBalance)) >= 0);
        assertTrue(TestSupport.position(list, "Asha Agent (9000000004)\nAgent  ₹ 4000.00") >= 0);
    }

    @Test
    public void userWithoutDownlineIsToldSo() throws Exception {
        // This agent has no members below it, so the empty text is set in place of rows.
        TestSupport.login("9000000004", "agent123");
        DownlineListActivity activity = Robolectric.buildActivity(DownlineListActivity.class).setup().get();
        TextView empty = activity.findViewById(R.id.txtEmpty);
        TestSupport.waitFor(() -> empty.getText().length() > 0);
        assertEquals("No downline members found", empty.getText().toString());
    }

    /**
     * Builds the search screen, types the number and taps search; callers sign in before calling
     * it.
     */
    private static SearchNumberActivity search(String mobile) {
        SearchNumberActivity activity = Robolectric.buildActivity(SearchNumberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etMobile)).setText(mobile);
        activity.findViewById(R.id.btnSearch).performClick();
        return activity;
    }

    @Test
    public void searchShowsTheTransactionsWithTheNumber() throws Exception {
        Store store = TestSupport.server().store;
        // A 275 transfer from the distributor to the merchant gives the search a known row to show
        // first.
        store.addBalanceTransfer(store.byMobile("9000000002").id, store.byMobile("9000000005").id, 275, "Transfer", null, 0);
        TestSupport.login("9000000002", "dist123");
        ListView list = search("9000000005").findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertTrue(String.valueOf(list.getItemAtPosition(0)).startsWith("Transfer to Mohan Merchant: ₹ 275.00\nSuccess"));
    }

    @Test
    public void shortNumberIsNotSearched() throws Exception {
        TestSupport.login("9000000002", "dist123");
        // Five digits fail the length check, so the error is set on the field and no request is
        // made.
        SearchNumberActivity activity = search("90000");
        assertEquals("Please enter valid mobile number", ((EditText) activity.findViewById(R.id.etMobile)).getError().toString());
        // The wait gives any stray answer a turn before checking that no adapter was ever set.
        TestSupport.waitFor(() -> true);
        assertNull(((ListView) activity.findViewById(R.id.listView)).getAdapter());
    }
}
