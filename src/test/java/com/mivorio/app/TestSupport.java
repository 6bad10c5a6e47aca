/*
 * Drives the app against the stub server for Robolectric tests. login types the credentials into
 * the real login screen, clicks the button and pumps the main looper until the static
 * UserSession2.userId is set, and open builds a screen only after that. As the session is static,
 * each login replaces the one before. The other helpers refuse a user's session on the server side
 * or read what a built screen shows.
 */
package com.mivorio.app;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.UserSession2;

import com.mivorio.stubserver.StubServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stub server, waiting for replies, and reading a screen. */
public class TestSupport {

    public static StubServer server() throws Exception {
        return StubServer.start();
    }

    /** Logs in through the login screen and waits until the session is filled. */
    public static void login(String mobile, String password) throws Exception {
        server();
        // Cleared first so the wait below ends only when this login sets the id, and does not end
        // at once on an id left from an earlier login.
        UserSession2.userId = null;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtUserName)).setText(mobile);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        // The reply reaches the app as a callback on the main looper, so waitFor idles that looper
        // instead of only sleeping.
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> UserSession2.userId != null);
        // The login hands over to the OTP screen; the tests go on from the session it filled.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The user signs in elsewhere, so the server refuses the calls of the session the app holds. */
    public static void endSession(String mobile) throws Exception {
        StubServer server = server();
        synchronized (server.store) {
            // byMobile gives null for a number no stored user has, and this line would then throw.
            server.store.byMobile(mobile).token = "signed in elsewhere";
        }
    }

    /** Logs in and opens the screen. */
    public static <T extends Activity> T open(Class<T> screen, String mobile, String password) throws Exception {
        login(mobile, password);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The text of the text view with the id inside the parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is fifteen seconds of wall-clock time, checked on each pass, so a condition
        // that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the callback that met the condition posted after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the item that shows the given text in a spinner or list, or -1. */
    public static int position(android.widget.AdapterView<?> view, String text) {
        for (int i = 0; i < view.getCount(); i++) {
            // A null item compares as "null" rather than throwing, and the first exact match wins.
            if (String.valueOf(view.getItemAtPosition(i)).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts and hints of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views are both skipped, along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint: an EditText left empty with the hint "Mobile" adds "Mobile",
            // and one with neither text nor hint adds nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
