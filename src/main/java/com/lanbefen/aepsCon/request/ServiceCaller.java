/*
 * Submits wallet-transfer and payout requests and reports each outcome to the AepsPresenter stored
 * in listener. Both methods build an ApiService on apiRetrofit, enqueue one asynchronous call and
 * return at once. The reply later reaches handleSuccess, handleFailure or onError. Unlike
 * BankAccountPresenter, there is no separate empty-body check before the status test. Transport
 * and conversion failures are reported as errorNoInternet rather than as a data error.
 */
package com.lanbefen.aepsCon.request;

import com.lanbefen.aepsCon.AepsPresenter;
import com.lanbefen.api.ApiService;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.userContent.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceCaller {
    /**
     * Public and read only when a reply arrives. Every outcome calls it, so it must be assigned
     * before the first reply comes back.
     */
    public AepsPresenter listener = null;

    /**
     * Routing order: a value other than 200 from response.code() reports errorWrongResponse and
     * stops. Otherwise the status is matched case-insensitively. "SUCCESS" and "FAILURE" pass the
     * body on only when it is non-empty, and any other case passes the raw status text to onError.
     */
    public void transferToWallet(String request, String keyData) {
        ApiService.apiRetrofit.create(ApiService.class).insertWalletTransfer(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        listener.onError(ErrorMessages.errorWrongResponse);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                            !response.body().getBody().equals("")) {
                        // handleSuccess and handleFailure get the body text untouched. An
                        // exception they throw is caught below, so for that one reply the listener
                        // also receives onError with errorWrongResponse.
                        listener.handleSuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                            !response.body().getBody().equals("")) {
                        listener.handleFailure(response.body().getBody());
                    } else {
                        // Example: status "SUCCESS" with an empty body misses both branches, so
                        // onError receives the text "SUCCESS" rather than an ErrorMessages
                        // constant.
                        listener.onError(response.body().getStatus());
                    }
                }catch (Exception e){
                    // Any exception in the branches above, including one from a null status or
                    // body, is printed here and reported as errorWrongResponse.
                    e.printStackTrace();
                    listener.onError(ErrorMessages.errorWrongResponse);
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A logger is created here per failure; the class keeps none.
                AppLogger logger=new AppLogger();
                logger.log("onFailure", t.getMessage());
                // Every onFailure is reported as errorNoInternet, including a reply whose content
                // could not be converted.
                listener.onError(ErrorMessages.errorNoInternet);
            }
        });
    }

    /**
     * Same routing as transferToWallet, but the Throwable is not logged.
     */
    public void payout(String request, String keyData) {
        ApiService.apiRetrofit.create(ApiService.class).insertPayout(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        listener.onError(ErrorMessages.errorWrongResponse);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                            !response.body().getBody().equals("")) {
                        // As in transferToWallet, an exception from handleSuccess or handleFailure
                        // also ends in onError for the same reply.
                        listener.handleSuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                            !response.body().getBody().equals("")) {
                        listener.handleFailure(response.body().getBody());
                    } else {
                        listener.onError(response.body().getStatus());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    listener.onError(ErrorMessages.errorWrongResponse);
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                listener.onError(ErrorMessages.errorNoInternet);
            }
        });
    }
}
