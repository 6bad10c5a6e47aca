/*
 * Search screen that validates a typed mobile number and wraps it in an encrypted JSON request.
 * BalanceScreen's loadList then fetches and fills the list, using row here to format each returned
 * JSON object.
 */
package com.lanbefen.report.searchMobile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanbefen.balanceTransfer.BalanceScreen;
import com.lanbefen.api.ServiceCall;
import com.mivorio.app.R;
import com.mivorio.app.databinding.SearchNumberBinding;

import org.json.JSONException;
import org.json.JSONObject;

/** The user's transactions with a mobile number (QuickSearch.asmx/SelectRechargeReport). */
public class SearchNumberActivity extends BalanceScreen {
    SearchNumberBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number);
        setUpHeaderToolbar("Search Number");
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String mobile = binding.etMobile.getText().toString().trim();
        // The number must be exactly ten digits after the outer spaces are trimmed. Eleven digits,
        // a leading plus sign or an inner space all fail, and nothing is sent.
        if (!mobile.matches("\\d{10}")) {
            binding.etMobile.setError("Please enter valid mobile number");
            binding.etMobile.requestFocus();
            return;
        }
        try {
            // The request body is the encrypted form of {"Mobile": number}; put throws
            // JSONException only for a null key or a non-finite number.
            String data = ServiceCall.encrypt(new JSONObject().put("Mobile", mobile));
            loadList(binding.listView, binding.txtEmpty, ServiceCall.service().selectRechargeReport(data, ServiceCall.keydata()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String row(JSONObject row) {
        // A missing Amount prints as NaN through optDouble, and missing texts print as empty. For
        // example, Type Recharge with Amount 49.5 gives "Recharge: ₹ 49.50", with status and date
        // on the second line.
        return String.format("%s: \u20B9 %.2f\n%s  %s", row.optString("Type"), row.optDouble("Amount"),
                row.optString("Status"), row.optString("Date"));
    }
}
