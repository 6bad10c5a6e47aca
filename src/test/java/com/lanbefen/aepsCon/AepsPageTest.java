/*
 * Drives AepsFragment inside a bare AppCompatActivity under Robolectric and checks what the store
 * of the test server records for AEPS withdrawals, payouts and wallet transfers. setUp logs the
 * agent in and grants fine location, and openPage must run before any helper that touches the
 * page. withdraw chains the Proceed click, a simulated GPS fix, the launched AepsDeviceActivity
 * form and the hand-back of its result to the host. Balances are read from the store's User before
 * each action and compared afterwards, so each test checks a change rather than a fixed amount.
 */
package com.lanbefen.aepsCon;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbefen.api.ApiService;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.TestSupport;
import com.mivorio.stubserver.Store;
import com.solnonia.minkspayaepslibrary.AepsDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Aadhar ATM" page: AEPS withdrawals through the device stand-in, and the wallet's money actions. */
@RunWith(RobolectricTestRunner.class)
public class AepsPageTest {
    /**
     * Store behind TestSupport.server(); tests read and edit its lists directly and lock on it
     * while they change them.
     */
    private Store store;
    private Store.User agent;
    private AppCompatActivity host;
    private ActivityController<AppCompatActivity> hostController;
    /**
     * Root view of the fragment, set only by openPage, so it is null until that has run.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.server().store;
        TestSupport.login("9000000007", "aeps123");
        agent = store.byMobile("9000000007");
        // Cleared so no location left from an earlier test carries into this one; withdraw
        // supplies a fresh fix.
        UserSession2.location = null;
        // Granted before the page opens, so the location request that follows Proceed can go ahead
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void openPage() {
        // setup() takes the host through create, start and resume, and commitNow attaches the
        // fragment at once, so getView is already non-null on the next line.
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        AepsFragment fragment = new AepsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
    }

    /** Proceed, the location fix, the device stand-in with the given input, and its result back on the page. */
    private String withdraw(String aadhaar, String bank, String amount) throws Exception {
        openPage();
        page.findViewById(R.id.proceedButton).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.07);
        fix.setLongitude(72.87);
        fix.setTime(System.currentTimeMillis());
        // Feeding the fix through the shadow LocationManager lets the page go on; the wait then
        // polls until it has started the device activity for a result.
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AepsDeviceActivity.class.getName(), started.intent.getComponent().getClassName());
        // The started intent is used to build the device activity, so it receives exactly the
        // extras the page sent.
        Activity device = Robolectric.buildActivity(AepsDeviceActivity.class, started.intent).setup().get();
        // The form is read by position: children 0 to 2 are the Aadhaar, bank and amount fields
        // and child 3 the submit button, so a reordered form breaks these casts.
        ViewGroup form = (ViewGroup) ((ViewGroup) device.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(aadhaar);
        ((EditText) form.getChildAt(1)).setText(bank);
        ((EditText) form.getChildAt(2)).setText(amount);
        ((Button) form.getChildAt(3)).performClick();
        // The device activity finishes by itself after submit; its result code and intent are then
        // handed to the host with receiveResult, since the two activities were built separately.
        TestSupport.waitFor(device::isFinishing);
        shadowOf(host).receiveResult(started.intent, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        // The page shows the outcome in a dialog, and the text of its text_dialog view is what the
        // tests compare.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withdrawalIsBookedCreditedAndShown() throws Exception {
        // NATIVE graphics mode gives views real measured sizes, which the width check below needs.
        double before = agent.aepsBalance;
        String shown = withdraw("123456789012", "ICICI Bank", "2500");
        // The result opens wide enough to be read on the host's narrow screen.
        View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Integer arithmetic: on a 1080 px wide host the dialog must reach 1080 * 8 / 10 = 864 px.
        TestSupport.waitFor(() -> result.getWidth() >= host.getWindow().getDecorView().getWidth() * 8 / 10);
        // The newest booking is the last entry of aepsTransactions.
        Store.AepsTransaction booked = store.aepsTransactions.get(store.aepsTransactions.size() - 1);
        assertEquals("SUCCESS", booked.status);
        assertEquals(agent.id, booked.userId);
        assertEquals(2500, booked.amount, 0.001);
        // Only the last four digits are kept: 123456789012 is stored as XXXXXXXX9012.
        assertEquals("XXXXXXXX9012", booked.aadhaarNumber);
        assertEquals("Tx Status : SUCCESS\nMessage : Transaction successful\n\nTx Amount : 2500.00\nTx ID : " + booked.id
                + "\nTx No : " + booked.refNo + "\nBank Name : ICICI Bank\nBank Ref No : " + booked.bankRrn, shown);
        // The agent's AEPS balance is credited with the full 2500.
        assertEquals(before + 2500, agent.aepsBalance, 0.001);
    }

    @Test
    public void refusedWithdrawalShowsTheBanksReason() throws Exception {
        double before = agent.aepsBalance;
        // A five-digit Aadhaar number is refused; the failure is still booked, as FAILED, while
        // the page shows FAIL, and the balance stays as it was.
        String shown = withdraw("12345", "ICICI Bank", "2500");
        assertEquals("Tx Status : FAIL\nMessage : Invalid Aadhaar number", shown);
        assertEquals("FAILED", store.aepsTransactions.get(store.aepsTransactions.size() - 1).status);
        assertEquals(before, agent.aepsBalance, 0.001);
    }

    /**
     * Types into the page's one amount field and clicks the given button; results are checked
     * through toasts.
     */
    private void moneyAction(int button, String amount) {
        ((EditText) page.findViewById(R.id.edtAmount)).setText(amount);
        page.findViewById(button).performClick();
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so startsWith and equals
        // inside waitFor keep polling instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A payout bank of the agent's at HDFC Bank, as Extras → UPI leaves it in the store. */
    private Store.AgentBank addBank(String accountNo) {
        Store.AgentBank bank = new Store.AgentBank();
        bank.agentId = agent.id;
        bank.holderName = "ARUN AEPS";
        bank.accountNo = accountNo;
        bank.ifsc = "HDFC0001234";
        bank.bankName = "HDFC Bank";
        // Locks store around the change, as every list edit in these tests does.
        synchronized (store) {
            store.agentBanks.add(bank);
        }
        return bank;
    }

    @Test
    public void payoutGoesToTheAgentsBankAndIsListed() throws Exception {
        addBank("123456789012");
        double before = agent.aepsBalance;
        int payouts = store.payouts.size();
        openPage();
        TextView bankLine = page.findViewById(R.id.txtAgentBank);
        // The bank line fills only after the page has fetched the agent's bank, so the test waits
        // for it.
        TestSupport.waitFor(() -> bankLine.getText().toString().contains("HDFC Bank"));
        assertEquals("Payout to : HDFC Bank\nA/c No : 123456789012\nIFSC : HDFC0001234\nName : ARUN AEPS", bankLine.getText().toString());
        moneyAction(R.id.btnPayout, "1000");
        TestSupport.waitFor(() -> toast().startsWith("Payout"));
        assertEquals(payouts + 1, store.payouts.size());
        // The new payout sits at the old list size, the index just past the entries counted
        // before.
        Store.Payout payout = store.payouts.get(payouts);
        assertEquals("Payout of ₹ 1000.00 to HDFC Bank A/c 123456789012 done, RRN " + payout.bankRrn, toast());
        assertEquals(agent.id, payout.userId);
        assertEquals(1000, payout.amount, 0.001);
        assertEquals(before - 1000, agent.aepsBalance, 0.001);
    }

    @Test
    public void bankAddedElsewhereShowsOnReturnAndNoBankIsToldOnce() throws Exception {
        synchronized (store) {
            // Every bank of this agent is removed so the page finds none and shows its notice.
            store.agentBanks.removeIf(bank -> bank.agentId.equals(agent.id));
        }
        openPage();
        TestSupport.waitFor(() -> toast().equals("Your Bank Details are not available in our system."));
        // The notice is cleared, then a pause and resume with still no bank must not show it
        // again.
        ShadowToast.reset();
        hostController.pause().resume();
        // Waiting until the HTTP client has no running calls makes sure the fetch from that resume
        // is over before the bank is added.
        TestSupport.waitFor(() -> ApiService.httpClient.dispatcher().runningCallsCount() == 0);
        Store.AgentBank bank = addBank("50100123456789");
        // A second resume must pick up the bank added meanwhile.
        hostController.pause().resume();
        TextView bankLine = page.findViewById(R.id.txtAgentBank);
        TestSupport.waitFor(() -> bankLine.getText().toString().contains("A/c No : 50100123456789"));
        // No toast at all since the reset: the notice came once only.
        assertEquals(0, ShadowToast.shownToastCount());
        // The bank is removed again so the agent's bank list is as it was before this test.
        synchronized (store) {
            store.agentBanks.remove(bank);
        }
    }

    @Test
    public void walletTransferMovesAepsBalanceToDmt() throws Exception {
        double aeps = agent.aepsBalance;
        double dmt = agent.dmtBalance;
        openPage();
        moneyAction(R.id.btnWalletTransfer, "500");
        TestSupport.waitFor(() -> toast().equals("₹ 500.00 moved to the DMT wallet"));
        assertEquals(aeps - 500, agent.aepsBalance, 0.001);
        assertEquals(dmt + 500, agent.dmtBalance, 0.001);
    }

    @Test
    public void transferBeyondTheBalanceIsRefused() throws Exception {
        double aeps = agent.aepsBalance;
        openPage();
        // One rupee more than the balance must be refused without moving money.
        moneyAction(R.id.btnWalletTransfer, String.valueOf(aeps + 1));
        TestSupport.waitFor(() -> toast().equals("Insufficient AEPS balance"));
        assertEquals(aeps, agent.aepsBalance, 0.001);
    }

    @Test
    public void aepsScreenTakesTheBalancesWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // Under the German locale default number formatting writes 1234.5 as 1234,5, and the
        // screen must still read the balances right.
        Locale.setDefault(Locale.GERMANY);
        try {
            // -1 marks an unread balance; the wait ends once the screen has stored a fetched one.
            UserSession2.dmtBalance = -1;
            AEPSActivity screen = Robolectric.buildActivity(AEPSActivity.class).setup().get();
            TestSupport.waitFor(() -> UserSession2.dmtBalance != -1);
            assertEquals(agent.dmtBalance, UserSession2.dmtBalance, 0.001);
            assertEquals(agent.aepsBalance, UserSession2.aepsBalance, 0.001);
            // String.format here also uses the German default, so the expected toolbar text has a
            // comma, as the screen's own text must.
            assertEquals(String.format("₹ %.2f :      DMT", agent.dmtBalance), TestSupport.text(screen.getWindow().getDecorView(), R.id.txtToolbarBalance));
        } finally {
            // The old default locale is restored even when an assertion fails.
            Locale.setDefault(locale);
        }
    }
}
