/*
 * Hosts two swipeable tabs, Balance Transfer and Add User, inside a ViewPager whose pages are
 * child fragments. onCreateView loads the tab font, fills the pager, links the TabLayout to it and
 * then replaces each tab's label with a styled TextView.
 */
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

public class RechargeFragment extends Fragment {

    View rootView;
    ViewPager viewPager;
    TabLayout tabLayout;
    Typeface tabFont;

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        RechargePagerAdapter adapter = new RechargePagerAdapter(getChildFragmentManager());


        // The page order here fixes the tab indexes that setupTabs relies on: 0 is Balance
        // Transfer and 1 is Add User.
        adapter.addFragment(new BalanceTransferFragment(),"Balance Transfer");
        adapter.addFragment(new AddUserFragment(),"Add User");

        viewPager.setAdapter(adapter);
    }

    /**
     * Must run after setupWithViewPager, which creates the tabs from the adapter; before that,
     * getTabAt returns null. It also needs tabFont already loaded.
     */
    private void setupTabs() {

        TextView balanceTransferTab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab,null);

        balanceTransferTab.setText("Balance Transfer");
        balanceTransferTab.setTypeface(tabFont);
        balanceTransferTab.setTextColor(getResources().getColor(R.color.blue));
        balanceTransferTab.setTextSize(12);

        tabLayout.getTabAt(0).setCustomView(balanceTransferTab);


        TextView addUserTab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab,null);

        addUserTab.setText("Add User");
        addUserTab.setTypeface(tabFont);
        addUserTab.setTextColor(getResources().getColor(R.color.blue));
        addUserTab.setTextSize(12);

        tabLayout.getTabAt(1).setCustomView(addUserTab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_recharge,container,false);

        tabFont= Typeface.createFromAsset(getActivity().getAssets(),"font/Muli.ttf");

        viewPager= rootView.findViewById(R.id.viewpagerrecharge);
         setupViewPager(viewPager);

        // Asks for the soft keyboard to be shown when the window gets focus; this applies to the
        // whole host activity window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        tabLayout= rootView.findViewById(R.id.tabs_recharge);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        BalanceTransferFragment balanceTransferFragment = new BalanceTransferFragment();

        return rootView;
    }
}
