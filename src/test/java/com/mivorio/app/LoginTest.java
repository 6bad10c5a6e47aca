/*
 * Tests the login screen: the right password fills the static UserSession2 fields from the stub
 * server's user record, a wrong one leaves them empty and keeps the screen open, and an empty
 * field is turned away before any call. The session is static state shared by all tests, so its
 * user id is cleared before each screen is built.
 */
package com.mivorio.app;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Store store;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        store = TestSupport.server().store;
        // Without clearing, a user id left by an earlier test would pass the wait for a filled
        // session at once and hide a failed login.
        UserSession2.userId = null;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String user, String password) {
        ((android.widget.EditText) activity.findViewById(R.id.edtUserName)).setText(user);
        ((android.widget.EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void rightPasswordFillsTheSessionFromTheServer() throws Exception {
        Store.User distributor = store.byMobile("9000000002");
        login("9000000002", "dist123");
        // The user id is written when the login answer arrives, so it marks the session as filled.
        TestSupport.waitFor(() -> UserSession2.userId != null);
        assertEquals(distributor.id, UserSession2.userId);
        assertEquals(distributor.token, UserSession2.token);
        assertEquals("Dev Distributor", UserSession2.userName);
        assertEquals("Distributor", UserSession2.userType);
        assertEquals("9000000002", UserSession2.mobile);
        assertEquals(distributor.aepsBalance, UserSession2.aepsBalance, 0.001);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        login("9000000002", "wrong");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ErrorMessages.errorInvalidCredentials, ShadowToast.getTextOfLatestToast());
        assertNull(UserSession2.userId);
        // After a refusal the screen stays open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        login("9000000002", "");
        // No wait here: the toast is already shown, so the empty-field check runs before any
        // request.
        assertEquals(ErrorMessages.errorInvalidCredentials, ShadowToast.getTextOfLatestToast());
    }
}
