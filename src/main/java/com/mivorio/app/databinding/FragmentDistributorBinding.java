/*
 * Gives a distributor fragment one View reference for each of its sixteen menu entries, covering
 * reports, requests, reversals, cash collection, commission, search, the downline list, account
 * statement and solnoniaUpi, each looked up by id once under root. None of the references is
 * narrowed to a widget class, so the layout can use any view type at these ids. An id absent from
 * the layout leaves its field null, and code that uses the field then fails.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.mivorio.app.R;

public class FragmentDistributorBinding extends BaseBinding {
    /**
     * Every field is a plain View, so only View methods such as click listeners and visibility are
     * available without a cast.
     */
    public final View complaintReport;
    public final View balanceRequestReport;
    public final View balanceRequest;
    public final View balanceReverse;
    public final View balanceReport;
    public final View cashCollectionReport;
    public final View commissionStructure;
    public final View searchNumber;
    public final View receivedCommission;
    public final View balanceReverseRequestReport;
    public final View downlineList;
    public final View balanceReverseRequest;
    public final View solnoniaUpi;
    public final View cashCollection;
    public final View accountStatement;
    public final View aepsReport;

    public FragmentDistributorBinding(DataBindingComponent component, View root) {
        // The lookups follow the super call, so the root is tagged before any field is set.
        super(component, root);
        complaintReport = root.findViewById(R.id.complaintReport);
        balanceRequestReport = root.findViewById(R.id.balanceRequestReport);
        balanceRequest = root.findViewById(R.id.balanceRequest);
        balanceReverse = root.findViewById(R.id.balanceReverse);
        balanceReport = root.findViewById(R.id.balanceReport);
        cashCollectionReport = root.findViewById(R.id.cashCollectionReport);
        commissionStructure = root.findViewById(R.id.commissionStructure);
        searchNumber = root.findViewById(R.id.searchNumber);
        receivedCommission = root.findViewById(R.id.receivedCommission);
        balanceReverseRequestReport = root.findViewById(R.id.balanceReverseRequestReport);
        downlineList = root.findViewById(R.id.downlineList);
        balanceReverseRequest = root.findViewById(R.id.balanceReverseRequest);
        solnoniaUpi = root.findViewById(R.id.solnoniaUpi);
        cashCollection = root.findViewById(R.id.cashCollection);
        accountStatement = root.findViewById(R.id.accountStatement);
        aepsReport = root.findViewById(R.id.aepsReport);
    }
}
