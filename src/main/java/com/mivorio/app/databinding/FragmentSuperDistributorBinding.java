/*
 * Gives a super-distributor fragment one View reference for each of twelve menu entries plus
 * hiddenOption, each looked up once by id under root. The set overlaps with the distributor
 * fragment's, but this binding lacks entries such as complaint report, balance reverse, commission
 * structure, received commission and aeps report. All fields are plain Views and final, so callers
 * cast when they need a narrower type, and the references stay fixed for the binding's lifetime.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.mivorio.app.R;

public class FragmentSuperDistributorBinding extends BaseBinding {
    /**
     * Looked up like the others, so an id missing from this layout leaves it null rather than
     * hidden.
     */
    public final View hiddenOption;
    public final View balanceRequest;
    public final View balanceReport;
    public final View balanceRequestReport;
    public final View searchNumber;
    public final View downlineList;
    public final View balanceReverseRequest;
    public final View balanceReverseRequestReport;
    public final View cashCollection;
    public final View cashCollectionReport;
    public final View accountStatement;
    public final View solnoniaUpi;

    public FragmentSuperDistributorBinding(DataBindingComponent component, View root) {
        super(component, root);
        hiddenOption = root.findViewById(R.id.hiddenOption);
        balanceRequest = root.findViewById(R.id.balanceRequest);
        balanceReport = root.findViewById(R.id.balanceReport);
        balanceRequestReport = root.findViewById(R.id.balanceRequestReport);
        searchNumber = root.findViewById(R.id.searchNumber);
        downlineList = root.findViewById(R.id.downlineList);
        balanceReverseRequest = root.findViewById(R.id.balanceReverseRequest);
        balanceReverseRequestReport = root.findViewById(R.id.balanceReverseRequestReport);
        cashCollection = root.findViewById(R.id.cashCollection);
        cashCollectionReport = root.findViewById(R.id.cashCollectionReport);
        accountStatement = root.findViewById(R.id.accountStatement);
        solnoniaUpi = root.findViewById(R.id.solnoniaUpi);
    }
}
