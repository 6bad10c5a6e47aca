/*
 * Reuses the member amount form to send the chosen member, amount and remark to the cash
 * collection service; ServiceCall encrypts the request and the user keydata.
 */
package com.lanbefen.cashCollection.cashCollection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lanbefen.api.ApiService;
import com.lanbefen.balanceTransfer.BalanceScreen;
import com.lanbefen.balanceTransfer.MemberAmountForm;
import com.lanbefen.api.ServiceCall;
import com.lanbefen.model.ApiResponse;
import com.mivorio.app.R;
import com.mivorio.app.databinding.CashCollectionBinding;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Records cash taken from a member of the downline against the member's outstanding amount
 * (CashCollection.asmx/Insert).
 */
public class CashCollectionActivity extends BalanceScreen {
    CashCollectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_collection);
        setUpHeaderToolbar("Cash Collection");
        // Without an onDone override, success only shows the server message and clears the form;
        // the balance line is not refreshed, though ServiceCall.message still stores any returned
        // Balance in the session.
        new MemberAmountForm(binding.spinnerMember, binding.etAmount, binding.etRemark, binding.btnSubmit) {
            @Override
            protected Call<ApiResponse> send(ApiService service, JSONObject request) {
                return service.insertCashCollection(ServiceCall.encrypt(request), ServiceCall.keydata());
            }
        };
    }
}
