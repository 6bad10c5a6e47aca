/*
 * Sends the member form's MemberID, Amount and Remark straight to the reverse service, without the
 * Type field that BalanceReverseRequestActivity adds.
 */
package com.lanbefen.balanceTransfer;

import com.lanbefen.api.ServiceCall;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lanbefen.api.ApiService;
import com.lanbefen.model.ApiResponse;
import com.mivorio.app.R;
import com.mivorio.app.databinding.ReverseBinding;

import org.json.JSONObject;

import retrofit2.Call;

/** Takes balance back from a member of the downline (BalanceReverse.asmx/BalReverse). */
public class BalanceReverseActivity extends BalanceScreen {
    ReverseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse);
        setUpHeaderToolbar("Balance Reverse");
        // The form wires itself to the views and starts loading members in its constructor, so no
        // reference to it needs keeping.
        new MemberAmountForm(binding.spinnerMember, binding.etAmount, binding.etRemark, binding.btnSubmit) {
            @Override
            protected Call<ApiResponse> send(ApiService service, JSONObject request) {
                return service.reverseBalance(ServiceCall.encrypt(request), ServiceCall.keydata());
            }

            @Override
            protected void onDone() {
                // showBalance runs after ServiceCall.message has stored any Balance from the
                // reply.
                showBalance();
            }
        };
    }
}
