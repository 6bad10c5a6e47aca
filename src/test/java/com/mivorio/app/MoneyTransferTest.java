/*
 * Tests the DMT sender-lookup tab and the screens it starts for result: add sender or beneficiary,
 * and the transfer screen. Setup signs in the DMT user and hosts SearchNumberFragment in a bare
 * activity; typing a number into the tab starts the lookup. When the tab starts a screen, open
 * builds it from the recorded intent and keeps that intent in started, and returnFrom later hands
 * the screen's result back to the host with it, so open must come before returnFrom for the same
 * screen. Dialogs are found by text among every shown dialog, OTPs are read from the store's
 * otpCodes, and tap refuses a view the user could not see.
 */
package com.mivorio.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.mMoneyTransfer.mAddSenderBeneficiary.MAddSenderBeneficiaryActivity;
import com.lanbefen.mMoneyTransfer.mMoneyTransfer.MMoneyTransferActivity;
import com.lanbefen.remit.core.SearchNumberFragment;
import com.lanbefen.userContent.ErrorMessages;
import com.mivorio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DMT tab and the money-transfer screens it opens, against the stub server's DMT service. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {
    private Store store;
    private AppCompatActivity host;
    private View tab;
    /**
     * The last intent the tab started for result, kept from open until returnFrom delivers the
     * screen's result.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() throws Exception {
        TestSupport.login("9000000006", "dmt123");
        store = TestSupport.server().store;
        // A plain AppCompatActivity hosts the fragment, so only the tab itself is exercised.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchNumberFragment fragment = new SearchNumberFragment();
        // commitNow adds the fragment synchronously, so its view exists when read on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
    }

    @Test
    public void lookupShowsTheSenderLimitsAndBeneficiaries() throws Exception {
        Store.Sender sender = sender("9811100001");
        // The tab shows 5000 consumed, matching the 25000 a fresh sender starts with in the
        // transfer tests: 25000 − 20000.
        sender.remainingLimit = 20000;
        lookup("9811100001");
        assertEquals("Sunil Rao", TestSupport.text(tab, R.id.txtSenderName));
        assertEquals("₹ 20000.00", TestSupport.text(tab, R.id.txtRemainingLimit));
        assertEquals("₹ 5000", TestSupport.text(tab, R.id.txtConsumedLimit));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btnAddBeneficiary).getVisibility());
        // Beneficiaries are listed in the order sender adds them.
        assertEquals("PRIYA SHARMA", TestSupport.text(row(0), R.id.txtBeneficiaryName));
        assertEquals("50100123456789", TestSupport.text(row(1), R.id.txtAccountNumber));
    }

    @Test
    public void unknownSenderRegistersWithTheOtpAndItsResendThenIsListed() throws Exception {
        ((TextView) tab.findViewById(R.id.editSenderNumber)).setText("9811100002");
        // An unknown number makes the tab start the add-sender screen for result instead of
        // showing details.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        MAddSenderBeneficiaryActivity screen = open(MAddSenderBeneficiaryActivity.class);
        assertEquals("9811100002", TestSupport.text(screen.findViewById(android.R.id.content), R.id.editSenderMobile));
        ((TextView) screen.findViewById(R.id.editSenderName)).setText("Asha");
        ((TextView) screen.findViewById(R.id.editSenderLastName)).setText("Patel");
        ((TextView) screen.findViewById(R.id.editSenderPinCode)).setText("560001");
        tap(screen.findViewById(R.id.btnSubmit));

        // A wrong code goes in first, bringing up the verification error dialog whose button sends
        // a new code.
        String sms = otp(dialog("Enter OTP"), "9811100002", true);
        click(dialog("Sender Details OTP Verification"), R.id.btn_dialog);
        TestSupport.waitFor(() -> "OTP sent to 9811100002".equals(ShadowToast.getTextOfLatestToast()));
        // The resent code differs from the first, and this time the right one is typed.
        assertNotEquals(sms, otp(dialog("Enter OTP"), "9811100002", false));
        click(dialog("Sender verified successfully"), R.id.btn_dialog);
        returnFrom(screen);
        TestSupport.waitFor(() -> "Asha Patel".equals(TestSupport.text(tab, R.id.txtSenderName)));
        // The new sender has no beneficiaries, so the count is 0, an empty list, not −1 for no
        // adapter.
        assertEquals(0, rows());
        assertTrue(store.senders.get("9811100002").verified);
    }

    @Test
    public void senderOtpThatTheServerFailsIsShownAsAnErrorOnTheAddSenderScreen() throws Exception {
        ((TextView) tab.findViewById(R.id.editSenderNumber)).setText("9811100013");
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        MAddSenderBeneficiaryActivity screen = open(MAddSenderBeneficiaryActivity.class);
        ((TextView) screen.findViewById(R.id.editSenderName)).setText("Asha");
        ((TextView) screen.findViewById(R.id.editSenderLastName)).setText("Rao");
        ((TextView) screen.findViewById(R.id.editSenderPinCode)).setText("560001");
        tap(screen.findViewById(R.id.btnSubmit));
        Dialog otp = dialog("Enter OTP");
        // The removal is made under the store's lock, as the transfer helper of the report test
        // does.
        synchronized (store) {
            store.senders.remove("9811100013"); // the server has dropped the registration
        }
        otp(otp, "9811100013", false);
        TestSupport.waitFor(() -> "Sender not found".equals(ShadowToast.getTextOfLatestToast()));
        // The server's error is shown as a toast and the add-sender screen stays open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void addScreenStartedWithoutATitleShowsTheDefaultOne() {
        // The intent carries only the mobile and the type, so the header falls back to its default
        // text.
        Intent intent = new Intent(host, MAddSenderBeneficiaryActivity.class)
                .putExtra("SenderMobileNumber", "9811100001").putExtra("Type", "AddBeneficiary");
        MAddSenderBeneficiaryActivity screen = Robolectric.buildActivity(MAddSenderBeneficiaryActivity.class, intent)
                .setup().get();
        assertEquals("Add BeneficiaryDetails", TestSupport.text(screen.findViewById(android.R.id.content), R.id.txtHeader));
    }

    @Test
    public void unverifiedSenderGivesTheOtpOnTheLookupScreen() throws Exception {
        // A stored but unverified sender gets the OTP dialog straight on the lookup tab, with no
        // add screen.
        store.addSender("9811100003", "Ravi", "Kumar", "123456");
        ((TextView) tab.findViewById(R.id.editSenderNumber)).setText("9811100003");
        otp(dialog("Enter OTP"), "9811100003", false);
        click(dialog("Sender verified successfully"), R.id.btn_dialog);
        TestSupport.waitFor(() -> "Ravi Kumar".equals(TestSupport.text(tab, R.id.txtSenderName)));
    }

    @Test
    public void lookupOtpDialogClosesOnCancel() throws Exception {
        store.addSender("9811100014", "Ravi", "Kumar", "123456");
        ((TextView) tab.findViewById(R.id.editSenderNumber)).setText("9811100014");
        Dialog otp = dialog("Enter OTP");
        click(otp, R.id.btnCancel);
        assertFalse(otp.isShowing());
    }

    @Test
    public void otpThatTheServerRefusesShowsItsError() throws Exception {
        store.addSender("9811100015", "Ravi", "Kumar", "123456");
        ((TextView) tab.findViewById(R.id.editSenderNumber)).setText("9811100015");
        Dialog otp = dialog("Enter OTP");
        // Ending the DMT user's session between showing the dialog and submitting makes the server
        // refuse the OTP check.
        TestSupport.endSession("9000000006");
        otp(otp, "9811100015", false);
        TestSupport.waitFor(() -> ErrorMessages.errorWrongResponse.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void beneficiaryIsAddedFromTheBankListAfterItsAccountIsVerified() throws Exception {
        store.addSender("9811100004", "Meena", "Iyer", "123456").verified = true;
        lookup("9811100004");
        tap(tab.findViewById(R.id.btnAddBeneficiary));
        MAddSenderBeneficiaryActivity screen = open(MAddSenderBeneficiaryActivity.class);
        // The typed text narrows the bank list to one bank that needs no IFSC entry, so the field
        // is hidden and the IFSC comes from the bank list, as the row shows later.
        pickBank(screen, "Paytm");
        assertEquals(View.GONE, screen.findViewById(R.id.layoutIfsc).getVisibility());
        ((TextView) screen.findViewById(R.id.editBeneficiaryMobile)).setText("9833300001");
        ((TextView) screen.findViewById(R.id.editBeneficiaryName)).setText("Anita Desai");
        ((TextView) screen.findViewById(R.id.editAccountNumber)).setText("919876500001");
        // Verifying before submit shows the holder name the bank returns, in capitals, and reveals
        // the verified layout.
        tap(screen.findViewById(R.id.btnVerify));
        Dialog verified = dialog("Verification Status - VERIFIED");
        assertTrue(shows(verified.getWindow().getDecorView(), "Name : ANITA DESAI"));
        click(verified, R.id.btn_dialog);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutVerified).getVisibility());

        tap(screen.findViewById(R.id.btnSubmit));
        click(dialog("Beneficiary added successfully"), R.id.btn_dialog);
        returnFrom(screen);
        // Once the result is handed back the tab reloads the list, which now holds the new
        // beneficiary.
        TestSupport.waitFor(() -> rows() == 1);
        assertEquals("Anita Desai", TestSupport.text(row(0), R.id.txtBeneficiaryName));
        assertEquals("PYTM0123456", TestSupport.text(row(0), R.id.txtIFSCode));
    }

    @Test
    public void ifscOfTheWrongLengthIsRefusedWhenTheBankNeedsOne() throws Exception {
        Store.Sender sender = store.addSender("9811100010", "Meena", "Iyer", "123456");
        sender.verified = true;
        lookup("9811100010");
        tap(tab.findViewById(R.id.btnAddBeneficiary));
        MAddSenderBeneficiaryActivity screen = open(MAddSenderBeneficiaryActivity.class);
        // This bank needs an IFSC, so the field is shown and must be filled.
        pickBank(screen, "State");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutIfsc).getVisibility());
        ((TextView) screen.findViewById(R.id.editBeneficiaryMobile)).setText("9833300002");
        ((TextView) screen.findViewById(R.id.editBeneficiaryName)).setText("Kamal Singh");
        ((TextView) screen.findViewById(R.id.editAccountNumber)).setText("30098765432");
        ((TextView) screen.findViewById(R.id.editIfsc)).setText("SBIN04321");
        // The IFSC typed has nine characters, short of the eleven an IFSC has, so the submit is
        // refused locally and nothing reaches the store.
        tap(screen.findViewById(R.id.btnSubmit));
        assertEquals("Please enter valid IFSC", ShadowToast.getTextOfLatestToast());
        assertTrue(sender.beneficiaries.isEmpty());
    }

    @Test
    public void rowVerifyShowsTheAccountHolderThatTheBankHas() throws Exception {
        sender("9811100005");
        lookup("9811100005");
        // Row 1 is the second beneficiary that sender adds; its verify asks for confirmation
        // first.
        tap(row(1).findViewById(R.id.imageVerify));
        click(dialog("Are you sure to verify this beneficiary's account?"), R.id.btn_dialog);
        Dialog result = dialog("Verification Status - SUCCESS");
        assertTrue(shows(result.getWindow().getDecorView(), "Name :- RAHUL VERMA"));
    }

    @Test
    public void rowVerifyOfAnAccountTheBankDoesNotHaveShowsItsAnswer() throws Exception {
        Store.Sender sender = sender("9811100011");
        // A third beneficiary, whose account the bank does not know, lands at row 2.
        store.addBeneficiary(sender, "NO SUCH", "9822200003", "123456789", "SBIN0000001", "State Bank of India");
        lookup("9811100011");
        tap(row(2).findViewById(R.id.imageVerify));
        click(dialog("Are you sure to verify this beneficiary's account?"), R.id.btn_dialog);
        TestSupport.waitFor(() -> "Account 123456789 not found at State Bank of India"
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowDeleteRemovesTheBeneficiary() throws Exception {
        Store.Sender sender = sender("9811100006");
        lookup("9811100006");
        // Deleting row 0 leaves the second beneficiary as the only one, on screen and in the
        // store.
        tap(row(0).findViewById(R.id.btnDelete));
        click(dialog("Are you sure to delete this beneficiary?"), R.id.btn_dialog);
        click(dialog("Beneficiary deleted successfully"), R.id.btn_dialog);
        TestSupport.waitFor(() -> rows() == 1);
        assertEquals("RAHUL VERMA", TestSupport.text(row(0), R.id.txtBeneficiaryName));
        assertEquals(1, sender.beneficiaries.size());
    }

    @Test
    public void rowResendSendsANewOtpThatTheSenderEnters() throws Exception {
        sender("9811100007");
        lookup("9811100007");
        tap(row(0).findViewById(R.id.btnResendOTP));
        click(dialog("Are you sure to Resend the OTP for beneficiary Registration?"), R.id.btn_dialog);
        TestSupport.waitFor(() -> "OTP sent to 9811100007".equals(ShadowToast.getTextOfLatestToast()));
        otp(dialog("Enter OTP"), "9811100007", false);
        click(dialog("Sender verified successfully"), R.id.btn_dialog);
        // A code that was entered correctly is removed from otpCodes.
        assertNull(store.otpCodes.get("9811100007"));
    }

    @Test
    public void transferLowersTheLimitAndTheDmtBalanceAndIsRecorded() throws Exception {
        sender("9811100008");
        Store.User user = store.byMobile("9000000006");
        double balance = user.dmtBalance;
        lookup("9811100008");
        MMoneyTransferActivity screen = openTransfer(1);
        ((TextView) screen.findViewById(R.id.amountEdit)).setText("1500");
        ((Spinner) screen.findViewById(R.id.modeSpinner)).setSelection(1);
        // Mode position 1 is NEFT; idling the main looper lets the spinner's selection callback
        // run before the transfer is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.findViewById(R.id.transferButton));
        Dialog confirm = dialog("Confirm Transfer");
        assertTrue(shows(confirm.getWindow().getDecorView(), "NEFT"));
        click(confirm, R.id.btnYes);
        click(dialog("sent to RAHUL VERMA by NEFT"), R.id.btn_dialog);
        returnFrom(screen);
        // Worked: the fresh sender's 25000 limit less the 1500 sent is 23500, shown once the
        // result is handed back and the tab refreshes.
        TestSupport.waitFor(() -> "₹ 23500.00".equals(TestSupport.text(tab, R.id.txtRemainingLimit)));
        // The user's DMT balance drops by exactly the amount sent.
        assertEquals(balance - 1500, user.dmtBalance, 0.001);
        Store.MoneyTransfer transfer = store.moneyTransfers.get(store.moneyTransfers.size() - 1);
        assertEquals("9811100008 RAHUL VERMA 50100123456789 NEFT 1500.0", transfer.senderMobile + " "
                + transfer.beneficiaryName + " " + transfer.accountNumber + " " + transfer.mode + " "
                + transfer.amount);
    }

    @Test
    public void reverifyAnswerAsksForTheOtpAndTheTransferIsSentAgain() throws Exception {
        Store.Sender sender = sender("9811100009");
        // With reverify set, the first confirmed transfer asks for an OTP instead of sending.
        sender.reverify = true;
        lookup("9811100009");
        MMoneyTransferActivity screen = openTransfer(0);
        ((TextView) screen.findViewById(R.id.amountEdit)).setText("1000");
        tap(screen.findViewById(R.id.transferButton));
        click(dialog("Confirm Transfer"), R.id.btnYes);
        otp(dialog("Enter OTP"), "9811100009", false);
        click(dialog("Sender verified successfully"), R.id.btn_dialog);
        tap(screen.findViewById(R.id.transferButton));
        click(dialog("Confirm Transfer"), R.id.btnYes);
        dialog("sent to PRIYA SHARMA by IMPS");
        // Only the second attempt is charged: 25000 − 1000 = 24000.
        assertEquals(24000, sender.remainingLimit, 0.001);
    }

    @Test
    public void transferThatTheServerRefusesShowsItsErrorAndTheButtonAgain() throws Exception {
        Store.Sender sender = sender("9811100016");
        lookup("9811100016");
        MMoneyTransferActivity screen = openTransfer(0);
        ((TextView) screen.findViewById(R.id.amountEdit)).setText("1000");
        tap(screen.findViewById(R.id.transferButton));
        // The session ends after the transfer button is tapped but before confirming, so the send
        // itself is refused.
        TestSupport.endSession("9000000006");
        click(dialog("Confirm Transfer"), R.id.btnYes);
        TestSupport.waitFor(() -> ErrorMessages.errorWrongResponse.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.transferButton).isShown());
        // The refused send leaves the limit at the starting 25000 and the button visible again.
        assertEquals(25000, sender.remainingLimit, 0.001);
    }

    @Test
    public void emptyOrOutOfRangeAmountIsRefusedBeforeAnyTransfer() throws Exception {
        sender("9811100012");
        lookup("9811100012");
        int transfers = store.moneyTransfers.size();
        MMoneyTransferActivity screen = openTransfer(0);
        TextView amount = screen.findViewById(R.id.amountEdit);
        // A lone dot and, next, an empty field are both refused with a field error.
        amount.setText(".");
        tap(screen.findViewById(R.id.transferButton));
        assertEquals("Please enter valid amount", amount.getError().toString());
        amount.setText("");
        tap(screen.findViewById(R.id.transferButton));
        assertEquals("Please enter valid amount", amount.getError().toString());
        // 50 is a number but below the 100 minimum, so the range toast is shown instead.
        amount.setText("50");
        tap(screen.findViewById(R.id.transferButton));
        assertEquals("Please enter amount between ₹ 100 and ₹ 50000", ShadowToast.getTextOfLatestToast());
        // None of the three tries recorded a transfer.
        assertEquals(transfers, store.moneyTransfers.size());
    }

    /** A verified sender with two beneficiaries. */
    private Store.Sender sender(String mobile) {
        // The two beneficiaries added here become rows 0 and 1 in this order.
        Store.Sender sender = store.addSender(mobile, "Sunil", "Rao", "123456");
        sender.verified = true;
        store.addBeneficiary(sender, "PRIYA SHARMA", "9822200001", "30012345678", "SBIN0001234", "State Bank of India");
        store.addBeneficiary(sender, "RAHUL VERMA", "9822200002", "50100123456789", "HDFC0000240", "HDFC Bank");
        return sender;
    }

    private void lookup(String mobile) throws Exception {
        ((TextView) tab.findViewById(R.id.editSenderNumber)).setText(mobile);
        // There is no search button: setting the text starts the lookup, and the details layout
        // turns visible once the answer is bound.
        TestSupport.waitFor(() -> tab.findViewById(R.id.layoutSenderDetails).getVisibility() == View.VISIBLE);
    }

    private View row(int position) {
        RecyclerView list = tab.findViewById(R.id.recyclerBeneficiaries);
        // The list is measured and laid out at a fixed 480 by 2000 so RecyclerView creates its
        // view holders; before layout findViewHolderForAdapterPosition has none to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MMoneyTransferActivity openTransfer(int position) {
        tap(row(position).findViewById(R.id.btnTransfer));
        return open(MMoneyTransferActivity.class);
    }

    /** The screen that the DMT tab started, with the intent it was given. */
    private <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivityForResult consumes the intent, so each started screen is opened
        // once.
        started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the closed screen's result back to the DMT tab. */
    private void returnFrom(Activity screen) {
        assertTrue(screen.isFinishing());
        // receiveResult delivers the screen's result code and data to the host for the intent that
        // started it.
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    private int rows() {
        RecyclerView list = tab.findViewById(R.id.recyclerBeneficiaries);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // −1 tells no adapter yet apart from an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Types part of a bank's name and taps the one bank that the list offers. */
    private static void pickBank(Activity screen, String typed) throws Exception {
        AutoCompleteTextView bank = screen.findViewById(R.id.autoBankName);
        TestSupport.waitFor(() -> bank.getAdapter() != null);
        bank.setText(typed);
        // The wait ends once exactly one bank matches the typed text.
        TestSupport.waitFor(() -> bank.getAdapter().getCount() == 1);
        bank.showDropDown();
        // The short idle lets the drop-down settle before the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // onCommitCompletion at position 0 selects the first and only entry, as a keyboard
        // completion would.
        bank.onCommitCompletion(new CompletionInfo(0, 0, null));
    }

    /** Enters the code that the SMS to the number carries, or a wrong one, and submits it. */
    private String otp(Dialog dialog, String mobile, boolean wrong) {
        String sms = store.otpCodes.get(mobile);
        // Worked: a wrong code is "000000", or "111111" when the real one is "000000", so it never
        // matches.
        String typed = !wrong ? sms : sms.equals("000000") ? "111111" : "000000";
        ((TextView) dialog.findViewById(R.id.editOTP)).setText(typed);
        click(dialog, R.id.btnSubmit);
        // The real code is returned even when a wrong one was typed, so callers can compare codes
        // across a resend.
        return sms;
    }

    /** Waits for a shown dialog with the text, and returns it. */
    private static Dialog dialog(String text) throws Exception {
        Dialog[] found = new Dialog[1];
        TestSupport.waitFor(() -> {
            // Every dialog shown so far is scanned, but it must still be showing; the last such
            // match is kept.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Searches the view tree depth first for the text in any TextView's text or hint.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            TextView shown = (TextView) view;
            if (shown.getText().toString().contains(text) || String.valueOf(shown.getHint()).contains(text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Taps a view that the user can see. */
    private static void tap(View view) {
        // Asserting isShown makes a hidden or detached view fail the test instead of being
        // clicked.
        assertTrue(view.isShown());
        view.performClick();
    }
}
