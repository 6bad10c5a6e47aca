/*
 * Lays out screens with native graphics and visible windows, as a device would, then checks that
 * key views fit: the last-ten dialog's width, a button scrolled into view and a two-line toolbar
 * balance.
 */
package com.lanbefen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What must read whole on the host's narrow screen (320 × 470 dp), drawn as a device would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadableScreensTest {

    private static MainActivity mainScreen() throws Exception {
        // visible() attaches the window, so views are measured and laid out with real sizes before
        // the checks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TextView balance = main.findViewById(R.id.txtAccountBalance);
        TestSupport.waitFor(() -> balance.getText().toString().contains(String.format("%.2f", UserSession2.aepsBalance)));
        return main;
    }

    /** Whether the whole view is inside the window. */
    private static boolean wholeOnScreen(View view) {
        Rect shown = new Rect();
        // Example: a view 300 wide clipped to 250 by the window edge fails the width test; a view
        // that is not shown at all returns false from getGlobalVisibleRect.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    @Test
    public void lastTenDialogOpensAtAReadableWidth() throws Exception {
        TestSupport.login("9000000003", "retail123");
        MainActivity main = mainScreen();
        main.findViewById(R.id.btnLast10).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The dialog must be at least 80% as wide as the main window, using integer division; a
        // window 1080 wide needs 864.
        assertTrue(dialog.getWindow().getDecorView().getWidth() >= main.getWindow().getDecorView().getWidth() * 8 / 10);
    }

    @Test
    public void aadharAtmPageScrollsToItsMoneyActions() throws Exception {
        TestSupport.login("9000000007", "aeps123");
        MainActivity main = mainScreen();
        View payout = main.findViewById(R.id.btnPayout);
        // Asks the page's scrolling parents to bring the button into view at once, then waits
        // until no edge is clipped.
        payout.requestRectangleOnScreen(new Rect(0, 0, payout.getWidth(), payout.getHeight()), true);
        TestSupport.waitFor(() -> wholeOnScreen(payout));
    }

    @Test
    public void toolbarShowsBothBalanceLinesBesideALongTitle() throws Exception {
        TestSupport.login("9000000002", "dist123");
        Activity report = Robolectric.buildActivity(BalanceRequestReportActivity.class).setup().visible().get();
        TextView balance = report.findViewById(R.id.txtToolbarBalance);
        // The balance text must wrap to exactly two lines and still not be cut off by the long
        // title.
        assertEquals(2, balance.getLineCount());
        assertTrue(wholeOnScreen(balance));
    }
}
