/*
 * Shows the session's main balance and builds the member form against the transfer service. After
 * a successful transfer it refreshes the balance line from the session and, when the host activity
 * is a BalanceCallback, reloads the balances list through BalanceApiClient. The form is kept so
 * that the member list can be reloaded each time the tab becomes visible.
 */
package com.lanbefen.balanceTransfer;

import com.lanbefen.api.ServiceCall;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbefen.api.ApiService;
import com.lanbefen.balance.BalanceApiClient;
import com.lanbefen.balance.BalanceCallback;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.userContent.UserSession2;
import com.mivorio.app.R;
import com.mivorio.app.databinding.BalanceTransferBinding;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The Balance Transfer tab: sends balance from the user's main wallet to a member of the
 * downline (BalanceTransfer.asmx/BalTransfer) and shows the balance left.
 */
public class BalanceTransferFragment extends Fragment {
    BalanceTransferBinding binding;
    MemberAmountForm form;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_balance_transfer, container, false);
        showBalance();
        form = new MemberAmountForm(binding.spinnerMember, binding.etAmount, binding.etRemark, binding.btnSubmit) {
            @Override
            protected Call<ApiResponse> send(ApiService service, JSONObject request) {
                return service.transferBalance(ServiceCall.encrypt(request), ServiceCall.keydata());
            }

            @Override
            protected void onDone() {
                showBalance();
                // A host activity that does not implement BalanceCallback only gets the session
                // balance refreshed.
                if (getActivity() instanceof BalanceCallback) {
                    new BalanceApiClient((BalanceCallback) getActivity()).loadBalance();
                }
            }
        };
        return binding.getRoot();
    }

    /** Back on this tab, a user just made on Add User is among the members. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has built the form, hence the null check.
        if (isVisibleToUser && form != null) {
            form.loadMembers();
        }
    }

    private void showBalance() {
        // Example: a session balance of 1234.5 shows as Available balance: ₹ 1234.50.
        binding.txtBalance.setText("Available balance: \u20B9 " + String.format("%.2f", UserSession2.aepsBalance));
    }
}
