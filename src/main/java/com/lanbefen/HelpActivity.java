/*
 * Shows a support screen whose toolbar carries the session's two wallet balances, a white
 * "Support" title and a custom back arrow. Tapping that arrow closes the screen with a custom
 * transition.
 */
package com.lanbefen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.userContent.UserSession2;

public class HelpActivity extends AppCompatActivity {
    TextView balanceText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_help);
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // The balances are read from static UserSession2 fields only at creation, so they do not
        // refresh while the screen stays open. "%.2f" rounds to two decimals: 1234.5 shows as
        // "1234.50". The two amounts go on separate lines.
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Support");
        SpannableString spannableString = new SpannableString("Support");
        // The span runs from 0 to 7, which is exactly the length of "Support". If the title text
        // changes, the end index must change with it, or setSpan throws on an out-of-range end.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        Drawable upArrow =  getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((TextView) findViewById(R.id.txtHeader)).setText("Support");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the id the up arrow reports. The back navigation and custom
        // animation run first, and the call still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
