/*
 * Loads the reverse request report through BalanceScreen.loadList with an empty Request and shows
 * one formatted line per row; tapping a line does nothing here.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lanbefen.balanceTransfer.BalanceScreen;
import com.lanbefen.api.ServiceCall;
import com.mivorio.app.R;
import com.mivorio.app.databinding.BalRevReqReportBinding;

import org.json.JSONObject;

/** The reverse requests made by the user and made to the user (BalanceReverse.asmx/ReverseRequestReport). */
public class BalReverseRequestReportActivity extends BalanceScreen {
    BalRevReqReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bal_rev_req_report);
        setUpHeaderToolbar("Reverse Request Report");
        loadList(binding.listView, binding.txtEmpty, ServiceCall.service().getReverseRequestReport("", ServiceCall.keydata()));
    }

    @Override
    protected String row(JSONObject row) {
        // Example: Member X, Amount 250 and RequestedBy Y give X: ₹ 250.00 by Y, followed by
        // remark, status and date on the second line.
        return String.format("%s: \u20B9 %.2f by %s\n%s  %s  %s", row.optString("Member"), row.optDouble("Amount"),
                row.optString("RequestedBy"), row.optString("Remark"), row.optString("Status"), row.optString("Date"));
    }
}
