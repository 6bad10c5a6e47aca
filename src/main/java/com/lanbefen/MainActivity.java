/*
 * Runs the main dashboard after login. It builds a tabbed pager whose pages depend on
 * UserSession2.userType, and it shows an AEPS and a DMT balance twice, once in the main layout and
 * once in the drawer header. It also shows a scrolling notification line and a dialog listing
 * recent transactions. Balances arrive through updateBalances from the balance loader or through
 * balanceReceiver from a local "BalanceReceive" broadcast; both write UserSession2 and the same
 * four TextViews, which showBalances can later redraw from that cache. onCreate must bind those
 * views before either path runs, and the drawer menu opens other screens or a logout confirmation.
 */
package com.lanbefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorio.app.R;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.aepsCon.AepsFragment;
import com.lanbefen.adapter.BalanceAdapter;
import com.lanbefen.fragment.DistributorFragment;
import com.lanbefen.fragment.AepsExtrasFragment;
import com.lanbefen.fragment.BalanceExtrasFragment;
import com.lanbefen.fragment.HomeFragment;
import com.lanbefen.fragment.RechargeFragment;
import com.lanbefen.fragment.SuperDistributorFragment;
import com.lanbefen.balance.BalanceApiClient;
import com.lanbefen.balance.BalanceCallback;
import com.lanbefen.balance.BalanceLoader;
import com.lanbefen.model.BalanceInfo;
import com.lanbefen.model.HistoryItem;
import com.lanbefen.model.NotificationItem;
import com.lanbefen.notification.NotificationListener;
import com.lanbefen.notification.NotificationPresenter;
import com.lanbefen.notification.NotificationService;
import com.lanbefen.remit.core.SearchNumberFragment;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.userContent.BankDetails;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserProfile;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Passed as `this` to BalanceApiClient, LastTransactionPresenterImpl and NotificationPresenter, so
 * their asynchronous results return through the overridden callbacks below.
 */
public class MainActivity extends AppCompatActivity implements NotificationListener, BalanceCallback, LastTransactionView, NavigationView.OnNavigationItemSelectedListener {
      /**
       * Set true on the first back press and cleared by a Runnable posted 2000 ms later; a second
       * press inside that window exits.
       */
      boolean backPressedOnce = false;
       /**
        * Holds the activity itself so anonymous listeners, dialogs and toasts can reach it without
        * writing MainActivity.this.
        */
       Context context=this;

     /**
      * All bound in onCreate and null before that. accountBalance shows the AEPS amount and
      * dmrBalance the DMT amount; notificationText shows the last notification message received.
      */
     TextView userNameText, mobileText,userTypeText,accountBalance,notificationText,dmrBalance,headerDmrBalance;
     TextView headerAepsBalance;
     TextView headerUserName;
     TextView headerMobile;
    private IntentFilter intentFilter = new IntentFilter();
     /**
      * A BalanceApiClient created in onCreate; every loadBalance call reports back through
      * updateBalances.
      */
     BalanceLoader balanceLoader;
     /**
      * Rebuilt on every showTransactions call, so each result replaces the whole list rather than
      * appending to it.
      */
     BalanceAdapter historyAdapter;
     /**
      * Loaded once in onCreate from the same font asset that applyMenuFont uses, then applied to
      * the tab labels and the user text views.
      */
     Typeface typeface;
     ImageView refreshButton,last10Button;
      ViewPager viewPager;
      /**
       * Bound only inside showLastTenHistory, to the RecyclerView of the most recently opened
       * dialog.
       */
      RecyclerView historyList;
     NavigationView navigationView;
     private TabLayout tabLayout;
     /**
      * Reloaded on each refreshBalances call; the refresh button's own click handler loads a
      * separate animation instance.
      */
     Animation rotateAnimation;
      LastTransactionPresenterImpl transactionHistoryLoader;
     NotificationService notificationLoader;
     /**
      * Consulted at click or timer time, not at startup, so connectivity is judged when the
      * request is about to be made.
      */
     NetworkChecker networkChecker=new NetworkChecker();
     /**
      * Boxed values that stay null until the first updateBalances entry arrives.
      */
     Double aepsAmount,dmrAmount;
    private BroadcastReceiver balanceReceiver;
    /**
     * True from the moment the history dialog opens until its close text is tapped;
     * showTransactions drops results while it is false.
     */
    Boolean historyVisible=false;


    /**
     * The receiver is built at construction but registered only at the end of onCreate, so
     * onReceive runs only after the TextViews it writes are bound.
     */
    public MainActivity(){
        balanceReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The three extras are strings and are shown raw, without the two-decimal
                // formatting that updateBalances applies.
                String balance = intent.getStringExtra("balance");
                String dmrBalance=intent.getStringExtra("dmrBalance");
                String outstandingBalance=intent.getStringExtra("outstandingAmount");
                accountBalance.setText("₹ " + balance+" : AEPS");
                MainActivity.this.dmrBalance.setText("₹ "+dmrBalance+" :      DMT");
                headerAepsBalance.setText("₹ "+balance+" : AEPS");
                headerDmrBalance.setText("₹ "+dmrBalance+" :      DMT");
                // Parsing happens after the labels are set, so unparsable text still appears on
                // screen. If balance or dmrBalance fails to parse, no session value changes. If
                // only outstandingAmount fails, for example "abc", aepsBalance and dmtBalance are
                // already stored and outstandingAmount keeps its old value. A missing extra is
                // null and also lands in the catch.
                try {
                    Double aepsbal = Double.parseDouble(balance);
                    Double dmrbal=Double.parseDouble(dmrBalance);
                    UserSession2.aepsBalance = aepsbal;
                    UserSession2.dmtBalance = dmrbal;
                    UserSession2.outstandingAmount = Double.parseDouble(outstandingBalance);
                }catch (Exception e){e.printStackTrace();}
            }
        };

    }

    /**
     * Chooses pages by comparing userType case-insensitively against five groups; a type matching
     * none yields an adapter with zero pages. The insertion order fixes each tab index, and
     * setupTabIcons assumes the same order per type. A null userType throws on the first
     * comparison, so the NullPointerException catch skips setAdapter and leaves the pager without
     * an adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        try{
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (UserSession2.userType.equalsIgnoreCase(UserType.DMT_USER)) {
            adapter.addFragment(new SearchNumberFragment(),"DMT");
            adapter.addFragment(new AepsFragment(),"Aadhar ATM");
            adapter.addFragment(new AepsExtrasFragment(), "Extras");
        } else if (UserSession2.userType.equalsIgnoreCase(UserType.DISTRIBUTOR) || UserSession2.userType.equalsIgnoreCase(UserType.MASTER_DISTRIBUTOR)){
            adapter.addFragment(new RechargeFragment(), "Balance Tx.");
            adapter.addFragment(new DistributorFragment(), "Extras");
        }
        else if (UserSession2.userType.equalsIgnoreCase(UserType.BALANCE_ONLY)){
            adapter.addFragment(new RechargeFragment(), "Balance Tx.");
            adapter.addFragment(new BalanceExtrasFragment(), "Extras");
        }
        else if (UserSession2.userType.equalsIgnoreCase(UserType.RETAILER) || UserSession2.userType.equalsIgnoreCase(UserType.AGENT) || UserSession2.userType.equalsIgnoreCase(UserType.MERCHANT)){
            adapter.addFragment(new RechargeFragment(), "Balance Tx.");
            adapter.addFragment(new AepsFragment(), "Aadhar ATM");
            adapter.addFragment(new SuperDistributorFragment(), "Extras");

        }
        else if (UserSession2.userType.equalsIgnoreCase(UserType.AEPS_USER)){
            adapter.addFragment(new AepsFragment(), "Aadhar ATM");
            adapter.addFragment(new AepsExtrasFragment(), "Extras");

        }
        // Stops the pager from saving and restoring its own view state along with the activity
        // hierarchy, so a recreated activity starts the pager from the freshly built adapter.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(adapter);} catch (NullPointerException e){e.printStackTrace();}
    }
    /**
     * Reads the font asset on every call, once for each drawer item and each submenu item. It
     * wraps the whole current title in a FontSpan and writes the spanned text back as the title.
     * Locale.US keeps the formatted path identical to the asset path used in onCreate.
     */
    private void applyMenuFont(MenuItem mi ) {
        Typeface font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "font/%s", "sf_pro_display_regular.otf"));
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new FontSpan( "", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
    /**
     * The dialog is not cancelable, so back presses and outside taps do nothing and only Yes or No
     * closes it. Yes sends the home-screen intent in a new task and finishes this activity; No
     * only dismisses the dialog.
     */
    private void showLogoutDialog() {
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_dialog);
        // A transparent window background leaves only the confirm_dialog layout's own drawing
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView dialogText = (TextView)dialog.findViewById(R.id.text_dialog);
        TextView title = (TextView) dialog.findViewById(R.id.a);
        title.setText("Please confirm");
        dialogText.setText("                    Are you sure to logout?                    ");
        Button submitButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
        submitButton.setText("Yes");
        cancelButton.setText("No");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
                finish();
                return;
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                return;
            }
        });
        dialog.show();
    }

    /**
     * Must run after tabLayout.setupWithViewPager, because getTabAt returns only tabs already
     * created from the adapter. Each custom TextView replaces the adapter title with its own text
     * and puts the icon above it. If a type produced fewer pages than indexed here, getTabAt
     * returns null and the catch stops at that tab, leaving the earlier tabs customised.
     */
    private void setupTabIcons() {
        try {
            if (UserSession2.userType.equalsIgnoreCase(UserType.DMT_USER)) {
                // Inflating with a null parent ignores the layout's root parameters; the cast
                // requires custom_tab's root element to be a TextView.
                TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("DMT");
                tabOne.setTypeface(typeface);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.dmt_icon, 0, 0);
                tabLayout.getTabAt(0).setCustomView(tabOne);
                TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("Aadhar ATM");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.utility_icon, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);
                TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabThree.setText("Extras");
                tabThree.setTypeface(typeface);
                tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.extra, 0, 0);
                tabLayout.getTabAt(2).setCustomView(tabThree);
            } else if (UserSession2.userType.equalsIgnoreCase(UserType.DISTRIBUTOR) || UserSession2.userType.equalsIgnoreCase(UserType.MASTER_DISTRIBUTOR)){
                TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("Balance Tx");
                tabOne.setTypeface(typeface);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.balance_transfertop, 0, 0);
                tabLayout.getTabAt(0).setCustomView(tabOne);
                TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("Extras");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.extra, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);

            }
            else if (UserSession2.userType.equalsIgnoreCase(UserType.BALANCE_ONLY)){
                TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("Balance Tx.");
                tabOne.setTypeface(typeface);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.balance_transfertop, 0, 0);
                tabLayout.getTabAt(0).setCustomView(tabOne);
                TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("Extras");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.extra, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);
            }
            else if (UserSession2.userType.equalsIgnoreCase(UserType.RETAILER) || UserSession2.userType.equalsIgnoreCase(UserType.AGENT) || UserSession2.userType.equalsIgnoreCase(UserType.MERCHANT)){
                TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("Balance Tx.");
                tabOne.setTypeface(typeface);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.balance_transfertop, 0, 0);
                tabLayout.getTabAt(0).setCustomView(tabOne);
                TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("Aadhar ATM");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.utility_icon, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);
                TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabThree.setText("Extras");
                tabThree.setTypeface(typeface);
                tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.extra, 0, 0);
                tabLayout.getTabAt(2).setCustomView(tabThree);

            }
            else if (UserSession2.userType.equalsIgnoreCase(UserType.AEPS_USER)){
                TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabOne.setText("Aadhar ATM");
                tabOne.setTypeface(typeface);
                tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.utility_icon, 0, 0);
                tabLayout.getTabAt(0).setCustomView(tabOne);
                TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                tabTwo.setText("Extras");
                tabTwo.setTypeface(typeface);
                tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.extra, 0, 0);
                tabLayout.getTabAt(1).setCustomView(tabTwo);
            }
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Each call builds a new dialog, rebinds historyList to its RecyclerView and raises
     * historyVisible before requesting data, so the asynchronous showTransactions result finds the
     * list ready. Because the dialog is not cancelable, only the close text dismisses it and
     * lowers the flag.
     */
    private void showLastTenHistory() {
       final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_lastten_history);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView buttonClose= (TextView) dialog.findViewById(R.id.txtClose);
        final SwipeRefreshLayout swipeRefreshLayout=(SwipeRefreshLayout)dialog.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE);
        historyList= (RecyclerView) dialog.findViewById(R.id.listView);
        historyVisible=true;
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        historyList.setLayoutManager(layoutManager);
        historyList.setItemAnimator(new DefaultItemAnimator());
        // The spinner is shown for a fixed 3000 ms and hidden before the request is even sent, so
        // it does not track how long the request actually takes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              swipeRefreshLayout.setRefreshing(true);
                ( new Handler()).postDelayed(new Runnable() {
                    @Override public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        transactionHistoryLoader.requestTransactions();
                    }
                },3000);
            }
        });
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyVisible=false;
                dialog.dismiss();
            }
        });
        // The request goes out before show(); whenever the presenter answers, the list is filled
        // as long as historyVisible is still true.
        transactionHistoryLoader.requestTransactions();
        dialog.show();
    }
    /**
     * Errors from the transaction presenter are ignored; any open history dialog keeps whatever
     * list it already showed.
     */
    @Override
    public void showError(String message) {

    }

    /**
     * Results that arrive after the dialog was closed are discarded here, which also keeps the
     * adapter off a RecyclerView that is no longer on screen.
     */
    @Override
    public void showTransactions(ArrayList<HistoryItem> items) {
        if (!historyVisible){
            return;
        }
          historyAdapter=new BalanceAdapter(context,items);
          historyList.setAdapter(historyAdapter);

    }

    /**
     * Each entry overwrites the same fields and labels, so with several entries the last one wins
     * and an empty list changes nothing. The session cache is written before formatting, so
     * showBalances reflects the new values even if formatting fails. For example, 1234.5 becomes
     * "1234.50" and is shown as "₹ 1234.50 : AEPS". String.format uses the default locale, so the
     * decimal separator follows the device locale.
     */
    @Override
    public void updateBalances(ArrayList<BalanceInfo> balanceInfoList) {
        for (BalanceInfo balanceInfo:balanceInfoList){
            try{
                aepsAmount=balanceInfo.getAepsBalance();
                dmrAmount=balanceInfo.getDmtBalance();
                UserSession2.aepsBalance=aepsAmount;
                UserSession2.dmtBalance=dmrAmount;
                String aepsBalance=String.format("%.2f",balanceInfo.getAepsBalance());
                String dmrBalance=String.format("%.2f",balanceInfo.getDmtBalance());
                accountBalance.setText("₹ " + aepsBalance+" : AEPS");
                MainActivity.this.dmrBalance.setText("₹ "+ dmrBalance+" :     DMT");
                headerAepsBalance.setText("₹ "+ aepsBalance+" : AEPS");
                headerDmrBalance.setText("₹ "+ dmrBalance+" :     DMT");}
            catch (Exception e){e.printStackTrace();}
        }


    }

    /**
     * Acts only when some view holds focus; otherwise there is no window token to pass and the
     * call is skipped.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Redraws all four balance labels from the values cached in UserSession2, formatted to two
     * decimals the same way as updateBalances, without any network request.
     */
    public void showBalances()
    {
        String aepsBalance=String.format("%.2f",UserSession2.aepsBalance);
        String dmrBalance=String.format("%.2f",UserSession2.dmtBalance);
        accountBalance.setText("₹ "+aepsBalance+" : AEPS");
        this.dmrBalance.setText("₹ "+dmrBalance+" :     DMT");
        headerAepsBalance.setText("₹ "+ aepsBalance+" : AEPS");
        headerDmrBalance.setText("₹ "+ dmrBalance+" :     DMT");
    }

    /**
     * Called from onPostResume. It puts placeholders only in the main-layout labels, so the drawer
     * header keeps its old values until updateBalances answers. Connectivity is checked when the
     * 2000 ms delay ends, not when the call is made. Offline, a toast appears and the placeholders
     * stay.
     */
    public void refreshBalances()
    { accountBalance.setText("₹ __.__ : AEPS");
        dmrBalance.setText("₹ __.__ :     DMT");
        rotateAnimation= AnimationUtils.loadAnimation(this, R.anim.rotate);
        refreshButton.startAnimation(rotateAnimation);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkChecker.isConnected(context))
                {
                    balanceLoader.loadBalance();
                }
                else {
                    Toast.makeText(context,ErrorMessages.errorNoInternet,Toast.LENGTH_SHORT).show();
                }
            }
        },2000);

    }

    /**
     * An open drawer is closed first and consumes the press. Otherwise the first press shows a
     * toast and arms backPressedOnce, and a second press within 2000 ms runs the default back
     * handling, sends the home intent and finishes the activity.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        else {
            if (backPressedOnce) {
                super.onBackPressed();
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
                finish();
                return;
            }

            // The Runnable posted below clears the flag after 2000 ms, so two presses further
            // apart than that never exit.
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            (new Handler()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }

    }

    /**
     * Order matters here: the pager adapter must exist before tabLayout.setupWithViewPager, the
     * tabs must exist before setupTabIcons, and all views must be bound before the receiver is
     * registered at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigationView = findViewById(R.id.nav_view);
        Menu m = navigationView.getMenu();
        // Applies the custom font to every top-level drawer item and every item of its submenu,
        // submenu items first.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }
            //the method we have create in activity
            applyMenuFont(mi);
        }
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer header is inflated separately from the activity layout, so its TextViews must
        // be looked up through this view rather than findViewById.
        View headerLayout = navigationView.getHeaderView(0);
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        // The adapter is set here so that setupWithViewPager, further down, can create one tab per
        // page from the adapter's titles.
        setupViewPager(viewPager);
        balanceLoader=new BalanceApiClient(this);
        transactionHistoryLoader=new LastTransactionPresenterImpl(this);
        // This load starts before the balance TextViews are bound. If updateBalances ran before
        // they were set, the per-entry catch there would absorb the null access.
        balanceLoader.loadBalance();
        notificationLoader=new NotificationPresenter(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        typeface=Typeface.createFromAsset(getAssets(), "font/sf_pro_display_regular.otf");
        userNameText=(TextView)findViewById(R.id.txtUserName);
        mobileText=(TextView)findViewById(R.id.txtMobileNo);
        accountBalance=(TextView)findViewById(R.id.txtAccountBalance);
        dmrBalance=(TextView)findViewById(R.id.txtDMRBalance);
        // These header labels mirror the main-layout balances and are updated alongside them on
        // every balance path.
        headerAepsBalance=(TextView)headerLayout.findViewById(R.id.txtHeaderBalance);
        headerDmrBalance=(TextView)headerLayout.findViewById(R.id.txtHeaderDmrBalance);
        userTypeText=(TextView) findViewById(R.id.txtUserType);
        refreshButton=(ImageView)findViewById(R.id.btnRefresh);
        last10Button=(ImageView)findViewById(R.id.btnLast10);
        userNameText.setText(UserSession2.userName+"("+UserSession2.userType+")");
        headerMobile=(TextView)headerLayout.findViewById(R.id.txtHeaderMobNo);
        // Concatenating with an empty string turns the mobile value into text whatever its type,
        // including "null".
        headerMobile.setText(""+UserSession2.mobile);
        headerUserName=(TextView)headerLayout.findViewById(R.id.txtHeaderUsername);
        headerUserName.setText(UserSession2.userName+"("+UserSession2.userType+")");
        // Marquee scrolling needs all three settings: selected state, MARQUEE ellipsize and a
        // single line; without setSelected(true) the text only truncates.
        userNameText.setSelected(true);
        userNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userNameText.setSingleLine(true);
        headerUserName.setSelected(true);
        headerUserName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headerUserName.setSingleLine(true);
        notificationLoader=new NotificationPresenter(this);
         notificationText=(TextView)findViewById(R.id.txtNotification);
         notificationText.setSelected(true);
        notificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationText.setSingleLine(true);
        // Results land in onNotifications, which writes notificationText, so that view is bound
        // just before this call.
        notificationLoader.fetchNotifications();
        mobileText.setText(UserSession2.mobile);
        userTypeText.setText("("+UserSession2.userType+")");
        userNameText.setTypeface(typeface);
        userTypeText.setTypeface(typeface);
        mobileText.setTypeface(typeface);
        notificationText=(TextView) findViewById(R.id.txtNotification);
        notificationText.setSelected(true);
        notificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationText.setSelected(true);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, titled from getPageTitle, and keeps tab selection and
        // paging in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState matches the toolbar's hamburger icon to the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // A second drawer listener hides the soft keyboard whenever the drawer opens, so the
        // keyboard does not cover the drawer.
        drawer.addDrawerListener(new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

            }
        });
        navigationView.setNavigationItemSelectedListener(this);
        // Tapping either balance label reloads at once, with no delay, no animation and no
        // connectivity check.
        accountBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountBalance.setText("₹ __.__ : AEPS");
                dmrBalance.setText("₹ __.__ :     DMT");
                balanceLoader.loadBalance();
            }
        });
        dmrBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountBalance.setText("₹ __.__ : AEPS");
                dmrBalance.setText("₹ __.__ :     DMT");
                balanceLoader.loadBalance();
            }
        });
        // Blanks both labels instead of showing placeholders, spins the icon, then loads after
        // 2000 ms without checking connectivity, unlike refreshBalances.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountBalance.setText("");
                dmrBalance.setText("");
                refreshButton.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate));
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        balanceLoader.loadBalance();
                    }
                },2000);

            }
        });
        // Connectivity is checked before the dialog opens, so offline taps show only a toast and
        // historyVisible stays unchanged.
        last10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!networkChecker.isConnected(context))
                {
                    Toast.makeText(context,ErrorMessages.errorNoInternet,Toast.LENGTH_LONG).show();
                    return;
                }
                else{
                    showLastTenHistory();
                }

            }
        });
        // LocalBroadcastManager delivers only broadcasts sent inside this app; the sender must use
        // the exact action "BalanceReceive" and the three extra keys read in onReceive.
        LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver,new IntentFilter("BalanceReceive"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true is what makes the inflated options menu appear.
        return true;
    }

    /**
     * Each matched item starts its screen with the enter and exit animations, while logout only
     * opens the confirmation dialog. The drawer closes for every item, including ids that match no
     * branch, and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Intent intent;
        int id = item.getItemId();
        if(id==R.id.nav_home) {
            intent=new Intent(context,HomeFragment.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        else if (id == R.id.nav_myProfile) {
            intent=new Intent(context,UserProfile.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (id == R.id.nav_bankAccounts) {
            intent=new Intent(context,BankDetails.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (id == R.id.nav_changeNumber) {
            intent=new Intent(context,ChangeMobileNumberActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (id == R.id.nav_changePassword) {
            intent=new Intent(context,ChangePasswordActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (id == R.id.nav_help) {
            intent=new Intent(context,HelpActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (id == R.id.nav_logout) {
            showLogoutDialog();


        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Keeps two parallel lists that addFragment grows together, so index i in both always refers
     * to the same page. Fragments are created up front and held here; FragmentPagerAdapter asks
     * getItem only for positions whose fragment is not already in the FragmentManager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException for a position at or past getCount; the pager asks
            // only for positions below getCount.
            return titles.get(position);
        }

        public void addFragment(Fragment f, String title) {
            fragments.add(f);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return  fragments.get(position);
        }
    }

    /**
     * Runs on every return to the foreground, including the first launch, so a fresh start issues
     * the load made in onCreate and then this delayed one.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        refreshBalances();
    }

    /**
     * Clears any keyboard left open by another screen when the user comes back to this activity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
    }

    /**
     * Each message overwrites the same TextView, so only the last item's message stays visible,
     * and an empty list leaves the previous text. String.valueOf turns a null message into "null"
     * instead of throwing.
     */
    @Override
    public void onNotifications(ArrayList<NotificationItem> notificationItems) {
        for (NotificationItem notificationItem:notificationItems){
            try{
               String message= String.valueOf(notificationItem.getMessage());
                notificationText.setText(message);
            }
            catch (Exception e){e.printStackTrace();}
        }

    }
}
