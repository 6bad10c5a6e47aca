package com.lanbefen.aepsCon.account;

import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.logging.AppLogger;
import com.lanbefen.userContent.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each method sends one request and reports through callback, which must be set first. All methods
 * check in the same order: a value other than 200 from response.code() gives errorDataNotFound, an
 * empty body gives errorNoServerData, and then the case-insensitive status decides. Unknown
 * statuses and caught exceptions give errorNoServerData.
 */
public class BankAccountPresenter {
    /**
     * One logger is shared by every reply handler of this instance.
     */
    private AppLogger logger = new AppLogger();
    public BankAccountCallback callback = null;

    /**
     * Uses apiRetrofit, while the other methods use reportRetrofit. SUCCESS goes to
     * onAccountSubmitted and FAILURE goes to onSubmitFailed.
     */
    public void submitBankAccount(String userId, String params) {
        ApiService.apiRetrofit.create(ApiService.class).getPayoutReport(userId, params).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                if (response.code() != 200) {
                    callback.onError(ErrorMessages.errorDataNotFound);
                    return;
                }
                if (response.body().getBody().equals("")) {
                    logger.log("onResponseBodyEmpty", "Empty Response Body");
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                    logger.log("onResponseBody", response.body().getBody());
                    callback.onAccountSubmitted(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    // The decrypted text only feeds the log line. onSubmitFailed still gets the
                    // body as received. If decrypt throws, the catch reports errorNoServerData
                    // instead.
                    String txt= new AesCipher().decrypt(response.body().getBody());
                    logger.log("onResponseBodyF", txt);
                    callback.onSubmitFailed(response.body().getBody());
                } else {
                    logger.log("onResponseBodyElse", response.body().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    logger.log("onResponseException", "onResponseException\nStatus : " + response.body().getStatus() + "\nBody : " + response.body().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            // Always reports errorNoServerData, and the Throwable message is only logged.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS is reported through onAccountDeleted and FAILURE through onSubmitFailed.
     */
    public void updateBankAccount(String userId, String params) {
        ApiService.reportRetrofit.create(ApiService.class).reportAepsTransfer(userId, params).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        callback.onError(ErrorMessages.errorDataNotFound);
                        return;
                    }
                    if (response.body().getBody().equals("")) {
                        callback.onError(ErrorMessages.errorNoServerData);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        callback.onAccountDeleted(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        // If decrypt throws here, onSubmitFailed is skipped and the catch reports
                        // errorNoServerData.
                        String txt = new AesCipher().decrypt(response.body().getBody());
                        callback.onSubmitFailed(response.body().getBody());
                    } else {
                        callback.onError(ErrorMessages.errorNoServerData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS maps to onAccountUpdated and FAILURE maps to onUpdateFailed. The FAILURE body is
     * logged as received, without decryption.
     */
    public void deleteBankAccount(String userId, String params) {
        ApiService.reportRetrofit.create(ApiService.class).reportAepsTransfer(userId, params).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                if (response.code() != 200) {
                    callback.onError(ErrorMessages.errorDataNotFound);
                    return;
                }
                if (response.body().getBody().equals("")) {
                    logger.log("onResponseBodyEmpty", "Empty Response Body");
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                    logger.log("onResponseBody", response.body().getBody());
                    callback.onAccountUpdated(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    logger.log("onResponseBodyF", response.body().getBody());
                    callback.onUpdateFailed(response.body().getBody());
                } else {
                    logger.log("onResponseBodyElse", response.body().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    logger.log("onResponseException", "onResponseException\nStatus : " + response.body().getStatus() + "\nBody : " + response.body().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }


    /**
     * SUCCESS goes to onAccountStatus and FAILURE goes to onStatusFailed.
     */
    public void checkAccountStatus(String userId, String params) {
        ApiService.reportRetrofit.create(ApiService.class).selectCommission(userId, params).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                if (response.code() != 200) {
                    // Only this method appends the value after a space: 404 yields
                    // errorDataNotFound + " 404".
                    callback.onError(ErrorMessages.errorDataNotFound + " " + response.code());
                    return;
                }
                if (response.body().getBody().equals("")) {
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                    callback.onAccountStatus(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    callback.onStatusFailed(response.body().getBody());
                } else {
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS goes to onBankListLoaded and FAILURE goes to onRequestFailed.
     */
    public void fetchBankList(String userId, String params) {
        ApiService.reportRetrofit.create(ApiService.class).getSalesSummary(userId, params).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                if (response.code() != 200) {
                    callback.onError(ErrorMessages.errorDataNotFound);
                    return;
                }
                if (response.body().getBody().equals("")) {
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                    callback.onBankListLoaded(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    callback.onRequestFailed(response.body().getBody());
                } else {
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }
}
