/*
 * Starts from the splash screen and checks that it hands over to the login screen only after about
 * two seconds. Without the start.user property the test stops at the login screen. With it, the
 * test logs in, reads the OTP the stub stored for that mobile, verifies it and waits for the main
 * screen to load balances. The screen reached is printed as text and drawn to a PNG. Native
 * graphics mode is needed so the view actually draws into the bitmap.
 */
package com.mivorio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.lanbefen.MainActivity;
import com.lanbefen.VerifyotpActivity;
import com.lanbefen.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: the launcher hands over to the login screen after its two seconds. The
 * README's start command runs this; it prints the texts of the screen reached and writes its PNG
 * to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensTheLoginScreen() throws Exception {
        TestSupport.server();
        long started = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Allows 100 ms of slack below the two-second delay while still failing if the hand-over
        // is immediate.
        assertTrue(System.currentTimeMillis() - started >= 1900);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash must start exactly one screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(TestSupport.texts(login).contains("Login"));
        String user = System.getProperty("start.user");
        if (user == null) {
            show(login);
            return;
        }
        // With -Dstart.user and -Dstart.password the start goes on as that user: the login, the
        // OTP that the stub's SMS carries, and the main screen with the server's balances.
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(System.getProperty("start.password"));
        login.findViewById(R.id.btnLogin).performClick();
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity otp = Robolectric.buildActivity(VerifyotpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Map<String, String> codes = TestSupport.server().store.otpCodes;
        // OTP codes are keyed by the mobile with the 91 prefix, so the bare user name would never
        // match.
        TestSupport.waitFor(() -> codes.containsKey("91" + user));
        ((EditText) otp.findViewById(R.id.edt_otp)).setText(codes.get("91" + user));
        otp.findViewById(R.id.btn_verify).performClick();
        TestSupport.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(otp).getNextStartedActivity()).setup().get();
        // The main screen counts as ready once the balance placeholder is gone and more than eight
        // texts are shown.
        TestSupport.waitFor(() -> !TestSupport.texts(main).contains("₹ __.__ : AEPS") && TestSupport.texts(main).size() > 8);
        show(main);
    }

    private static void show(Activity screen) throws Exception {
        System.out.println("Screen " + screen.getClass().getName() + ": " + TestSupport.texts(screen));
        writePng(screen.getWindow().getDecorView(), new File("target/start-screen.png"));
    }

    private static void writePng(View view, File file) throws Exception {
        // Uses the laid-out size of the decor view, which setup() has measured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
