/*
 * Exercises the commission screens under Robolectric against the stub server, signing in as seeded
 * users of different roles before each screen is built. The slab screen is checked for which role
 * sections a viewer sees, how its collapsible sections fold and open, and how a distributor picks
 * a downline member through the autocomplete box. The received-commission report is checked for
 * the paid rows it lists and for its empty state. Every check waits through TestSupport.waitFor,
 * because the screens fill in only after their requests return. The tall-screen qualifier gives
 * the lists room to lay out several rows at once.
 */
package com.mivorio.app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.receivedCommission.ReceivedCommissionActivity;
import com.lanbefen.userContent.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class CommissionTest {

    @Test
    public void retailerSeesItsOwnSlabsWithTheSectionsOfItsRoleOnly() throws Exception {
        TestSupport.login("9000000003", "retail123");
        Activity activity = Robolectric.buildActivity(ComissionStructure.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        // Two children means both of the retailer's slabs have been bound; reading a child before
        // then would find no view.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("100.0", TestSupport.text(first, R.id.txtFromAmount));
        assertEquals("0.5", TestSupport.text(first, R.id.txtRetailerFlex));
        // A retailer viewer gets only its own section; the super distributor and distributor
        // sections stay hidden.
        assertEquals(View.GONE, first.findViewById(R.id.layoutSuperDistributor).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.layoutDistributor).getVisibility());
        // The first slab opens expanded; tapping a section folds it, the next tap opens it again.
        assertEquals("hide", TestSupport.text(first, R.id.txtRetailerHideShow));
        first.findViewById(R.id.layoutRetailer).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.layoutRetailerFixFlexi).getVisibility());
        assertEquals("show", TestSupport.text(first, R.id.txtRetailerHideShow));
        first.findViewById(R.id.layoutRetailer).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.layoutRetailerFixFlexi).getVisibility());
        // Only the first slab starts expanded, so the second slab's section is still folded.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layoutRetailerFixFlexi).getVisibility());
    }

    @Test
    public void distributorPicksAMemberFromItsDownlineAndGetsTheSlabs() throws Exception {
        TestSupport.login("9000000002", "dist123");
        // The window is marked focused before the member box is used; requestFocus below then
        // gives the box input focus for the typed text.
        Activity activity = Robolectric.buildActivity(ComissionStructure.class).setup().windowFocusChanged(true).get();
        AutoCompleteTextView member = activity.findViewById(R.id.editMemberId);
        // The box gets its adapter only once the distributor's downline has loaded, so typing
        // earlier would filter nothing.
        TestSupport.waitFor(() -> member.getAdapter() != null);
        member.requestFocus();
        member.setText("Ravi");
        // The typed name narrows the adapter to exactly one downline member.
        TestSupport.waitFor(() -> member.getAdapter().getCount() == 1);
        // The box opens its list itself once filtered, but only in a window shown on screen,
        // which Robolectric's is not; so the test opens it, then picks the one match.
        member.showDropDown();
        TestSupport.waitFor(member::isPopupShowing);
        member.setListSelection(0);
        member.performCompletion();
        RecyclerView list = activity.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // Completion writes the member's name, id and mobile into the box, and picking the member
        // loads that member's slabs.
        assertTrue(member.getText().toString().startsWith("Ravi Retailer 102 9000000003"));
        // Seen by a distributor, the member's slab shows the distributor section but still hides
        // the super distributor one.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.layoutDistributor).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layoutSuperDistributor).getVisibility());
    }

    /** Opens the screen on a session the server no longer takes (signed in elsewhere): no body comes back. */
    private static void openRefused(String mobile, String password) throws Exception {
        // The session is ended right after signing in, so the screen's request goes out on a
        // session the server refuses.
        TestSupport.login(mobile, password);
        TestSupport.endSession(mobile);
        // The toast count is taken before the screen opens so the wait needs a new toast;
        // otherwise a toast left by an earlier call in the same test would satisfy it at once.
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildActivity(ComissionStructure.class).setup();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(ErrorMessages.errorNoServerData, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRequestIsToldAndEndsTheWait() throws Exception {
        // Both roles are tried in one test, which is why openRefused waits on the toast count
        // rather than on any toast.
        openRefused("9000000002", "dist123");
        openRefused("9000000003", "retail123");
        // The progress dialog of the last refused load must be closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void receivedCommissionListsThePaidTransactionsOfTheDownline() throws Exception {
        TestSupport.login("9000000002", "dist123");
        Activity activity = Robolectric.buildActivity(ReceivedCommissionActivity.class).setup().get();
        activity.findViewById(R.id.searchButton).performClick();
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains("Ravi Retailer"));
        List<String> texts = TestSupport.texts(activity);
        // The 2500 money transfer pays the retailer 5 + 0.4 %; the failed and pending ones pay
        // nothing and are not listed.
        assertTrue(texts.contains("Dev Distributor"));
        assertTrue(texts.contains("2500.0"));
        // Worked figure: 2500 × 0.4 % is 10, plus the fixed 5, gives the 15.0 shown for that row.
        assertTrue(texts.contains("15.0"));
        assertFalse(texts.contains("1200.0"));
        assertFalse(texts.contains("Distributor commission"));
    }

    @Test
    public void anEmptyListShowsDataNotAvailable() throws Exception {
        // The store holds no commission for this merchant, so the search comes back empty.
        TestSupport.login("9000000005", "merchant123");
        Activity activity = Robolectric.buildActivity(ReceivedCommissionActivity.class).setup().get();
        activity.findViewById(R.id.searchButton).performClick();
        TextView empty = activity.findViewById(R.id.emptyView);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Data not available", empty.getText().toString());
        // On an empty answer the list is hidden and the message view takes its place.
        assertEquals(View.GONE, activity.findViewById(R.id.reportList).getVisibility());
    }
}
