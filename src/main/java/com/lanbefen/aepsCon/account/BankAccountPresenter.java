package com.lanbefen.aepsCon.account;

import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.util.AppLogger;
import com.lanbefen.userContent.ErrorMessages;
import h.b_2;
import h.d_2;
import h.r;

/**
 * Each method sends one request and reports through callback, which must be set first. All methods
 * check in the same order: a value other than 200 from response.b() gives errorDataNotFound, an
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
     * Uses primaryClient, while the other methods use secondaryClient. SUCCESS goes to
     * onAccountSubmitted and FAILURE goes to onSubmitFailed.
     */
    public void submitBankAccount(String userId, String params) {
        ApiService.primaryClient.a(ApiService.class).getPayoutReport(userId, params).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                if (response.b() != 200) {
                    callback.onError(ErrorMessages.errorDataNotFound);
                    return;
                }
                if (response.a().getBody().equals("")) {
                    logger.log("onResponseBodyEmpty", "Empty Response Body");
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                if (response.a().getStatus().equalsIgnoreCase("SUCCESS")) {
                    logger.log("onResponseBody", response.a().getBody());
                    callback.onAccountSubmitted(response.a().getBody());
                } else if (response.a().getStatus().equalsIgnoreCase("FAILURE")) {
                    // The decrypted text only feeds the log line. onSubmitFailed still gets the
                    // body as received. If decrypt throws, the catch reports errorNoServerData
                    // instead.
                    String txt= new AesCipher().decrypt(response.a().getBody());
                    logger.log("onResponseBodyF", txt);
                    callback.onSubmitFailed(response.a().getBody());
                } else {
                    logger.log("onResponseBodyElse", response.a().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    logger.log("onResponseException", "onResponseException\nStatus : " + response.a().getStatus() + "\nBody : " + response.a().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            // Always reports errorNoServerData, and the Throwable message is only logged.
            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS is reported through onAccountDeleted and FAILURE through onSubmitFailed.
     */
    public void updateBankAccount(String userId, String params) {
        ApiService.secondaryClient.a(ApiService.class).updateBankAccount(userId, params).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                    if (response.b() != 200) {
                        callback.onError(ErrorMessages.errorDataNotFound);
                        return;
                    }
                    if (response.a().getBody().equals("")) {
                        callback.onError(ErrorMessages.errorNoServerData);
                        return;
                    }
                    if (response.a().getStatus().equalsIgnoreCase("SUCCESS")) {
                        callback.onAccountDeleted(response.a().getBody());
                    } else if (response.a().getStatus().equalsIgnoreCase("FAILURE")) {
                        // If decrypt throws here, onSubmitFailed is skipped and the catch reports
                        // errorNoServerData.
                        String txt = new AesCipher().decrypt(response.a().getBody());
                        callback.onSubmitFailed(response.a().getBody());
                    } else {
                        callback.onError(ErrorMessages.errorNoServerData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS maps to onAccountUpdated and FAILURE maps to onUpdateFailed. The FAILURE body is
     * logged as received, without decryption.
     */
    public void deleteBankAccount(String userId, String params) {
        ApiService.secondaryClient.a(ApiService.class).reportAepsTransfer(userId, params).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                if (response.b() != 200) {
                    callback.onError(ErrorMessages.errorDataNotFound);
                    return;
                }
                if (response.a().getBody().equals("")) {
                    logger.log("onResponseBodyEmpty", "Empty Response Body");
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                if (response.a().getStatus().equalsIgnoreCase("SUCCESS")) {
                    logger.log("onResponseBody", response.a().getBody());
                    callback.onAccountUpdated(response.a().getBody());
                } else if (response.a().getStatus().equalsIgnoreCase("FAILURE")) {
                    logger.log("onResponseBodyF", response.a().getBody());
                    callback.onUpdateFailed(response.a().getBody());
                } else {
                    logger.log("onResponseBodyElse", response.a().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    logger.log("onResponseException", "onResponseException\nStatus : " + response.a().getStatus() + "\nBody : " + response.a().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }


    /**
     * SUCCESS goes to onAccountStatus and FAILURE goes to onStatusFailed.
     */
    public void checkAccountStatus(String userId, String params) {
        ApiService.secondaryClient.a(ApiService.class).selectCommission(userId, params).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                if (response.b() != 200) {
                    // Only this method appends the value after a space: 404 yields
                    // errorDataNotFound + " 404".
                    callback.onError(ErrorMessages.errorDataNotFound + " " + response.b());
                    return;
                }
                if (response.a().getBody().equals("")) {
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                if (response.a().getStatus().equalsIgnoreCase("SUCCESS")) {
                    callback.onAccountStatus(response.a().getBody());
                } else if (response.a().getStatus().equalsIgnoreCase("FAILURE")) {
                    callback.onStatusFailed(response.a().getBody());
                } else {
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS goes to onBankListLoaded and FAILURE goes to onRequestFailed.
     */
    public void fetchBankList(String userId, String params) {
        ApiService.secondaryClient.a(ApiService.class).getSalesSummary(userId, params).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                if (response.b() != 200) {
                    callback.onError(ErrorMessages.errorDataNotFound);
                    return;
                }
                if (response.a().getBody().equals("")) {
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
            if (response.a().getStatus().equalsIgnoreCase("SUCCESS")) {
                    callback.onBankListLoaded(response.a().getBody());
                } else if (response.a().getStatus().equalsIgnoreCase("FAILURE")) {
                    callback.onRequestFailed(response.a().getBody());
                } else {
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }
}
