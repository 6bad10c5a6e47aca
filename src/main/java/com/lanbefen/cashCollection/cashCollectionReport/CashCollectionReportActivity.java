/*
 * Shows the cash collection report as a list of text lines. onCreate sets the layout and hands the
 * selectCashCollectionReport call, the list view and the empty-text view to the inherited
 * loadList. row is the override that turns one JSON entry into the text for its line.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lanbefen.balanceTransfer.BalanceScreen;
import com.lanbefen.api.ServiceCall;
import com.mivorio.app.R;
import com.mivorio.app.databinding.CashCollectionReportBinding;

import org.json.JSONObject;

/** The cash collected by the user or from the user (CashCollection.asmx/selectCashCollectionReport). */
public class CashCollectionReportActivity extends BalanceScreen {
    CashCollectionReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run first so that binding.listView and binding.txtEmpty exist when
        // they are passed to loadList.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_collection_report);
        setUpHeaderToolbar("Cash Collection Report");
        loadList(binding.listView, binding.txtEmpty, ServiceCall.service().selectCashCollectionReport("", ServiceCall.keydata()));
    }

    @Override
    protected String row(JSONObject row) {
        // The amount gets two decimals after the rupee sign, and a missing text field becomes
        // empty text through optString. Example: Amount 150.5, Member A and CollectedBy B give "₹
        // 150.50 from A by B", with Remark and Date on a second line.
        return String.format("\u20B9 %.2f from %s by %s\n%s  %s", row.optDouble("Amount"), row.optString("Member"),
                row.optString("CollectedBy"), row.optString("Remark"), row.optString("Date"));
    }
}
