/*
 * Checks the Extras tab's tile menus under Robolectric. Each test logs a user of the stub server
 * in through TestSupport.login and hosts a menu fragment in a bare AppCompatActivity with show. It
 * then either checks which tiles are hidden, or clicks each tile with assertOpens and compares the
 * class of the next started intent with the expected screen. Which tiles show depends on the
 * logged-in user, so login has to come before show builds the fragment. The AEPS test also follows
 * the ID-card tile into WebViewActivity and checks the URL its WebView loads.
 */
package com.mivorio.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.lanbefen.SolnoniaUpiActivity;
import com.lanbefen.WebViewActivity;
import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.fragment.AepsExtrasFragment;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.report.aepsReport.PayoutReportActivity;
import com.lanbefen.report.dayreport.DayReportActivity;
import com.lanbefen.report.lasttransaction.LastTransactionActivity;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.fragment.BalanceExtrasFragment;
import com.lanbefen.fragment.DistributorFragment;
import com.lanbefen.fragment.SuperDistributorFragment;
import com.lanbefen.report.accountStatement.AccountStatementActivity;
import com.lanbefen.report.aepsReport.AEPSReportActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.receivedCommission.ReceivedCommissionActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The tile menus of the Extras tab: which tiles each user sees, and the screen each one opens. */
@RunWith(RobolectricTestRunner.class)
public class TileMenuTest {

    /**
     * commitNow runs the transaction at once, so the fragment's view exists when getView is
     * called; a plain commit would leave it null until the looper ran. Each call builds a fresh
     * host activity.
     */
    private static View show(Fragment menu) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        return menu.getView();
    }

    /** Taps each tile (id, screen, id, screen, ...) and checks the screen that it starts. */
    private static void assertOpens(View menu, Object... tiles) {
        // Arguments come in id and screen pairs, so i steps by 2. With (R.id.aepsReport,
        // AEPSReportActivity.class, ...), i = 0 clicks aepsReport and checks against tiles[1]. An
        // odd count would throw ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < tiles.length; i += 2) {
            menu.findViewById((Integer) tiles[i]).performClick();
            // The cast relies on the fragment's view having, as its context, the host activity
            // from show, whose shadow records the intents the tiles start.
            AppCompatActivity host = (AppCompatActivity) menu.getContext();
            // Intents are taken in start order, one per click. A tile that starts nothing leaves
            // null here, so the test ends in a NullPointerException rather than an assertion
            // message. Only the class name is compared, not the extras.
            assertEquals(((Class<?>) tiles[i + 1]).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void distributorTilesOpenTheirScreens() throws Exception {
        // performClick runs a tile's listener even when the tile is gone, so this list reaches
        // tiles that the next test shows hidden for this same user.
        TestSupport.login("9000000001", "master123");
        assertOpens(show(new DistributorFragment()),
                R.id.complaintReport, ComplaintReportActivity.class, R.id.balanceRequestReport, BalanceRequestReportActivity.class,
                R.id.balanceRequest, BalanceRequestActivity.class, R.id.balanceReverse, BalanceReverseActivity.class,
                R.id.balanceReport, BalanceReportActivity.class, R.id.cashCollectionReport, CashCollectionReportActivity.class,
                R.id.commissionStructure, ComissionStructure.class, R.id.searchNumber, SearchNumberActivity.class,
                R.id.receivedCommission, ReceivedCommissionActivity.class,
                R.id.balanceReverseRequestReport, BalReverseRequestReportActivity.class,
                R.id.downlineList, DownlineListActivity.class, R.id.balanceReverseRequest, BalanceReverseRequestActivity.class,
                R.id.solnoniaUpi, SolnoniaUpiActivity.class, R.id.cashCollection, CashCollectionActivity.class,
                R.id.accountStatement, AccountStatementActivity.class, R.id.aepsReport, AEPSReportActivity.class);
    }

    @Test
    public void distributorAndMasterDistributorLoseTheirTiles() throws Exception {
        TestSupport.login("9000000002", "dist123");
        View menu = show(new DistributorFragment());
        // The two users see opposite tiles: balanceReverse is gone for 9000000002 and shown for
        // 9000000001, and balanceRequest is the other way round.
        assertEquals(View.GONE, menu.findViewById(R.id.balanceReverse).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.complaintReport).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.balanceRequest).getVisibility());
        // Logging in again in the same test replaces the static session, and a new menu is shown
        // for it rather than checking the first one again.
        TestSupport.login("9000000001", "master123");
        menu = show(new DistributorFragment());
        assertEquals(View.GONE, menu.findViewById(R.id.balanceRequest).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.balanceReverseRequest).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.balanceReverse).getVisibility());
    }

    @Test
    public void superDistributorTilesOpenTheirScreens() throws Exception {
        TestSupport.login("9000000003", "retail123");
        View menu = show(new SuperDistributorFragment());
        // INVISIBLE, not GONE: the tile keeps its space in the layout without being drawn, so a
        // check for GONE would fail.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.hiddenOption).getVisibility());
        assertOpens(menu, R.id.balanceRequest, BalanceRequestActivity.class, R.id.balanceReport, BalanceReportActivity.class,
                R.id.balanceRequestReport, BalanceRequestReportActivity.class, R.id.searchNumber, SearchNumberActivity.class,
                R.id.downlineList, DownlineListActivity.class, R.id.balanceReverseRequest, BalanceReverseRequestActivity.class,
                R.id.balanceReverseRequestReport, BalReverseRequestReportActivity.class,
                R.id.cashCollection, CashCollectionActivity.class, R.id.cashCollectionReport, CashCollectionReportActivity.class,
                R.id.accountStatement, AccountStatementActivity.class, R.id.solnoniaUpi, SolnoniaUpiActivity.class);
    }

    @Test
    public void balanceExtrasTilesOpenTheirScreens() throws Exception {
        TestSupport.login("9000000008", "balance123");
        assertOpens(show(new BalanceExtrasFragment()),
                R.id.balanceRequest, BalanceRequestActivity.class, R.id.balanceRequestReport, BalanceRequestReportActivity.class,
                R.id.balanceReverse, BalanceReverseActivity.class, R.id.balanceReverseRequest, BalanceReverseRequestActivity.class,
                R.id.balanceReverseRequestReport, BalReverseRequestReportActivity.class,
                R.id.balanceReport, BalanceReportActivity.class, R.id.cashCollection, CashCollectionActivity.class,
                R.id.cashCollectionReport, CashCollectionReportActivity.class, R.id.downlineList, DownlineListActivity.class,
                R.id.searchNumber, SearchNumberActivity.class, R.id.accountStatement, AccountStatementActivity.class);
    }

    @Test
    public void aepsExtrasTilesOpenTheirScreens() throws Exception {
        TestSupport.login("9000000007", "aeps123");
        View menu = show(new AepsExtrasFragment());
        assertOpens(menu, R.id.aepsReport, AEPSReportActivity.class, R.id.payoutReport, PayoutReportActivity.class,
                R.id.moneyTransferReport, MoneyTransferReportActivity.class, R.id.lastTransaction, LastTransactionActivity.class,
                R.id.dayReport, DayReportActivity.class, R.id.purchaseReport, PurchaseReportActivity.class,
                R.id.addComplaint, AddComplaintActivity.class, R.id.complaintReport, ComplaintReportActivity.class);
        // The ID-card tile is checked apart from the others because its target is a web page: the
        // test follows its intent to the screen it opens.
        menu.findViewById(R.id.idCard).performClick();
        Intent idCard = shadowOf((AppCompatActivity) menu.getContext()).getNextStartedActivity();
        // Building the activity from the captured intent gives it whatever extras the tile put in
        // that intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, idCard).setup().get();
        // Robolectric's WebView shadow records the URL passed to loadUrl without fetching it, so
        // this checks only which page the activity asked for.
        assertEquals("https://merchant.samplepay.example/idcard/", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
