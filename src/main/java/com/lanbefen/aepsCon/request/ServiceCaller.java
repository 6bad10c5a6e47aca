package com.lanbefen.aepsCon.request;

import com.lanbefen.aepsCon.AepsPresenter;
import com.lanbefen.api.ApiService;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.util.AppLogger;
import com.lanbefen.userContent.ErrorMessages;
import h.b_2;
import h.d_2;
import h.r;

/**
 * Sends requests and routes each outcome to listener, which must be set before any reply arrives,
 * because every path calls it without a null check.
 */
public class ServiceCaller {
    public AepsPresenter listener = null;

    /**
     * Routing order: a value other than 200 from response.b() reports errorWrongResponse and
     * stops. Otherwise the status is matched case-insensitively. "SUCCESS" and "FAILURE" pass the
     * body on only when it is non-empty, and any other case passes the raw status text to onError.
     */
    public void requestStatus(String userId, String params) {
        ApiService.primaryClient.a(ApiService.class).insertWalletTransfer(userId, params).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                    AppLogger logger= new AppLogger();
                    if (response.b() != 200) {
                        listener.onError(ErrorMessages.errorWrongResponse);
                        return;
                    }
                    if (response.a().getStatus().equalsIgnoreCase("SUCCESS") &&
                            !response.a().getBody().equals("")) {
                        listener.handleErrorMessage(response.a().getBody());
                    } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") &&
                            !response.a().getBody().equals("")) {
                        listener.handleErrorResponse(response.a().getBody());
                    } else {
                        listener.onError(response.a().getStatus());
                    }
                }catch (Exception e){
                    // Any exception in the branches above, including one from a null status or
                    // body, is only printed here, and the listener gets no call.
                    e.printStackTrace();
                }
            }
            // The Throwable overload always reports errorNoInternet, whatever the cause, and logs
            // only the message.
            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                AppLogger logger=new AppLogger();
                logger.log("onFailure", t.getMessage());
                listener.onError(ErrorMessages.errorNoInternet);
            }
        });
    }

    /**
     * Same routing as requestStatus, but the Throwable is not logged.
     */
    public void requestRefund(String userId, String params) {
        ApiService.primaryClient.a(ApiService.class).insertPayout(userId, params).a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                    AppLogger logger=new AppLogger();
                    if (response.b() != 200) {
                        listener.onError(ErrorMessages.errorWrongResponse);
                        return;
                    }
                    if (response.a().getStatus().equalsIgnoreCase("SUCCESS") &&
                            !response.a().getBody().equals("")) {
                        listener.handleErrorMessage(response.a().getBody());
                    } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") &&
                            !response.a().getBody().equals("")) {
                        listener.handleErrorResponse(response.a().getBody());
                    } else {
                        listener.onError(response.a().getStatus());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void a(b_2<ApiResponse> call, Throwable t) {
                AppLogger logger=new AppLogger();
                listener.onError(ErrorMessages.errorNoInternet);
            }
        });
    }
}
