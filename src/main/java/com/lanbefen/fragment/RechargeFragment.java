package com.lanbefen.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivorio.app.R;
import com.lanbefen.adapter.RechargePagerAdapter;
import com.lanbefen.adduser.AddUserFragment;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;

/**
 * Hosts two tabs, Balance Transfer and Add User, in one ViewPager.
 */
public class RechargeFragment extends Fragment {

    View rootView;
    ViewPager viewPager;
    TabLayout tabLayout;
    Typeface tabFont;

    /**
     * The order of addFragment fixes the tab positions. setupTabs relies on 0 being Balance
     * Transfer and 1 being Add User.
     */
    private void setupViewPager(ViewPager viewPager) {
        RechargePagerAdapter adapter = new RechargePagerAdapter(getChildFragmentManager());


        adapter.addFragment(new BalanceTransferFragment(),"Balance Transfer");
        adapter.addFragment(new AddUserFragment(),"Add User");

        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {

        TextView t1 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab,null);

        t1.setText("Balance Transfer");
        t1.setTypeface(tabFont);
        t1.setTextColor(getResources().getColor(R.color.blue));
        t1.setTextSize(12);

        // Tabs exist only after setupWithViewPager. Called earlier, getTabAt returns null.
        tabLayout.getTabAt(0).setCustomView(t1);


        TextView t6 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab,null);

        t6.setText("Add User");
        t6.setTypeface(tabFont);
        t6.setTextColor(getResources().getColor(R.color.blue));
        t6.setTextSize(12);

        tabLayout.getTabAt(1).setCustomView(t6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_recharge,container,false);

        tabFont= Typeface.createFromAsset(getActivity().getAssets(),"font/Muli.ttf");

        viewPager= rootView.findViewById(R.id.viewpagerrecharge);
         setupViewPager(viewPager);

        // Asks for the soft keyboard to be shown on the host activity's window whenever this view
        // is created.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        tabLayout= rootView.findViewById(R.id.tabs_recharge);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        BalanceTransferFragment balanceTransferFragment = new BalanceTransferFragment();

        return rootView;
    }
}
