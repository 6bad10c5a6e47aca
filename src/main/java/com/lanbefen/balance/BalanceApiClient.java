/*
 * Fetches the balances list with an empty Request and the encrypted user keydata, then decrypts a
 * SUCCESS body and parses it with Gson into BalanceInfo items for the callback.
 */
package com.lanbefen.balance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.UserInfoEncryptor;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.model.BalanceInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's AEPS and DMT balances from LoginUser.asmx/SelectBalance and hands them to the
 * callback. A failed load leaves the callback uncalled.
 */
public class BalanceApiClient implements BalanceLoader {
    /**
     * Receives each successfully parsed list; it is fixed at construction, so one client always
     * reports to the same receiver.
     */
    private final BalanceCallback callback;

    public BalanceApiClient(BalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadBalance() {
        ApiService service = ApiService.apiRetrofit.create(ApiService.class);
        service.selectBalance("", new UserInfoEncryptor().getEncryptedUserInfo()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.body();
                // A non-200 code, a missing reply, or any status other than SUCCESS ends silently,
                // so the callback only ever hears of a parsed list.
                if (response.code() != 200 || body == null || !"SUCCESS".equalsIgnoreCase(body.getStatus())) {
                    return;
                }
                try {
                    String json = new AesCipher().decrypt(body.getBody());
                    ArrayList<BalanceInfo> balances = new Gson().fromJson(json, new TypeToken<ArrayList<BalanceInfo>>() {
                    }.getType());
                    // A null parse result is skipped, so the callback is never handed null.
                    if (balances != null) {
                        callback.updateBalances(balances);
                    }
                } catch (Exception e) {
                    // Decryption and parse errors are only logged, and the callback is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
