/*
 * Builds the distributor menu screen: a data-bound grid of tiles, each of which starts one report
 * or request activity with a plain intent that carries no extras. Which tiles show depends on the
 * static UserSession2.userType, read once when the view is created, so a type change only takes
 * effect when the view is rebuilt. Hidden tiles keep their click listeners, but they can't be
 * tapped while GONE.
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
import com.mivorio.app.databinding.FragmentDistributorBinding;
import com.lanbefen.SolnoniaUpiActivity;
import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.report.accountStatement.AccountStatementActivity;
import com.lanbefen.report.aepsReport.AEPSReportActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.receivedCommission.ReceivedCommissionActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.UserType;

public class DistributorFragment extends Fragment {

    /**
     * Root of the inflated binding, kept as a field and returned from onCreateView.
     */
    View rootView;
    /**
     * Generated binding for fragment_distributor; its view references are set in onCreateView and
     * replaced each time the view is recreated.
     */
    FragmentDistributorBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor, container, false);
        rootView = binding.getRoot();

        // userType must be non-null here, or equalsIgnoreCase throws. DISTRIBUTOR loses balance
        // reverse and complaint report. MASTER_DISTRIBUTOR loses balance request and balance reverse
        // request. Any other type sees every tile.
        if (UserSession2.userType.equalsIgnoreCase(UserType.DISTRIBUTOR)) {
            binding.balanceReverse.setVisibility(View.GONE);
            binding.complaintReport.setVisibility(View.GONE);
        }

        if (UserSession2.userType.equalsIgnoreCase(UserType.MASTER_DISTRIBUTOR))
        {
            binding.balanceRequest.setVisibility(View.GONE);
            binding.balanceReverseRequest.setVisibility(View.GONE);
        }


        // Complaint report tile; only users whose type is not DISTRIBUTOR can reach it, because
        // that type has it hidden above.
        binding.complaintReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ComplaintReportActivity.class);
                startActivity(intent);

            }
        });

        // Balance request report tile; visible to every user type.
        binding.balanceRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalanceRequestReportActivity.class);
                startActivity(intent);
            }
        });

        // Balance request tile; hidden for MASTER_DISTRIBUTOR, so only other types open
        // BalanceRequestActivity from here.
        binding.balanceRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalanceRequestActivity.class);
                startActivity(intent);
            }
        });

        // Balance reverse tile opens BalanceReverseActivity from the balanceTransfer package;
        // DISTRIBUTOR users don't see it.
        binding.balanceReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalanceReverseActivity.class);
                startActivity(intent);
            }
        });


        // Balance report tile has no type check and shows for every user type.
        binding.balanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalanceReportActivity.class);
                startActivity(intent);
            }
        });

        binding.cashCollectionReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CashCollectionReportActivity.class);
                startActivity(intent);
            }
        });

        binding.commissionStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ComissionStructure.class);
                startActivity(intent);
            }
        });

        // balanceRequestReport is bound a second time here. A view holds one click listener, so
        // this assignment replaces the earlier one; both open BalanceRequestReportActivity, so the
        // behavior is the same.
        binding.balanceRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalanceRequestReportActivity.class);
                startActivity(intent);
            }
        });

        // Search number tile opens SearchNumberActivity with no preset number in the intent.
        binding.searchNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchNumberActivity.class);
                startActivity(intent);
            }
        });

        // Received commission tile; SuperDistributorFragment has no equivalent.
        binding.receivedCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ReceivedCommissionActivity.class);
                startActivity(intent);
            }
        });

        // The balance reverse request report stays visible even for MASTER_DISTRIBUTOR, who loses
        // the request tile itself.
        binding.balanceReverseRequestReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalReverseRequestReportActivity.class);
                startActivity(intent);
            }
        });

        // Downline list tile shows for all user types, including plain DISTRIBUTOR.
        binding.downlineList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DownlineListActivity.class);
                startActivity(intent);
            }
        });


        // Listener for the balance reverse request tile, which MASTER_DISTRIBUTOR users don't see.
        binding.balanceReverseRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BalanceReverseRequestActivity.class);
                startActivity(intent);
            }
        });

        // SolnoniaUpiActivity is also reachable from SuperDistributorFragment, so changes to what
        // it expects affect both menus.
        binding.solnoniaUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SolnoniaUpiActivity.class);
                startActivity(intent);

            }
        });

        // Cash collection entry; its report counterpart was wired earlier to
        // CashCollectionReportActivity.
        binding.cashCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CashCollectionActivity.class);
                startActivity(intent);

            }
        });

        // Account statement tile, also offered in SuperDistributorFragment with the same target.
        binding.accountStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AccountStatementActivity.class);
                startActivity(intent);
            }
        });


        // AEPS report tile; SuperDistributorFragment has no such tile.
        binding.aepsReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AEPSReportActivity.class);
                startActivity(intent);
            }
        });

        // Returns the binding's root so the click listeners stay attached to the views actually
        // shown.
        return rootView;
    }

}
