/*
 * Wraps one Retrofit selectCommission call and turns its outcome into exactly one call on the
 * public callback field. That field must be set before send, or the reply throws
 * NullPointerException.
 */
package com.lanbefen.report.receivedCommission.request;

import com.lanbefen.api.ApiService;
import com.lanbefen.model.ApiResponse;
import com.lanbefen.report.receivedCommission.ReceivedCommissionCallback;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the received-commission request to the commission report. SUCCESS goes to onDataResponse
 * and FAILURE to onFailureResponse, both with the encrypted body; anything else to onError.
 */
public class ReceivedCommissionRequest {
    public ReceivedCommissionCallback callback;

    public void send(String request, String keydata) {
        ApiService.apiRetrofit.create(ApiService.class).selectCommission(request, keydata).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse reply = response.body();
                // The code, the envelope and the body are checked first, so the status branches
                // below always have a body to pass on.
                if (response.code() != 200 || reply == null || reply.getBody() == null) {
                    callback.onError(ErrorMessages.errorWrongResponse);
                } else if ("SUCCESS".equalsIgnoreCase(reply.getStatus())) {
                    callback.onDataResponse(reply.getBody());
                } else if ("FAILURE".equalsIgnoreCase(reply.getStatus())) {
                    callback.onFailureResponse(reply.getBody());
                } else {
                    // An unknown status is passed on as the error text itself, so a null status
                    // reaches onError as null.
                    callback.onError(reply.getStatus());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onError(ErrorMessages.errorNoInternet);
            }
        });
    }
}
