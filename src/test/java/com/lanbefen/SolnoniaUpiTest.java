/*
 * Drives the UPI screen into the library's add-bank form and on to the bank API served by the stub
 * server, logged in as a retailer. Robolectric only records started activities, so each test
 * builds the next screen from the recorded intent and hands results back through receiveResult, in
 * the order a device would. The tests end by reading the bank saved in the store or the error
 * shown on the form.
 */
package com.lanbefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.TestSupport;
import com.mivorio.stubserver.Store;
import com.solnonia.minkspayaepslibrary.AddBankActivity;
import com.solnonia.minkspayaepslibrary.SolnoniaBanksListsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The UPI tile's screen: the agent's payout bank added through the AEPS library's form and bank API. */
@RunWith(RobolectricTestRunner.class)
public class SolnoniaUpiTest {
    private Store store;
    private SolnoniaUpiActivity upi;
    private ShadowActivity.IntentForResult form;
    private AddBankActivity addBank;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.server().store;
        TestSupport.login("9000000003", "retail123");
        upi = Robolectric.buildActivity(SolnoniaUpiActivity.class).setup().get();
        form = shadowOf(upi).getNextStartedActivityForResult();
        // The form is opened for result with the agent's id; the saved bank is later found in the
        // store under that id.
        assertEquals(UserSession2.userId, form.intent.getStringExtra("agent_id"));
        addBank = Robolectric.buildActivity(AddBankActivity.class, form.intent).setup().get();
    }

    private void fill(int field, String text) {
        ((EditText) addBank.findViewById(field)).setText(text);
    }

    private void fillForm(String accountNo, String ifsc) {
        fill(R.id.edt_first_name, "Ravi");
        fill(R.id.edt_last_name, "Kumar");
        fill(R.id.edt_account_no, accountNo);
        fill(R.id.edt_ifsc_code, ifsc);
        addBank.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void bankPickedFromTheListIsVerifiedAndAdded() throws Exception {
        // Tapping the bank name opens the bank list for result.
        addBank.findViewById(R.id.txt_bank_name).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(addBank).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(SolnoniaBanksListsActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_state_lists);
        // The bank API's list holds six banks, and the rows appear as the reply arrives.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The query narrows the list to one row through the adapter's case-insensitive name match.
        search.setQuery("hdfc", false);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Exact measure specs give the list a size, so it creates the row view clicked below.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        // The list's result is handed back by hand, because Robolectric does not deliver it
        // between separately built screens.
        shadowOf(addBank).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("HDFC Bank", ((TextView) addBank.findViewById(R.id.txt_bank_name)).getText().toString());

        // The code is typed in lower case; both the confirmation and the saved bank show it
        // upper-cased.
        fillForm("50100123456789", "hdfc0004321");
        // The progress dialog gives way to the confirmation once the verification reply arrives.
        TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The bank answers its holder's name for the account, shown beside the name typed.
        assertEquals("Account Holder Name enter by you: Ravi Kumar\nAccount Holder Name : RAHUL VERMA\nBank A/c no : 50100123456789"
                + "\nBank Name : HDFC Bank\nIFSC : HDFC0004321\nIs this your valid bank account?", shadowOf(confirm).getMessage().toString());
        // Accepting sends the add request, and the form finishes with tag "done" once it succeeds.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(addBank::isFinishing);
        Intent done = shadowOf(addBank).getResultIntent();
        assertEquals("done", done.getStringExtra("tag"));
        // Handing the form's result to the UPI screen makes that screen finish too.
        shadowOf(upi).receiveResult(form.intent, shadowOf(addBank).getResultCode(), done);
        assertTrue(upi.isFinishing());

        // The saved holder name joins the first and last names with a space.
        Store.AgentBank bank = store.agentBank(UserSession2.userId);
        assertEquals("Ravi Kumar", bank.holderName);
        assertEquals("50100123456789", bank.accountNo);
        assertEquals("HDFC0004321", bank.ifsc);
        assertEquals("HDFC Bank", bank.bankName);
    }

    private void pickHdfc() {
        addBank.findViewById(R.id.txt_bank_name).performClick();
        // Skips the list screen by returning the two extras the form reads from a picked bank, its
        // id and its name.
        Intent picked = new Intent().putExtra("id", 2).putExtra("name", "HDFC Bank");
        shadowOf(addBank).receiveResult(shadowOf(addBank).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void accountTheBankDoesNotHoldIsRefused() throws Exception {
        pickHdfc();
        // The bank API refuses an account number it does not hold; the form shows the reply's
        // message and becomes visible again for another try.
        fillForm("123123123123", "HDFC0004321");
        TextView error = addBank.findViewById(R.id.txt_error_message);
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("Account 123123123123 not found at HDFC Bank", error.getText().toString());
        assertEquals(View.VISIBLE, addBank.findViewById(R.id.linearlayout).getVisibility());
    }

    @Test
    public void confirmationDismissedByBackGivesTheFormBack() throws Exception {
        pickHdfc();
        fillForm("50100123456789", "HDFC0004321");
        TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Dismissing the confirmation with back must bring the form back and hide the progress
        // bar.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        TestSupport.waitFor(() -> addBank.findViewById(R.id.linearlayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, addBank.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void bankListRefusalIsShown() throws Exception {
        // Opens the list with a developer_key the bank API refuses; the refusal text goes to the
        // error view, which becomes visible.
        Activity list = Robolectric.buildActivity(SolnoniaBanksListsActivity.class, new Intent().putExtra("developer_key", "")).setup().get();
        TextView error = list.findViewById(R.id.txt_error_message);
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("Invalid developer credentials", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
