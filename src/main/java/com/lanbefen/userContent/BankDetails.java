/*
 * Shows a fixed bank-details screen. The activity inflates its data-bound layout and puts the AEPS
 * and DMT balances from UserSession2 in the toolbar. It then styles the action-bar title and back
 * arrow and writes fixed account details into the bound text views. Pressing the up arrow runs the
 * normal back action and plays the enter/exit animation pair.
 */
package com.lanbefen.userContent;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivorio.app.databinding.BankDetailsBinding;

public class BankDetails extends AppCompatActivity {

    BankDetailsBinding binding;


    TextView toolbarBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(com.mivorio.app.R.layout.activity_bank_details);


        // The generated binding fields used further down point at the views this call inflates.
        binding = DataBindingUtil.setContentView(this, com.mivorio.app.R.layout.activity_bank_details);
        toolbarBalance = (TextView) findViewById(com.mivorio.app.R.id.txtToolbarBalance);
        // Builds two lines, each amount formatted to two decimals by %.2f; for example, an AEPS
        // balance of 1234.5 shows as "₹ 1234.50 : AEPS".
        toolbarBalance.setText("₹ " + String.format("%.2f", UserSession2.aepsBalance) + " : AEPS" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " :      DMT");

        //Initializing toolbar
        Toolbar toolbar = (Toolbar) this.findViewById(com.mivorio.app.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Bank Details");
        SpannableString s = new SpannableString("Bank Details");
        // The span runs from 0 to 12, the length of "Bank Details", so the whole title turns
        // white. If the title text changes, this end index must change too, because setSpan throws
        // when the end passes the text length.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.mivorio.app.R.color.white)), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable res = getResources().getDrawable(com.mivorio.app.R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(res);
        TextView txtHeader = (TextView) findViewById(com.mivorio.app.R.id.txtHeader);
        txtHeader.setText("Bank Details");


        // Both accounts' details are literal strings here, not values from the session or a
        // server.
        binding.txtAccountNumber1.setText("2603 0500 0370");
        binding.txtAccountNumber2.setText("0000 0000 0000");
        binding.txtBankName1.setText("ICICI BANK");
        binding.txtBankName2.setText("AXIS BANK");
        binding.txtBranch1.setText("SANQUELIM");
        binding.txtBranch2.setText("PUNE");
        binding.txtAccountType1.setText("Current");
        binding.txtAccountType2.setText("Saving");
        binding.txtIfsc1.setText("ICIC0002603");
        binding.txtIfsc2.setText("AXIS0000001");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:


                // The up arrow behaves like the back button and then swaps in the custom
                // transition. Other items fall through to the superclass call below.
                super.onBackPressed();
                overridePendingTransition(com.mivorio.app.R.anim.enter, com.mivorio.app.R.anim.exit);
                break;


        }

        return super.onOptionsItemSelected(menuItem);
    }



}
