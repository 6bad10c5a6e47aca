/*
 * An activity, not a fragment, that shows the user's AEPS and DMT balances and a list of recent
 * transactions. onCreate first shows cached session balances, then asks BalanceApiClient and
 * LastTransactionPresenterImpl to load fresh data. Those call back into updateBalances and
 * showTransactions, which replace the toolbar and summary text and set the list adapter. A refresh
 * button blanks the summary, spins its icon and reloads balances after two seconds.
 */
package com.lanbefen.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivorio.app.R;
import com.mivorio.app.databinding.FragmentHomeBinding;
import com.lanbefen.adapter.BalanceAdapter;
import com.lanbefen.balance.BalanceApiClient;
import com.lanbefen.balance.BalanceCallback;
import com.lanbefen.balance.BalanceLoader;
import com.lanbefen.model.BalanceInfo;
import com.lanbefen.model.HistoryItem;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.progress.ProgressHelper;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

public class HomeFragment extends AppCompatActivity implements BalanceCallback, LastTransactionView {

    Context context=this;
    FragmentHomeBinding binding;
    BalanceLoader balancePresenter;
    LastTransactionPresenterImpl lastTransactionPresenter;
    BalanceAdapter balanceAdapter;
    TextView toolbarBalance;
    Animation rotateAnimation;
    /**
     * Holds the last DMT balance as String.valueOf text, not in the two-decimal form; it stays
     * "0.00" until updateBalances runs.
     */
    String dmtBalance="0.00";

    ProgressHelper progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        binding= DataBindingUtil.setContentView(this,R.layout.fragment_home);
        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Home");
        SpannableString spannableString = new SpannableString("Home");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        ((TextView)findViewById(R.id.txtHeader)).setText("Home");
        toolbarBalance= findViewById(R.id.txtToolbarBalance);
        // Starts from cached session values. updateBalances later replaces this two-line text with
        // the DMT line only. "%.2f" follows the default locale's decimal separator.
        toolbarBalance.setText("\u20b9 "+ String.format("%.2f", UserSession2.aepsBalance)+" : AEPS\n\u20b9 "+String.format("%.2f", UserSession2.dmtBalance)+" :      DMT");

        // This activity is passed as the BalanceCallback, so results arrive through
        // updateBalances.
        balancePresenter=new BalanceApiClient(this);

        progressHelper=new ProgressHelper(context);

        balancePresenter.loadBalance();

        lastTransactionPresenter =new LastTransactionPresenterImpl(this);
        // Results come back through showTransactions, which builds a new adapter each time.
        lastTransactionPresenter.requestTransactions();

        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        binding.lastTransactionList.setLayoutManager(layoutManager);
        binding.lastTransactionList.setItemAnimator(new DefaultItemAnimator());

        // Placeholder summary shown until updateBalances replaces it; if a load returns an empty
        // list, the placeholder stays.
        binding.balanceSummary.setText("DMT : __.__ /-");

        binding.refreshBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.balanceSummary.setText("DMT : __.__ /-");

                rotateAnimation= AnimationUtils.loadAnimation(context,R.anim.rotate);
                binding.refreshBalance.startAnimation(rotateAnimation);

                // The Handler is created inside a click callback, so it is bound to the main
                // thread's looper and loadBalance runs on the main thread after the 2000 ms delay.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        balancePresenter.loadBalance();
                    }
                }, 2000);
            }
        });

    }

    @Override
    public void showTransactions(ArrayList<HistoryItem> transactionList) {

        balanceAdapter=new BalanceAdapter(context,transactionList);
        binding.lastTransactionList.setAdapter(balanceAdapter);

    }

    @Override
    public void updateBalances(ArrayList<BalanceInfo> arrayList) {

        // The progress helper is dismissed before the list is read, so an empty list still clears
        // it.
        progressHelper.dismiss();

        // Each item overwrites the same views and dmtBalance, so with several items the last one
        // wins; a failure on one item is printed and the loop moves on.
        for(BalanceInfo obj:arrayList)
        {
            try
            {
                String balance=String.valueOf(obj.getAepsBalance());

                dmtBalance=String.valueOf(obj.getDmtBalance());

                // %.2f rounds half up to two places, so an AEPS of 1250.456 shows as 1250.46,
                // while the summary's DMT value keeps its full String.valueOf text.
                String aepsBalance=String.format("%.2f", obj.getAepsBalance());

                toolbarBalance.setText("\u20b9 "+ String.format("%.2f", obj.getDmtBalance())+" : DMT");

                binding.balanceSummary.setText("\n\nAEPS : \u20b9 "+aepsBalance+" /-\n\nDMT : \u20b9 "+dmtBalance+" /- \n\n");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Load errors are ignored here, and the summary keeps whatever text it had, such as the
     * placeholder.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts as back, with the custom enter and exit animations applied
        // to the transition.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }
}
