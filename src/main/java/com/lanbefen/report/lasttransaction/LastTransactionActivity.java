/*
 * Shows the user's last transactions in a RecyclerView. onCreate sets up the list and helpers and
 * creates a LastTransactionPresenterImpl. When a connection is reported it asks the presenter for
 * transactions, otherwise it shows a no-internet toast once. The presenter answers through
 * showTransactions, which hides progress and installs a new BalanceAdapter over the HistoryItem
 * list, or through showError. The toolbar shows both balances from UserSession2 and a white title,
 * and the home button goes back with a custom transition.
 */
package com.lanbefen.report.lasttransaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.lanbefen.NetworkChecker;
import com.lanbefen.adapter.BalanceAdapter;
import com.lanbefen.message.MessageHelper;
import com.lanbefen.model.HistoryItem;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

public class LastTransactionActivity extends AppCompatActivity implements LastTransactionView{
    /**
     * Assigned during construction, so it is the activity itself.
     */
    Context context = this;
    NetworkChecker networkChecker = new NetworkChecker();


    BalanceAdapter adapter;
    RecyclerView recyclerView;
    LastTransactionPresenter presenter;
    TextView balanceText;
    MessageHelper messageHelper;
    ProgressHelper progressHelper;
    @Override
    public void showTransactions(ArrayList<HistoryItem> historyItems) {
        hideProgress();
        // Each result replaces the adapter instead of updating the previous one.
        adapter = new BalanceAdapter(context, historyItems);
        recyclerView.setAdapter(adapter);
    }







    @Override
    public void showError(String errorMessage) {
        messageHelper.showMessage(errorMessage);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_transaction);
        final TextView editSearch = (TextView) findViewById(R.id.editSearch);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        messageHelper = new MessageHelper(this);
        progressHelper = new ProgressHelper(this);
        presenter = new LastTransactionPresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if(networkChecker.isConnected(context)){
            presenter.requestTransactions();
        }else {
            Toast.makeText(context, ErrorMessages.errorNoInternet,Toast.LENGTH_SHORT).show();
        }
        // Starts the list empty until showTransactions sets an adapter.
        recyclerView.setAdapter(null);
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Two decimals per balance in the default locale, AEPS on the first line and DMT on the
        // second; a balance of 1234.5 appears as "₹ 1234.50 : AEPS".
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.aepsBalance) +" : AEPS" + "\n"  +
                "₹ " + String.format("%.2f", UserSession2.dmtBalance) +" :      DMT");



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Last Transaction");
        SpannableString titleString = new SpannableString("Last Transaction");
        String title;
        title = "Last Transaction";
        // The span runs from 0 to the title length, colouring all of it white; EXCLUSIVE_EXCLUSIVE
        // keeps text later inserted at either end uncoloured.
        titleString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titleString);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(title);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            //Go back and play the activity transition
            case android.R.id.home:
                // The switch has only this case and no break, so control then falls through to the
                // superclass call.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs progressHelper from onCreate.
     */
    public void hideProgress() {progressHelper.hide();

    }
}
