/*
 * Shows the signed-in user's profile from UserSession2's static fields. The activity sets its
 * layout, writes the two-line AEPS/DMT balance into the toolbar and looks up six text views. It
 * styles the action bar only when one is present, then copies mobile, name, role and three amounts
 * into those views. The values are read once in onCreate, so later session changes appear only
 * when the activity is created again.
 */
package com.lanbefen.userContent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivorio.app.R;

public class UserProfile extends AppCompatActivity {

    TextView userName, mobile, role, balance, dmrBalance, osAmount, toolbarBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile);

        toolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Each amount is formatted to two decimals, one per line, in the same layout as the
        // bank-details toolbar.
        toolbarBalance.setText("₹ " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        role = (TextView) findViewById(R.id.txtRole);
        userName = (TextView) findViewById(R.id.txtUName);
        mobile = (TextView) findViewById(R.id.txtMobile);
        balance = (TextView) findViewById(R.id.txtBalance);
        dmrBalance = (TextView) findViewById(R.id.txtDMRBalance);
        osAmount = (TextView) findViewById(R.id.txtOSAmount);

        // The toolbar setup is skipped when getSupportActionBar() returns null, and the rest of the screen still
        // fills in.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Profile");
            SpannableString s = new SpannableString("Profile");
            // End index 7 equals the length of "Profile", so the whole title is coloured white.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            Drawable res = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(res);
        }

        mobile.setText(UserSession2.mobile);
        userName.setText(UserSession2.userName);
        role.setText(UserSession2.userRole);
        // String.valueOf gives the plain numeric text, so these amounts are not rounded to two
        // decimals the way the toolbar amounts are.
        balance.setText(String.valueOf(UserSession2.aepsBalance));
        dmrBalance.setText(String.valueOf(UserSession2.dmtBalance));
        osAmount.setText(String.valueOf(UserSession2.outstandingAmount));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:


                // The up arrow acts as back and then applies the custom transition, while any
                // other item goes straight to the superclass.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
