/*
 * Each test adds a fresh retailer to the stub server's store, logs in as that user, then drives a
 * drawer account screen through one refused and one accepted submit. The tests read the store's
 * user record directly to see the server-side change. Each ends by logging in again with the new
 * credential to prove the change took effect.
 */
package com.lanbefen;

import android.widget.EditText;

import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.TestSupport;
import com.mivorio.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The drawer's account screens: change password and change number, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void changedPasswordThenLogsIn() throws Exception {
        // The store record is live, so the later asserts on user.password see what the screen's
        // requests changed.
        Store.User user = TestSupport.server().store.add("old123", "Pia Password", "Retailer", "Retailer", "9111100001", "101", 0, 0);
        TestSupport.login(user.mobile, "old123");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtOldPassword)).setText("wrong");
        ((EditText) screen.findViewById(R.id.edtNewPassword)).setText("new456");
        screen.findViewById(R.id.btnSubmit).performClick();
        // Any toast will do here, since the refusal is the first toast this test shows.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        // A refused change must leave the stored password as it was.
        assertEquals("old123", user.password);

        ((EditText) screen.findViewById(R.id.edtOldPassword)).setText("old123");
        screen.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in with the new password and getting the same user id shows the server stored
        // it.
        TestSupport.login(user.mobile, "new456");
        assertEquals(user.id, UserSession2.userId);
    }

    @Test
    public void changedNumberIsTheNewLogin() throws Exception {
        Store.User user = TestSupport.server().store.add("num123", "Nia Number", "Retailer", "Retailer", "9111100002", "101", 0, 0);
        TestSupport.login(user.mobile, "num123");
        ChangeMobileNumberActivity screen = Robolectric.buildActivity(ChangeMobileNumberActivity.class).setup().get();
        EditText mobile = screen.findViewById(R.id.edtMobileNo);
        // Five digits fail the screen's own length check, so only the field error is set and no
        // toast follows.
        mobile.setText("91111");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter 10 digit mobile number", mobile.getError().toString());
        assertNull(ShadowToast.getLatestToast());

        mobile.setText("9111100003");
        screen.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(() -> "Mobile number changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The screen updates the session's number as well as the server's.
        assertEquals("9111100003", UserSession2.mobile);
        TestSupport.login("9111100003", "num123");
        assertEquals(user.id, UserSession2.userId);
    }
}
