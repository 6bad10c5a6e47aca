/*
 * Sends account report and commission requests over Retrofit and hands each reply to the
 * BankAccountCallback stored in callback. Each fetch method creates an ApiService from a shared
 * Retrofit instance, enqueues one call with the caller's request and keyData strings, and returns
 * before any reply arrives. The outcome comes later, in the anonymous Callback's onResponse or
 * onFailure. The reply's status selects a success or a failure method of the callback, and every
 * other outcome ends in onError. No per-request state is kept, so several fetches can be in flight
 * and their replies may return in any order.
 */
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
     * Used only for diagnostic lines. fetchAepsReport and fetchCommission never log, and
     * fetchSalesSummary logs only transport failures.
     */
    private AppLogger logger = new AppLogger();
    /**
     * Read when a reply arrives, not when the fetch starts. Reassigning it while calls are pending
     * sends those replies to the new callback, and every outcome, onFailure included, dereferences
     * it.
     */
    public BankAccountCallback callback = null;

    /**
     * Uses apiRetrofit, while the other methods use reportRetrofit. SUCCESS goes to
     * onPayoutReport and FAILURE goes to onReportFailed.
     */
    public void fetchPayoutReport(String request, String keyData) {
        // Retrofit.create builds a new ApiService proxy on each fetch. request and keyData go to
        // getPayoutReport unchanged, and enqueue runs the call asynchronously.
        ApiService.apiRetrofit.create(ApiService.class).getPayoutReport(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                // This check has to come first. For replies outside 2xx, Retrofit's body() is
                // null, so the checks below could not run. Other 2xx codes such as 201 are also
                // refused here.
                if (response.code() != 200) {
                    callback.onError(ErrorMessages.errorDataNotFound);
                    return;
                }
                // Checked before the status, so even a SUCCESS reply whose body text is empty
                // reaches onError instead of onPayoutReport.
                if (response.body().getBody().equals("")) {
                    logger.log("onResponseBodyEmpty", "Empty Response Body");
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                // equalsIgnoreCase lets "success" or "Success" match as well.
                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                    logger.log("onResponseBody", response.body().getBody());
                    callback.onPayoutReport(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    // The decrypted text only feeds the log line. onReportFailed still gets the
                    // body as received. If decrypt throws, the catch reports errorNoServerData
                    // instead.
                    String txt= new AesCipher().decrypt(response.body().getBody());
                    logger.log("onResponseBodyF", txt);
                    callback.onReportFailed(response.body().getBody());
                } else {
                    // Any other status, for example "PENDING", is logged with its body and
                    // reported like missing data.
                    logger.log("onResponseBodyElse", response.body().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    // Besides decrypt failures, an exception thrown by one of the callback's own
                    // methods also lands here. That callback then gets onError as a second report
                    // for the same reply.
                    e.printStackTrace();
                    logger.log("onResponseException", "onResponseException\nStatus : " + response.body().getStatus() + "\nBody : " + response.body().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Reached when no Response could be built, such as on a network error or a body
                // the converter could not read. The reason is only logged, and the caller sees
                // just errorNoServerData.
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS is reported through onAepsReport and FAILURE through onReportFailed.
     */
    public void fetchAepsReport(String request, String keyData) {
        // Nothing in this method is logged, so a failure here shows only through the callback and
        // the stack trace printed in the catch.
        ApiService.reportRetrofit.create(ApiService.class).reportAepsTransfer(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        callback.onError(ErrorMessages.errorDataNotFound);
                        return;
                    }
                    // A null body text would throw at equals and end in the catch as
                    // errorNoServerData, rather than being reported here.
                    if (response.body().getBody().equals("")) {
                        callback.onError(ErrorMessages.errorNoServerData);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        callback.onAepsReport(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        // If decrypt throws here, onReportFailed is skipped and the catch reports
                        // errorNoServerData.
                        String txt = new AesCipher().decrypt(response.body().getBody());
                        callback.onReportFailed(response.body().getBody());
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
     * SUCCESS maps to onAepsTransferReport and FAILURE maps to onAepsTransferReportFailed. The
     * FAILURE body is logged as received, without decryption.
     */
    public void fetchAepsTransferReport(String request, String keyData) {
        ApiService.reportRetrofit.create(ApiService.class).reportAepsTransfer(request, keyData).enqueue(new Callback<ApiResponse>() {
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
                    callback.onAepsTransferReport(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    // Because nothing is decrypted, a FAILURE body that decrypt would reject still
                    // reaches onAepsTransferReportFailed, unlike in fetchAepsReport.
                    logger.log("onResponseBodyF", response.body().getBody());
                    callback.onAepsTransferReportFailed(response.body().getBody());
                } else {
                    logger.log("onResponseBodyElse", response.body().getBody());
                    callback.onError(ErrorMessages.errorNoServerData);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    // Logs the status and body of the reply that failed during routing, then
                    // reports errorNoServerData like every other unexpected case.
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
     * SUCCESS goes to onCommission and FAILURE goes to onCommissionFailed.
     */
    public void fetchCommission(String request, String keyData) {
        ApiService.reportRetrofit.create(ApiService.class).selectCommission(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                if (response.code() != 200) {
                    // Only this method appends the HTTP code. A 500 reply reaches onError as
                    // errorDataNotFound, a space and "500", so a caller matching the bare
                    // errorDataNotFound text will not match it.
                    callback.onError(ErrorMessages.errorDataNotFound + " " + response.code());
                    return;
                }
                if (response.body().getBody().equals("")) {
                    callback.onError(ErrorMessages.errorNoServerData);
                    return;
                }
                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                    callback.onCommission(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    // The FAILURE body goes to onCommissionFailed exactly as received, with no
                    // decryption and no logging.
                    callback.onCommissionFailed(response.body().getBody());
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
                // As in fetchAepsReport, the Throwable is dropped without being logged.
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }

    /**
     * SUCCESS goes to onSalesSummary and FAILURE goes to onSalesSummaryFailed.
     */
    public void fetchSalesSummary(String request, String keyData) {
        // Reply handling matches fetchCommission, except that a non-200 code is reported without
        // the code appended.
        ApiService.reportRetrofit.create(ApiService.class).getSalesSummary(request, keyData).enqueue(new Callback<ApiResponse>() {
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
                    callback.onSalesSummary(response.body().getBody());
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                    callback.onSalesSummaryFailed(response.body().getBody());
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
                // The only log line in this method; the reply paths report to the callback without
                // logging.
                logger.log("onFailure", t.getMessage());
                callback.onError(ErrorMessages.errorNoServerData);
            }
        });
    }
}
