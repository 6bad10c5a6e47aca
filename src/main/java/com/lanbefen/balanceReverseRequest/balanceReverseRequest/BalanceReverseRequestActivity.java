/*
 * Reuses the member, amount and remark form of the balance screens and sends to the same reverse
 * service as BalanceReverseActivity, but with the request marked by an extra Type field.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lanbefen.api.ApiService;
import com.lanbefen.balanceTransfer.BalanceScreen;
import com.lanbefen.balanceTransfer.MemberAmountForm;
import com.lanbefen.api.ServiceCall;
import com.lanbefen.model.ApiResponse;
import com.mivorio.app.R;
import com.mivorio.app.databinding.ReverseRequestBinding;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Asks the upline to take balance back from a member of the downline: the reverse service with
 * Type "R" keeps the request as pending.
 */
public class BalanceReverseRequestActivity extends BalanceScreen {
    ReverseRequestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse_request);
        setUpHeaderToolbar("Reverse Request");
        // There is no onDone override, so a successful request clears the form without refreshing
        // the balance line.
        new MemberAmountForm(binding.spinnerMember, binding.etAmount, binding.etRemark, binding.btnSubmit) {
            @Override
            protected Call<ApiResponse> send(ApiService service, JSONObject request) throws JSONException {
                // Added after the form has filled MemberID, Amount and Remark; put can throw
                // JSONException, which the form catches and reports as a generic error.
                request.put("Type", "R");
                return service.reverseBalance(ServiceCall.encrypt(request), ServiceCall.keydata());
            }
        };
    }
}
