/*
 * Builds the super distributor menu: a data-bound set of tiles, each starting one activity through
 * a plain intent with no extras. Unlike DistributorFragment, it reads no user type and changes no
 * visibility except hiddenOption, which is made invisible.
 */
package com.lanbefen.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.app.R;
import com.mivorio.app.databinding.FragmentSuperDistributorBinding;
import com.lanbefen.SolnoniaUpiActivity;
import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.report.accountStatement.AccountStatementActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;

public class SuperDistributorFragment extends Fragment {

    View rootView;
    /**
     * Generated binding for fragment_super_distributor, refreshed each time onCreateView runs.
     */
    FragmentSuperDistributorBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_super_distributor,container,false);
        rootView=binding.getRoot();

        // INVISIBLE, unlike GONE, keeps the tile's space in the layout, so the other tiles don't
        // shift into its place.
        binding.hiddenOption.setVisibility(View.INVISIBLE);

        // Balance request tile; here it is shown to every user, whereas DistributorFragment hides
        // it for MASTER_DISTRIBUTOR.
        binding.balanceRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), BalanceRequestActivity.class);
                startActivity(intent);
            }
        });
        // Balance report and the request report below open the same screens as in
        // DistributorFragment.
        binding.balanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), BalanceReportActivity.class);
                startActivity(intent);
            }
        });

        binding.balanceRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), BalanceRequestReportActivity.class);
                startActivity(intent);
            }
        });

        // Search number tile opens SearchNumberActivity without any preset query.
        binding.searchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),SearchNumberActivity.class);
                startActivity(intent);
            }
        });

        // Downline list tile; like every tile here, it starts its activity on top of the host
        // activity's task.
        binding.downlineList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), DownlineListActivity.class);
                startActivity(intent);
            }
        });

        // Balance reverse request tile; shown here regardless of role.
        binding.balanceReverseRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getContext(), BalanceReverseRequestActivity.class);
                startActivity(intent);
            }
        });

        // Report for balance reverse requests, paired with the request tile above.
        binding.balanceReverseRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getContext(), BalReverseRequestReportActivity.class);
                startActivity(intent);
            }
        });

        // Cash collection and its report are both present, matching the distributor menu.
        binding.cashCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), CashCollectionActivity.class);
                startActivity(intent);
            }
        });

        binding.cashCollectionReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), CashCollectionReportActivity.class);
                startActivity(intent);
            }
        });


        // Account statement opens AccountStatementActivity, as in DistributorFragment.
        binding.accountStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), AccountStatementActivity.class);
                startActivity(intent);
            }
        });

        // The last tile wired; it starts SolnoniaUpiActivity with no extras, so that activity gets
        // nothing from this menu.
        binding.solnoniaUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SolnoniaUpiActivity.class);
                startActivity(intent);

            }
        });

        // Returns the binding root so the views carrying these listeners are the ones shown.
        return rootView;
    }

}
