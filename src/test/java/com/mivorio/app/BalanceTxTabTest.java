/*
 * Hosts RechargeFragment in a bare AppCompatActivity while logged in as a distributor and drives
 * the two pages of its ViewPager: Balance Transfer at position 0 and Add User at position 1.
 * transfer and addUser fill a page, submit it and wait for the resulting toast; the tests then
 * compare the store's users, balances and record lists with what they were before.
 */
package com.mivorio.app;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.adduser.AddUserFragment;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.fragment.RechargeFragment;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Balance Tx tab: its Balance Transfer and Add User pages against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTxTabTest {
    private Store store;
    private AppCompatActivity host;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.server().store;
        TestSupport.login("9000000002", "dist123");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, and its pager has both pages only after the
        // wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RechargeFragment()).commitNow();
        pager = host.findViewById(R.id.viewpagerrecharge);
        TestSupport.waitFor(() -> pager.getChildCount() == 2);
    }

    private void transfer(String amount) throws Exception {
        // instantiateItem gives the fragment at position 0 so its view can be driven directly.
        BalanceTransferFragment page = (BalanceTransferFragment) pager.getAdapter().instantiateItem(pager, 0);
        Spinner members = page.getView().findViewById(R.id.spinnerMember);
        // The member list counts only once it has more than one entry, meaning the members have
        // arrived.
        TestSupport.waitFor(() -> members.getCount() > 1);
        members.setSelection(TestSupport.position(members, "Ravi Retailer (9000000003)"));
        ((EditText) page.getView().findViewById(R.id.etAmount)).setText(amount);
        // Cleared so the wait below catches the toast of this submit only.
        ShadowToast.reset();
        page.getView().findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void transferMovesBalanceToTheMember() throws Exception {
        Store.User sender = store.byMobile("9000000002");
        Store.User member = store.byMobile("9000000003");
        double senderBefore = sender.aepsBalance;
        double memberBefore = member.aepsBalance;
        int records = store.balanceTransfers.size();
        transfer("500");
        assertEquals(String.format("₹%.2f transferred to Ravi Retailer", 500.0), ShadowToast.getTextOfLatestToast());
        assertEquals(senderBefore - 500, sender.aepsBalance, 0.001);
        assertEquals(memberBefore + 500, member.aepsBalance, 0.001);
        assertEquals(records + 1, store.balanceTransfers.size());
        TextView balance = host.findViewById(R.id.txtBalance);
        // The available balance line is refreshed with the sender's new balance.
        assertEquals(String.format("Available balance: ₹ %.2f", sender.aepsBalance), balance.getText().toString());
    }

    @Test
    public void transferAboveTheBalanceIsRefused() throws Exception {
        Store.User sender = store.byMobile("9000000002");
        double before = sender.aepsBalance;
        transfer(String.valueOf(before + 1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Insufficient balance"));
        assertEquals(before, sender.aepsBalance, 0.001);
    }

    private void addUser(String mobile) throws Exception {
        AddUserFragment page = (AddUserFragment) pager.getAdapter().instantiateItem(pager, 1);
        ((EditText) page.getView().findViewById(R.id.etName)).setText("Nita New");
        ((EditText) page.getView().findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) page.getView().findViewById(R.id.etPassword)).setText("new123");
        ShadowToast.reset();
        page.getView().findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void addedUserIsARetailerUnderTheUserAndCanLogIn() throws Exception {
        // 98 followed by eight digits from nanoTime; the double modulo keeps them in 0 to 99999999
        // even for a negative value, e.g. -5 gives 99999995, and %08d pads to eight digits, giving
        // a ten-digit number unlikely to be registered already.
        String mobile = String.format("98%08d", (System.nanoTime() % 100000000L + 100000000L) % 100000000L);
        String parent = UserSession2.userId;
        addUser(mobile);
        assertEquals(parent, store.byMobile(mobile).parentId);
        // Back on Balance Transfer, the new user can be picked.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        Spinner members = host.findViewById(R.id.spinnerMember);
        // Position 0 is not a match, so above 0 means the new user is in the list.
        TestSupport.waitFor(() -> TestSupport.position(members, "Nita New (" + mobile + ")") > 0);
        // Logging in as the new user shows the account works and is of type Retailer.
        TestSupport.login(mobile, "new123");
        assertEquals("Retailer", UserSession2.userType);
        assertEquals("Nita New", UserSession2.userName);
    }

    @Test
    public void mobileNumberInUseIsRefused() throws Exception {
        int users = store.users.size();
        addUser("9000000003");
        assertEquals("Mobile number 9000000003 is already registered", ShadowToast.getTextOfLatestToast());
        // The refused mobile leaves the number of users unchanged.
        assertEquals(users, store.users.size());
    }
}
