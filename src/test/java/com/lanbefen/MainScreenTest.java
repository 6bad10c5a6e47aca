/*
 * Drives MainActivity and the screens around it under Robolectric against the stub server's store,
 * logging in through TestSupport as store users. Robolectric only records the activities a screen
 * starts, so next takes that intent and the test builds the target screen from it. mainScreen
 * waits until the first balance reply is applied before a test acts. Expected texts are compared
 * exactly, including spacing and punctuation.
 */
package com.lanbefen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.firebase.MyFirebaseMessagingService;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.fragment.HomeFragment;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.BankDetails;
import com.lanbefen.userContent.UserProfile;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.SplashScreenActivity;
import com.mivorio.app.TestSupport;
import com.mivorio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The whole path from the start to the main screen, and the main screen itself. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Waits until the activity has started another, then takes that intent off the queue so the
     * next call sees only later starts.
     */
    private static Intent next(android.app.Activity activity) throws Exception {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the main screen for the logged-in user and returns once the header shows the
     * session's AEPS balance to two decimals. For example, 5000 shows as 5000.00.
     */
    private static MainActivity mainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> text(main, R.id.txtAccountBalance).contains(String.format("%.2f", UserSession2.aepsBalance)));
        return main;
    }

    @Test
    public void startLoginAndOtpReachTheMainScreen() throws Exception {
        Store store = TestSupport.server().store;
        Store.User user = store.byMobile("9000000002");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent toLogin = next(splash);
        // Gives the splash time to start a second screen if it would, so the null check below
        // proves it starts only one.
        Thread.sleep(200);
        assertNull("the splash opens one login screen", shadowOf(splash).peekNextStartedActivity());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user.mobile);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("dist123");
        login.findViewById(R.id.btnLogin).performClick();

        VerifyotpActivity otp = Robolectric.buildActivity(VerifyotpActivity.class, next(login)).setup().get();
        // The store keeps the code it sent under the mobile number with "91" in front, and the
        // test reads it back from there.
        TestSupport.waitFor(() -> store.otpCodes.containsKey("91" + user.mobile));
        EditText code = otp.findViewById(R.id.edt_otp);
        // A code the store did not send is refused, and the screen shows its error text instead of
        // moving on.
        code.setText("0");
        otp.findViewById(R.id.btn_verify).performClick();
        TestSupport.waitFor(() -> otp.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
        assertEquals("OTP not match", text(otp, R.id.txt_error));

        code.setText(store.otpCodes.get("91" + user.mobile));
        otp.findViewById(R.id.btn_verify).performClick();
        Intent toMain = next(otp);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The AEPS figure is this user's store balance to two decimals; this user's DMT balance is
        // zero.
        TestSupport.waitFor(() -> text(main, R.id.txtAccountBalance).equals("₹ 50000.00 : AEPS"));
        assertEquals("₹ 0.00 :     DMT", text(main, R.id.txtDMRBalance));
        assertEquals("Dev Distributor(Distributor)", text(main, R.id.txtUserName));
        assertEquals(user.mobile, text(main, R.id.txtMobileNo));
        // The notification line shows the store's most recent notification, the last one in its
        // list.
        TestSupport.waitFor(() -> text(main, R.id.txtNotification).equals(store.notifications.get(store.notifications.size() - 1)));
    }

    @Test
    public void everyUserTypeGetsItsTabs() throws Exception {
        // Each row holds the mobile, the password, then the tab titles that user type must get, in
        // order. Titles are compared exactly, so "Balance Tx" and "Balance Tx." are different
        // expectations.
        String[][] users = {
                {"9000000006", "dmt123", "DMT", "Aadhar ATM", "Extras"},
                {"9000000002", "dist123", "Balance Tx", "Extras"},
                {"9000000001", "master123", "Balance Tx", "Extras"},
                {"9000000008", "balance123", "Balance Tx.", "Extras"},
                {"9000000003", "retail123", "Balance Tx.", "Aadhar ATM", "Extras"},
                {"9000000004", "agent123", "Balance Tx.", "Aadhar ATM", "Extras"},
                {"9000000005", "merchant123", "Balance Tx.", "Aadhar ATM", "Extras"},
                {"9000000007", "aeps123", "Aadhar ATM", "Extras"}};
        // Each pass logs in again and builds a new main screen, so the tabs follow the current
        // session's user type; the user type names the failing row.
        for (String[] user : users) {
            TestSupport.login(user[0], user[1]);
            TabLayout tabs = mainScreen().findViewById(R.id.tabs);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
            }
            assertEquals(UserSession2.userType, Arrays.asList(user).subList(2, user.length), titles);
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        TestSupport.login("9000000003", "retail123");
        MainActivity main = mainScreen();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Item ids and screen classes pair by index, and each item must start exactly its paired
        // screen.
        int[] items = {R.id.nav_home, R.id.nav_myProfile, R.id.nav_bankAccounts, R.id.nav_changeNumber, R.id.nav_changePassword, R.id.nav_help};
        Class<?>[] screens = {HomeFragment.class, UserProfile.class, BankDetails.class, ChangeMobileNumberActivity.class, ChangePasswordActivity.class, HelpActivity.class};
        List<android.app.Activity> opened = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // Calls the drawer handler directly instead of opening the drawer and tapping the row.
            main.onNavigationItemSelected(drawer.getMenu().findItem(items[i]));
            Intent intent = next(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each started screen is built so its content can be checked after the loop;
            // asSubclass needs every listed class to be an Activity.
            opened.add(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup().get());
        }
        android.app.Activity home = opened.get(0);
        // The first screen loads its balance summary and its last transactions by request, so the
        // test waits for both.
        TestSupport.waitFor(() -> text(home, R.id.balanceSummary).contains("AEPS : ₹ 5000.00 /-"));
        RecyclerView lastTransactions = home.findViewById(R.id.lastTransactionList);
        TestSupport.waitFor(() -> lastTransactions.getAdapter() != null && lastTransactions.getAdapter().getItemCount() > 0);
        assertEquals("9000000003", text(opened.get(1), R.id.txtMobile));
        assertEquals("Retailer", text(opened.get(1), R.id.txtRole));

        // Logout asks for confirmation first; confirming sends the user to the home screen and
        // finishes the main screen.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.text_dialog)).getText().toString().contains("Are you sure to logout?"));
        confirm.findViewById(R.id.btn_dialog).performClick();
        assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushedBalancesUpdateTheMainScreen() throws Exception {
        TestSupport.login("9000000003", "retail123");
        MainActivity main = mainScreen();
        // A data-only push carrying three balances, delivered by starting the messaging service
        // with the intent it would receive.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("balance", "4321.5");
        push.putExtra("dmrBalance", "1200");
        push.putExtra("outstandingAmount", "75");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // The header shows the pushed text as sent, "4321.5" rather than two decimals, while the
        // session keeps the parsed numbers.
        TestSupport.waitFor(() -> text(main, R.id.txtAccountBalance).equals("₹ 4321.5 : AEPS"));
        assertEquals("₹ 1200 :      DMT", text(main, R.id.txtDMRBalance));
        assertEquals(4321.5, UserSession2.aepsBalance, 0.001);
        assertEquals(1200, UserSession2.dmtBalance, 0.001);
        assertEquals(75, UserSession2.outstandingAmount, 0.001);
    }

    @Test
    public void moneyActionsOnItsPagesRefreshTheHeader() throws Exception {
        Store store = TestSupport.server().store;
        TestSupport.login("9000000007", "aeps123");
        MainActivity aepsMain = mainScreen();
        Store.User agent = store.byMobile("9000000007");
        // The expected texts are computed from the store before the click, because the transfer
        // changes those balances. Example: AEPS 1000.00 with DMT 0.00 becomes 900.00 and 100.00.
        String aeps = String.format("₹ %.2f : AEPS", agent.aepsBalance - 100);
        String dmt = String.format("₹ %.2f :     DMT", agent.dmtBalance + 100);
        ((EditText) aepsMain.findViewById(R.id.edtAmount)).setText("100");
        // The wallet transfer moves the amount from AEPS to DMT. The test waits on the DMT line,
        // then checks that AEPS changed with it.
        aepsMain.findViewById(R.id.btnWalletTransfer).performClick();
        TestSupport.waitFor(() -> text(aepsMain, R.id.txtDMRBalance).equals(dmt));
        assertEquals(aeps, text(aepsMain, R.id.txtAccountBalance));

        TestSupport.login("9000000001", "master123");
        MainActivity main = mainScreen();
        Spinner members = main.findViewById(R.id.spinnerMember);
        // The member spinner fills by request; more than one entry means the members have arrived
        // after the first row.
        TestSupport.waitFor(() -> members.getCount() > 1);
        members.setSelection(TestSupport.position(members, "Bela Balance (9000000008)"));
        // A transfer to a member takes the amount off the sender's AEPS balance, captured here
        // before the submit.
        String left = String.format("₹ %.2f : AEPS", store.byMobile("9000000001").aepsBalance - 100);
        ((EditText) main.findViewById(R.id.etAmount)).setText("100");
        main.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(() -> text(main, R.id.txtAccountBalance).equals(left));
    }

    @Test
    public void lastTenDialogListsTransactionsAndOfflineSaysSo() throws Exception {
        TestSupport.login("9000000002", "dist123");
        MainActivity main = mainScreen();
        main.findViewById(R.id.btnLast10).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen's connectivity check fails, so the second click shows
        // the no-internet toast.
        shadowOf(network).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnLast10).performClick();
        assertEquals(ErrorMessages.errorNoInternet, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        TestSupport.login("9000000007", "aeps123");
        MainActivity main = mainScreen();
        // The first back only warns, and the screen stays open until the second back.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
